/*
 * Wraps a LinearLayout with two RelativeLayout rows, each holding one TextView, and resolves the
 * four views by id in the constructor. bind checks the root's layout tag before the constructor
 * runs. The constructor then calls invalidateAll, which sets a one-bit dirty flag and schedules a
 * rebind. executeBindings clears the flag, and the layout declares no variables to bind.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class IntimateRelativeItemViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Four ids take slots 1 to 4; with the root in slot 0 the array size is 5, as passed to
     * mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.relationship_with_debtor_rl, 1);
        viewsWithIds.put(R.id.relationship_with_debtor, 2);
        viewsWithIds.put(R.id.intimate_mobile_rl, 3);
        viewsWithIds.put(R.id.intimate_mobile, 4);
    }
    
    public final TextView intimateMobile;
    public final RelativeLayout intimateMobileRl;
    private final LinearLayout rootLayout;
    public final TextView relationshipWithDebtor;
    public final RelativeLayout relationshipWithDebtorRl;
    
    /**
     * All bits set (-1), so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;
    
    public IntimateRelativeItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each field reads the slot its id maps to, e.g. intimate_mobile maps to 4, so
        // intimateMobile reads bindings[4]; a mismatched view type throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.intimateMobile = (TextView) bindings[4];
        this.intimateMobileRl = (RelativeLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.relationshipWithDebtor = (TextView) bindings[2];
        this.relationshipWithDebtorRl = (RelativeLayout) bindings[1];
        setRootTag(root);
        // Runs after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules rather than runs the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static IntimateRelativeItemViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a null or foreign tag so the casts in the constructor only ever see this
        // layout's tree.
        if (!"layout/intimate_relative_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IntimateRelativeItemViewBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the instance lock so a concurrent invalidateAll is not dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id gives false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
