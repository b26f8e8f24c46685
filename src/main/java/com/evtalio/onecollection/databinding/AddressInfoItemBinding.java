/*
 * Wraps an inflated item layout and exposes twelve child views, found by id, as public final
 * fields: three row containers and the text views inside them. The layout declares no variables,
 * includes or expressions. The dirty flag therefore only records whether a pass is pending, and
 * executeBindings has nothing to apply. bind() attaches to an existing view after checking the
 * root's layout marker, and the constructor maps the views, registers itself on the root and
 * schedules a first pass.
 */
package com.evtalio.onecollection.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class AddressInfoItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the slot mapBindings fills for that id. Slot 0 is reserved for the root,
        // so the values run from 1 to 12 and the array size passed in the constructor is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debtor_info_present_address_rl, 1);
        sViewsWithIds.put(R.id.debtor_address_type_title, 2);
        sViewsWithIds.put(R.id.validation_result, 3);
        sViewsWithIds.put(R.id.debtor_info_present_address, 4);
        sViewsWithIds.put(R.id.address_distance, 5);
        sViewsWithIds.put(R.id.present_address_navigation_btn, 6);
        sViewsWithIds.put(R.id.debtor_info_present_address_mark, 7);
        sViewsWithIds.put(R.id.debtor_info_outbound_condition_rl, 8);
        sViewsWithIds.put(R.id.outbound_condition, 9);
        sViewsWithIds.put(R.id.debtor_info_outbound_condition, 10);
        sViewsWithIds.put(R.id.debtor_info_company_name_rl, 11);
        sViewsWithIds.put(R.id.debtor_info_company_name, 12);
    }

    public final TextView addressDistance;
    public final TextView debtorAddressTypeTitle;
    public final TextView debtorInfoCompanyName;
    public final RelativeLayout debtorInfoCompanyNameRl;
    public final TextView debtorInfoOutboundCondition;
    public final RelativeLayout debtorInfoOutboundConditionRl;
    public final TextView debtorInfoPresentAddress;
    public final TextView debtorInfoPresentAddressMark;
    public final RelativeLayout debtorInfoPresentAddressRl;
    public final TextView outboundCondition;
    public final TextView presentAddressNavigationBtn;
    public final TextView validationResult;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AddressInfoItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Zero observed local fields, consistent with onFieldChange never reporting a change.
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds);
        this.addressDistance = (TextView) bindings[5];
        this.debtorAddressTypeTitle = (TextView) bindings[2];
        this.debtorInfoCompanyName = (TextView) bindings[12];
        this.debtorInfoCompanyNameRl = (RelativeLayout) bindings[11];
        this.debtorInfoOutboundCondition = (TextView) bindings[10];
        this.debtorInfoOutboundConditionRl = (RelativeLayout) bindings[8];
        this.debtorInfoPresentAddress = (TextView) bindings[4];
        this.debtorInfoPresentAddressMark = (TextView) bindings[7];
        this.debtorInfoPresentAddressRl = (RelativeLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag held the layout marker that bind() tests. It is cleared once
        // mapping is done, and setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        this.outboundCondition = (TextView) bindings[9];
        this.presentAddressNavigationBtn = (TextView) bindings[6];
        this.validationResult = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public static AddressInfoItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals on the literal is false for null, so the
        // message ends with "null".
        if (!"layout/address_info_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressInfoItemBinding(bindingComponent, view);
    }

    // Clears the dirty flags; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reset under the lock so an invalidateAll that races with this pass leaves its flag
            // set for the next pass.
            this.mDirtyFlags = 0L;
        }
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. The initial -1L does too, but the constructor
            // replaces it with 1 right away.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
