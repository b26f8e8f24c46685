/*
 * Gives typed access to seven views of the phone_info_item layout under a linear root. These are
 * the phone type, number, mark and two dialing-condition texts, plus the two relative layouts
 * named for the phone number and the dialing condition. The static table and the constructor's
 * casts must agree slot by slot. After construction the binding stays idle apart from its dirty
 * flag, since it declares no variables.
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

public class PhoneInfoItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView debtorInfoDialingCondition;
    public final RelativeLayout debtorInfoDialingConditionRl;
    public final TextView debtorInfoPhoneNumber;
    public final TextView debtorInfoPhoneNumberMark;
    public final RelativeLayout debtorInfoPhoneNumberRl;
    public final TextView dialingCondition;
    public final TextView phoneType;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // Ids map to slots 1 to 7. Slot 0 is the root, so mapBindings is asked for 8 entries.
        sViewsWithIds.put(R.id.debtor_info_phone_number_rl, 1);
        sViewsWithIds.put(R.id.phone_type, 2);
        sViewsWithIds.put(R.id.debtor_info_phone_number, 3);
        sViewsWithIds.put(R.id.debtor_info_phone_number_mark, 4);
        sViewsWithIds.put(R.id.debtor_info_dialing_condition_rl, 5);
        sViewsWithIds.put(R.id.dialing_condition, 6);
        sViewsWithIds.put(R.id.debtor_info_dialing_condition, 7);
    }

    public PhoneInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast uses the slot from the static table. If a layout change gives an id a
        // different view type, the cast fails at construction with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.debtorInfoDialingCondition = (TextView) bindings[7];
        this.debtorInfoDialingConditionRl = (RelativeLayout) bindings[5];
        this.debtorInfoPhoneNumber = (TextView) bindings[3];
        this.debtorInfoPhoneNumberMark = (TextView) bindings[4];
        this.debtorInfoPhoneNumberRl = (RelativeLayout) bindings[1];
        this.dialingCondition = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root no longer carries the tag that bind tested, so a repeat bind on the
        // same view raises the tag exception.
        this.rootLayout.setTag(null);
        this.phoneType = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static PhoneInfoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/phone_info_item_0".equals(view.getTag())) {
            return new PhoneInfoItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Nothing is bound from data, so a pass consists of clearing the flags under the lock.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings, and again after any
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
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
