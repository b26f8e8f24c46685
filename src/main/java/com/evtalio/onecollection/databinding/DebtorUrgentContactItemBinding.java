/*
 * Wraps a LinearLayout card with a title TextView, a status TextView and five RelativeLayout rows,
 * each holding a value TextView, twelve views in all. bind checks the root's layout tag before the
 * constructor runs. The constructor resolves each view by id into a final field, then calls
 * invalidateAll, which sets a one-bit dirty flag and schedules a rebind. executeBindings only
 * takes and clears that flag, since no variables or observed fields exist.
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

public class DebtorUrgentContactItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Twelve ids take slots 1 to 12; slot 0 is the root, so mapBindings is asked for 13 entries.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.relative_title, 1);
        viewsWithIds.put(R.id.urgent_contact_name_rl, 2);
        viewsWithIds.put(R.id.urgent_contact_name, 3);
        viewsWithIds.put(R.id.relationship_with_debtor_rl, 4);
        viewsWithIds.put(R.id.relationship_with_debtor, 5);
        viewsWithIds.put(R.id.urgent_contact_sex_rl, 6);
        viewsWithIds.put(R.id.urgent_contact_sex, 7);
        viewsWithIds.put(R.id.urgent_contact_phone_rl, 8);
        viewsWithIds.put(R.id.urgent_contact_phone, 9);
        viewsWithIds.put(R.id.mark_status_for_urgent_contact, 10);
        viewsWithIds.put(R.id.urgent_contact_dialing_condition_rl, 11);
        viewsWithIds.put(R.id.urgent_contact_dialing_condition, 12);
    }
    
    public final TextView markStatusForUrgentContact;
    private final LinearLayout rootLayout;
    public final TextView relationshipWithDebtor;
    public final RelativeLayout relationshipWithDebtorRl;
    public final TextView relativeTitle;
    public final TextView urgentContactDialingCondition;
    public final RelativeLayout urgentContactDialingConditionRl;
    public final TextView urgentContactName;
    public final RelativeLayout urgentContactNameRl;
    public final TextView urgentContactPhone;
    public final RelativeLayout urgentContactPhoneRl;
    public final TextView urgentContactSex;
    public final RelativeLayout urgentContactSexRl;
    
    /**
     * -1 sets every bit, so the binding reports pending work from construction on.
     */
    private long dirtyFlags = -1;
    
    public DebtorUrgentContactItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Assignments below do not follow slot order; each field reads the slot its id was put
        // with, e.g. mark_status_for_urgent_contact maps to 10, so markStatusForUrgentContact
        // reads bindings[10].
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.markStatusForUrgentContact = (TextView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root before setRootTag records this binding there.
        this.rootLayout.setTag(null);
        this.relationshipWithDebtor = (TextView) bindings[5];
        this.relationshipWithDebtorRl = (RelativeLayout) bindings[4];
        this.relativeTitle = (TextView) bindings[1];
        this.urgentContactDialingCondition = (TextView) bindings[12];
        this.urgentContactDialingConditionRl = (RelativeLayout) bindings[11];
        this.urgentContactName = (TextView) bindings[3];
        this.urgentContactNameRl = (RelativeLayout) bindings[2];
        this.urgentContactPhone = (TextView) bindings[9];
        this.urgentContactPhoneRl = (RelativeLayout) bindings[8];
        this.urgentContactSex = (TextView) bindings[7];
        this.urgentContactSexRl = (RelativeLayout) bindings[6];
        setRootTag(root);
        // Last in the constructor, so the rebind it schedules finds all twelve fields set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass that eventually runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DebtorUrgentContactItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against wrapping a view tree from another layout; a null tag throws too.
        if (!"layout/debtor_urgent_contact_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebtorUrgentContactItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is copied and cleared under the lock shared with invalidateAll, so a
            // concurrent set is not lost; afterwards hasPendingBindings is false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist to set, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so there is never a change to handle.
        return false;
    }
}
