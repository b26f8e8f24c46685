/*
 * Binds the debtor_creditor_info_item layout, exposing the name row and the bank number row, each
 * with its value TextView, as public fields. The root stays private. The static map fixes the four
 * ids to slots 1 to 4, and the constructor casts them, tags the root and schedules a first rebind.
 * The flag methods only record whether that rebind is pending.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtorCreditorInfoItemBinding
        extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView bankNum;
    public final RelativeLayout bankNumRow;
    public final TextView name;
    public final RelativeLayout nameRow;
    private final LinearLayout root;
    private long dirtyFlags = -1;

    static {

        // Each row layout precedes its text: name row 1, name 2, bank number row 3, bank number 4.
        viewIdMap.put(R.id.debtor_creditor_name_rl, 1);
        viewIdMap.put(R.id.debtor_creditor_name, 2);
        viewIdMap.put(R.id.debtor_creditor_bank_num_rl, 3);
        viewIdMap.put(R.id.debtor_creditor_bank_num, 4);
    }

    public DebtorCreditorInfoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. bindings[4] is debtor_creditor_bank_num and becomes
        // bankNum.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);

        this.bankNum = (TextView) bindings[4];
        // The row is kept separately from its text, so the whole row can be shown or hidden.
        this.bankNumRow = (RelativeLayout) bindings[3];
        this.name = (TextView) bindings[2];
        this.nameRow = (RelativeLayout) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Strips the marker tag that bind() matched.
        this.root.setTag(null);


        // Ties this binding to the root view that was passed in.
        setRootTag(root);

        invalidateAll();
    }


    public static DebtorCreditorInfoItemBinding bind(View view,
                                                     android.databinding.DataBindingComponent component) {

        // Builds a binding only for this layout's tag; anything else, including no tag, throws.
        if ("layout/debtor_creditor_info_item_0".equals(view.getTag())) {
            return new DebtorCreditorInfoItemBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, ending the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings true until the next pass.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Guarded by the same monitor as the writes in invalidateAll and executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a field change, so no rebind comes from fields.
        return false;
    }
}
