/*
 * Binds the debtor_guarantor_item layout for a guarantor contact. Each value the caller fills —
 * name, sex, phone, ID number, contact address, company name and company address — has its own
 * row. It also has mark-status labels for the contact and both addresses, navigation buttons for
 * the two addresses, and an ID photo row with a picture grid. The static map places 21 ids into
 * slots 1 to 21, and the constructor casts each slot to a public field, keeping only the root
 * private. The binding itself sets no values and only tracks a pending flag.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorGuarantorItemBinding
        extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView contactAddress;
    public final TextView contactAddressNavButton;
    public final RelativeLayout contactAddressRow;
    public final TextView companyAddress;
    public final TextView companyAddressNavButton;
    public final RelativeLayout companyAddressRow;
    public final TextView companyName;
    public final RelativeLayout companyNameRow;
    public final TextView idNumber;
    public final RelativeLayout idNumberRow;
    public final TextView contactName;
    public final RelativeLayout contactNameRow;
    public final TextView contactPhone;
    public final RelativeLayout contactPhoneRow;
    public final TextView contactSex;
    public final RelativeLayout contactSexRow;
    public final RelativeLayout idPhotosRow;
    /**
     * A GridView, the only non-text content view here, taken from slot 21.
     */
    public final GridView infoPicGrid;
    public final TextView contactMarkStatus;
    public final TextView contactAddressMarkStatus;
    public final TextView companyAddressMarkStatus;
    private final LinearLayout root;
    /**
     * Starts with all bits set; the constructor's invalidateAll changes it to 0x1.
     */
    private long dirtyFlags = -1;

    static {

        // Ids are listed in the order of the rows they belong to, so each row's slot comes just
        // before its text's slot.
        viewIdMap.put(R.id.guarantor_contact_name_rl, 1);
        viewIdMap.put(R.id.guarantor_contact_name, 2);
        viewIdMap.put(R.id.guarantor_contact_sex_rl, 3);
        viewIdMap.put(R.id.guarantor_contact_sex, 4);
        viewIdMap.put(R.id.guarantor_contact_phone_rl, 5);
        viewIdMap.put(R.id.guarantor_contact_phone, 6);
        // The contact's mark status sits in slot 7, right after the phone text in slot 6.
        viewIdMap.put(R.id.mark_status_for_guarantor_contact, 7);
        viewIdMap.put(R.id.guarantor_contact_id_number_rl, 8);
        viewIdMap.put(R.id.guarantor_contact_id_number, 9);
        viewIdMap.put(R.id.guarantor_contact_address_rl, 10);
        viewIdMap.put(R.id.guarantor_contact_address, 11);
        // Slot 12 is the contact address's navigation button; slot 13 is that address's mark
        // status.
        viewIdMap.put(R.id.guarantor_contact_address_navigation_btn, 12);
        viewIdMap.put(R.id.mark_status_for_guarantor_contact_address, 13);
        viewIdMap.put(R.id.guarantor_contact_company_name_rl, 14);
        viewIdMap.put(R.id.guarantor_contact_company_name, 15);
        viewIdMap.put(R.id.guarantor_contact_company_address_rl, 16);
        viewIdMap.put(R.id.guarantor_contact_company_address, 17);
        // The company address repeats that pattern: text 17, navigation button 18, mark status 19.
        viewIdMap.put(R.id.guarantor_contact_company_address_navigation_btn, 18);
        viewIdMap.put(R.id.mark_status_for_guarantor_contact_company_address, 19);
        // The photo row and its picture grid take the last two slots, 20 and 21.
        viewIdMap.put(R.id.guarantor_id_photos, 20);
        viewIdMap.put(R.id.guarantor_info_pic_gv, 21);
    }

    public DebtorGuarantorItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 22 slots: the root plus 21 ids. If a slot's view is not the expected type, the cast
        // below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, includes, viewIdMap);

        this.contactAddress = (TextView) bindings[11];
        // Both navigation buttons are TextViews, not ImageViews.
        this.contactAddressNavButton = (TextView) bindings[12];
        this.contactAddressRow = (RelativeLayout) bindings[10];
        this.companyAddress = (TextView) bindings[17];
        this.companyAddressNavButton = (TextView) bindings[18];
        this.companyAddressRow = (RelativeLayout) bindings[16];
        this.companyName = (TextView) bindings[15];
        this.companyNameRow = (RelativeLayout) bindings[14];
        this.idNumber = (TextView) bindings[9];
        this.idNumberRow = (RelativeLayout) bindings[8];
        this.contactName = (TextView) bindings[2];
        this.contactNameRow = (RelativeLayout) bindings[1];
        this.contactPhone = (TextView) bindings[6];
        this.contactPhoneRow = (RelativeLayout) bindings[5];
        this.contactSex = (TextView) bindings[4];
        this.contactSexRow = (RelativeLayout) bindings[3];
        // idPhotosRow is a RelativeLayout from slot 20, separate from the grid in slot 21.
        this.idPhotosRow = (RelativeLayout) bindings[20];
        this.infoPicGrid = (GridView) bindings[21];
        this.contactMarkStatus = (TextView) bindings[7];
        this.contactAddressMarkStatus = (TextView) bindings[13];
        this.companyAddressMarkStatus = (TextView) bindings[19];
        this.root = (LinearLayout) bindings[0];
        // Removes the marker tag once the root is stored.
        this.root.setTag(null);


        // Associates this binding with the same root view passed to the constructor.
        setRootTag(root);

        // Called after every field is assigned, so the rebind it schedules sees a complete
        // binding.
        invalidateAll();
    }


    public static DebtorGuarantorItemBinding bind(View view,
                                                  android.databinding.DataBindingComponent component) {

        // Only a view carrying this layout's marker tag becomes a binding; any other tag throws.
        if ("layout/debtor_guarantor_item_0".equals(view.getTag())) {
            return new DebtorGuarantorItemBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags is all this pass does, because no variables feed the
        // views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do, because the only check is against zero.
            this.dirtyFlags = 0x1L;
        }
        // Requested outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings zeroes the flag.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change is ignored.
        return false;
    }
}
