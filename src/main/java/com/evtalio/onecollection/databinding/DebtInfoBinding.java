/*
 * Exposes the views of a screen with a return button, title text, a second image button, a
 * RecyclerView list and a StateLayout as typed fields. The static id table places each view into
 * one of six slots of the array mapBindings returns, and the constructor casts each slot into its
 * field before calling invalidateAll. mDirtyFlags, under this object's lock, records whether a
 * pass is pending; with no variables, observed fields or includes, a pass only clears it.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class DebtInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * No includes, so mapBindings fills slots from the id table and the root tag alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray views;
    static {
        views = new android.util.SparseIntArray();
        views.put(R.id.btn_return, 1);
        views.put(R.id.title, 2);
        views.put(R.id.btn_link_man, 3);
        views.put(R.id.debtor_info_list, 4);
        views.put(R.id.state_layout, 5);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView btnLinkMan;
    public final android.widget.ImageView btnReturn;
    public final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView debtorInfoList;
    public final com.evtalio.onecollection.view.StateLayout stateLayout;
    public final android.widget.TextView titleView;

    public DebtInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five ids from the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, views);
        this.btnLinkMan = (android.widget.ImageView) bindings[3];
        this.btnReturn = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it.
        this.rootLayout.setTag(null);
        this.debtorInfoList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.stateLayout = (com.evtalio.onecollection.view.StateLayout) bindings[5];
        this.titleView = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapped to zero under the same lock that invalidateAll and hasPendingBindings take.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static DebtInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Guards the constructor's casts: a root from another layout would not place these view
        // types at these slots.
        if (!"layout/activity_debt_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtInfoBinding(bindingComponent, view);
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
