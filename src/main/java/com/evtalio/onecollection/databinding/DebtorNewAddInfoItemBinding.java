/*
 * Wraps a LinearLayout row with a delete ImageView and two labelled RelativeLayout rows, resolving
 * five views by id in the constructor. The static bind method checks the root's tag before the
 * constructor runs. The constructor then fills the final fields and calls invalidateAll, which
 * sets one dirty bit and schedules a rebind. executeBindings only clears that bit, since the
 * binding has no variables.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorNewAddInfoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Five ids take slots 1 to 5; the root at slot 0 gives the size 6 passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.delete_contact_btn, 1);
        viewsWithIds.put(R.id.update_time_rl, 2);
        viewsWithIds.put(R.id.update_time, 3);
        viewsWithIds.put(R.id.relationship_with_debtor_rl, 4);
        viewsWithIds.put(R.id.relationship_with_debtor, 5);
    }
    
    public final ImageView deleteContactBtn;
    private final LinearLayout rootLayout;
    public final TextView relationshipWithDebtor;
    public final RelativeLayout relationshipWithDebtorRl;
    public final TextView updateTime;
    public final RelativeLayout updateTimeRl;
    
    /**
     * All bits set (-1), so the binding counts as pending from the start.
     */
    private long dirtyFlags = -1;
    
    public DebtorNewAddInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each field reads the slot given in viewsWithIds, e.g. update_time maps to 3, so
        // updateTime reads bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.deleteContactBtn = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose in bind, so it is cleared before setRootTag
        // attaches this binding.
        this.rootLayout.setTag(null);
        this.relationshipWithDebtor = (TextView) bindings[5];
        this.relationshipWithDebtorRl = (RelativeLayout) bindings[4];
        this.updateTime = (TextView) bindings[3];
        this.updateTimeRl = (RelativeLayout) bindings[2];
        setRootTag(root);
        // Placed after all assignments, so the rebind it schedules sees fully set fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero flag, so this stays true until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DebtorNewAddInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails this check as well, and the error message includes the tag that was
        // found.
        if (!"layout/debtor_new_add_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorNewAddInfoItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping to 0 under the lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered for observation, so no change is handled.
        return false;
    }
}
