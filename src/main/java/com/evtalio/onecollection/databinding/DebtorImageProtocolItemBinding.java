/*
 * Gives typed access to an inflated layout of three RelativeLayout rows holding two TextViews and
 * a GridView, with every view resolved by id once, in the constructor. The static bind method
 * checks the root's tag and then calls the constructor. The constructor fills the final fields
 * from the array mapBindings returns, then calls invalidateAll, which sets a single dirty flag and
 * schedules a rebind. With no variables or observed fields declared, executeBindings only takes
 * and clears that flag.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorImageProtocolItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root, so
     * slots 1 to 6 here plus the root give the size 7 passed in the constructor.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.entrust_file_rl, 1);
        viewsWithIds.put(R.id.entrust_file_entrance, 2);
        viewsWithIds.put(R.id.creditor_name_rl, 3);
        viewsWithIds.put(R.id.creditor_name, 4);
        viewsWithIds.put(R.id.debtor_business_apply_img_rl, 5);
        viewsWithIds.put(R.id.debtor_business_apply_img, 6);
    }
    
    public final TextView creditorName;
    public final RelativeLayout creditorNameRl;
    public final GridView debtorBusinessApplyImg;
    public final RelativeLayout debtorBusinessApplyImgRl;
    public final TextView entrustFileEntrance;
    public final RelativeLayout entrustFileRl;
    private final LinearLayout rootLayout;
    
    /**
     * Starts with every bit set (-1), so the binding reads as pending even before the
     * constructor's invalidateAll narrows the flag to 0x1.
     */
    private long dirtyFlags = -1;
    
    public DebtorImageProtocolItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below picks its slot by the number put in viewsWithIds, e.g. creditor_name
        // maps to 4, so creditorName reads bindings[4]; a view of another type under that id fails
        // the cast with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.creditorName = (TextView) bindings[4];
        this.creditorNameRl = (RelativeLayout) bindings[3];
        this.debtorBusinessApplyImg = (GridView) bindings[6];
        this.debtorBusinessApplyImgRl = (RelativeLayout) bindings[5];
        this.entrustFileEntrance = (TextView) bindings[2];
        this.entrustFileRl = (RelativeLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules a later pass that ends in executeBindings rather than running it
        // here.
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

    public static DebtorImageProtocolItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this equals check, so a view not inflated from this layout is
        // rejected with a clear message rather than failing later in a cast.
        if (!"layout/debtor_image_protocol_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorImageProtocolItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a flag set by invalidateAll on another
            // thread from being lost; after this, hasPendingBindings returns false until the next
            // invalidateAll.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
