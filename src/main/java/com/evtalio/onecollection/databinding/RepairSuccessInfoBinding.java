/*
 * Wraps an already inflated layout, locating its twenty-one identified child views once and
 * exposing them as public final fields. The static id table feeds mapBindings in the constructor,
 * and each slot of the resulting array is cast into a field. The static bind method checks the
 * root's layout tag before building an instance. The layout declares no variables, so the rebind
 * cycle only raises and clears dirtyFlags.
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

public class RepairSuccessInfoBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings gets no included-layout info and every slot is filled from the root or
     * the id table below.
     */
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is reserved for the
     * root, so numbering starts at 1, and the constructor's casts must use these same numbers.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView debtorActiveInNightAddress;
    public final TextView debtorActiveInNightAddressMark;
    public final TextView debtorActiveInNightAddressNavigationBtn;
    public final RelativeLayout debtorActiveInNightAddressRl;
    public final TextView debtorActiveInNightAddressTitle;
    public final TextView debtorInfoRegisterAddress;
    public final RelativeLayout debtorInfoRegisterAddressRl;
    public final TextView debtorRegisterAddress;
    public final TextView identityInCompany;
    public final LinearLayout nightActiveAddressContainer;
    public final TextView registerAddressNavigationBtn;
    public final TextView registerCompanyName;
    public final RelativeLayout registerCompanyNameRl;
    public final TextView registerCompanyPhone;
    public final RelativeLayout registerCompanyPhoneRl;
    public final TextView repairInfoRegisterAddressMark;
    public final TextView repairNightAddressSuccessTime;
    public final RelativeLayout repairNightAddressSuccessTimeRl;
    public final TextView repairRegisterAddressSuccessTime;
    public final RelativeLayout repairRegisterAddressSuccessTimeRl;
    public final ImageView repairSuccessInfoQueryBtn;
    /**
     * Slot 0 of the bindings array; kept private, with the root reachable through getRoot().
     */
    private final LinearLayout rootLayout;
    /**
     * Non-zero means a rebind is pending: it starts at -1, becomes 1 in invalidateAll and becomes
     * 0 once executeBindings runs.
     */
    private long dirtyFlags = -1;

    // view id -> index in the bindings array
    static {
        viewsWithIds.put(R.id.repair_success_info_query_btn, 1);
        viewsWithIds.put(R.id.debtor_info_register_address_rl, 2);
        viewsWithIds.put(R.id.debtor_register_address, 3);
        viewsWithIds.put(R.id.identity_in_company, 4);
        viewsWithIds.put(R.id.debtor_info_register_address, 5);
        viewsWithIds.put(R.id.register_address_navigation_btn, 6);
        viewsWithIds.put(R.id.repair_info_register_address_mark, 7);
        viewsWithIds.put(R.id.register_company_name_rl, 8);
        viewsWithIds.put(R.id.register_company_name, 9);
        viewsWithIds.put(R.id.register_company_phone_rl, 10);
        viewsWithIds.put(R.id.register_company_phone, 11);
        viewsWithIds.put(R.id.repair_register_address_success_time_rl, 12);
        viewsWithIds.put(R.id.repair_register_address_success_time, 13);
        viewsWithIds.put(R.id.night_active_address_container, 14);
        viewsWithIds.put(R.id.debtor_active_in_night_address_rl, 15);
        viewsWithIds.put(R.id.debtor_active_in_night_address_title, 16);
        viewsWithIds.put(R.id.debtor_active_in_night_address, 17);
        viewsWithIds.put(R.id.debtor_active_in_night_address_navigation_btn, 18);
        viewsWithIds.put(R.id.debtor_active_in_night_address_mark, 19);
        viewsWithIds.put(R.id.repair_night_address_success_time_rl, 20);
        viewsWithIds.put(R.id.repair_night_address_success_time, 21);
    }

    public RepairSuccessInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 22 is the 21 mapped ids plus the root at index 0; a view whose id is absent from
        // the layout leaves its slot null, and the matching field then stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds);
        this.debtorActiveInNightAddress = (TextView) bindings[17];
        this.debtorActiveInNightAddressMark = (TextView) bindings[19];
        this.debtorActiveInNightAddressNavigationBtn = (TextView) bindings[18];
        this.debtorActiveInNightAddressRl = (RelativeLayout) bindings[15];
        this.debtorActiveInNightAddressTitle = (TextView) bindings[16];
        this.debtorInfoRegisterAddress = (TextView) bindings[5];
        this.debtorInfoRegisterAddressRl = (RelativeLayout) bindings[2];
        this.debtorRegisterAddress = (TextView) bindings[3];
        this.identityInCompany = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked; setRootTag then attaches this binding to the
        // root view in its place.
        this.rootLayout.setTag(null);
        this.nightActiveAddressContainer = (LinearLayout) bindings[14];
        this.registerAddressNavigationBtn = (TextView) bindings[6];
        this.registerCompanyName = (TextView) bindings[9];
        this.registerCompanyNameRl = (RelativeLayout) bindings[8];
        this.registerCompanyPhone = (TextView) bindings[11];
        this.registerCompanyPhoneRl = (RelativeLayout) bindings[10];
        this.repairInfoRegisterAddressMark = (TextView) bindings[7];
        this.repairNightAddressSuccessTime = (TextView) bindings[21];
        this.repairNightAddressSuccessTimeRl = (RelativeLayout) bindings[20];
        this.repairRegisterAddressSuccessTime = (TextView) bindings[13];
        this.repairRegisterAddressSuccessTimeRl = (RelativeLayout) bindings[12];
        this.repairSuccessInfoQueryBtn = (ImageView) bindings[1];
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a pass, so a new instance reports pending bindings
        // until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        // Reads under the same lock that guards the writes in invalidateAll and executeBindings.
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so the pending state is already visible when the scheduled
            // pass clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static RepairSuccessInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string is accepted; a null tag or any other tag
        // falls through to the exception, whose message shows the tag found.
        if ("layout/repair_success_info_view_0".equals(view.getTag())) {
            return new RepairSuccessInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: no layout variables exist, so every variableId is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Constructed with zero local fields, so nothing is observed and no field change requests
        // a rebind.
        return false;
    }
}
