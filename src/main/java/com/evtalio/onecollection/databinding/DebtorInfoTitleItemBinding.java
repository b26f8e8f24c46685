/*
 * Wraps a small LinearLayout with two TextViews, one used as a title and one as a button,
 * resolving both by id in the constructor. The binding holds one dirty flag. The constructor sets
 * it through invalidateAll, and executeBindings clears it later. No data variables are bound.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorInfoTitleItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids take slots 1 and 2; slot 0 is the root, giving the size 3 passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.debtor_info_title, 1);
        viewsWithIds.put(R.id.apply_address_validation_btn, 2);
    }
    
    public final TextView applyAddressValidationBtn;
    public final TextView debtorInfoTitle;
    private final LinearLayout rootLayout;
    
    /**
     * -1 marks all bits dirty until the first executeBindings.
     */
    private long dirtyFlags = -1;
    
    public DebtorInfoTitleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A view whose type differs from the cast below, e.g. apply_address_validation_btn not
        // being a TextView, throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.applyAddressValidationBtn = (TextView) bindings[2];
        this.debtorInfoTitle = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag from the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules the rebind pass instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, including the 0x1 set by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DebtorInfoTitleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a null or foreign tag so only this layout's root is wrapped.
        if (!"layout/debtor_info_title_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorInfoTitleItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock shared with invalidateAll, so no concurrent invalidate
            // is dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to set, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
