/*
 * Exposes the views of a screen built around a ListView of cases as typed fields: a return button,
 * a title, a record-entry TextView, a container holding two integration texts and a service tip,
 * and a confirm TextView. The id table maps ten ids to slots 1 through 10 of the array mapBindings
 * returns, and the constructor casts each into its field before calling invalidateAll.
 * mDirtyFlags, guarded by this object's lock, is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it and hasPendingBindings reads it.
 */
package com.evtalio.onecollection.databinding;

import android.view.View;

import com.evtalio.onecollection.R;

public class InfoRepairBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray views;
    static {
        views = new android.util.SparseIntArray();
        views.put(R.id.btn_return, 1);
        views.put(R.id.title, 2);
        views.put(R.id.record_entrance, 3);
        // Slot 4 is cast to LinearLayout as validationBeforeCollectionRl, so the view at this id
        // must be that class or the cast fails.
        views.put(R.id.validation_before_collection_rl, 4);
        views.put(R.id.repair_case_list, 5);
        views.put(R.id.integration_and_tip_container, 6);
        views.put(R.id.my_integration, 7);
        views.put(R.id.need_integration, 8);
        views.put(R.id.service_tip, 9);
        views.put(R.id.confirm_buy_btn, 10);
    }
    // nonzero while bindings are pending
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView btnReturn;
    public final android.widget.TextView confirmBuyBtn;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout integrationAndTipContainer;
    public final android.widget.TextView myIntegration;
    public final android.widget.TextView needIntegration;
    public final android.widget.TextView recordEntrance;
    public final android.widget.ListView repairCaseList;
    public final android.widget.TextView serviceTip;
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout validationBeforeCollectionRl;

    public InfoRepairBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root in slot 0 and the ten ids from the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, views);
        this.btnReturn = (android.widget.ImageView) bindings[1];
        // Each cast relies on the table; for example slot 10 is confirm_buy_btn, read here as
        // confirmBuyBtn.
        this.confirmBuyBtn = (android.widget.TextView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.integrationAndTipContainer = (android.widget.LinearLayout) bindings[6];
        this.myIntegration = (android.widget.TextView) bindings[7];
        this.needIntegration = (android.widget.TextView) bindings[8];
        this.recordEntrance = (android.widget.TextView) bindings[3];
        this.repairCaseList = (android.widget.ListView) bindings[5];
        this.serviceTip = (android.widget.TextView) bindings[9];
        this.titleView = (android.widget.TextView) bindings[2];
        this.validationBeforeCollectionRl = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one synchronized block keeps invalidateAll and
            // hasPendingBindings on other threads consistent with this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the pass it schedules finds pending work.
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
    public static InfoRepairBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout is rejected with a RuntimeException before any cast
        // runs.
        if (!"layout/activity_info_repair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfoRepairBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever requests a rebind.
        return false;
    }
}
