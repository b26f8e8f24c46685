/*
 * Binds the custom_manager_info_item layout: a title, a name row and a mobile row, each with its
 * text, plus a call button. All of these become public fields, and the root stays private. The
 * static map fixes each id to a slot, and the constructor casts those slots in one pass. It then
 * tags the root and schedules a first rebind. After construction, only the pending flag changes.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class CustomManagerInfoItemBinding
        extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView callManagerMobileButton;
    public final TextView managerMobile;
    public final RelativeLayout managerMobileRow;
    public final TextView managerName;
    public final RelativeLayout managerNameRow;
    public final TextView infoTitle;
    private final LinearLayout root;
    private long dirtyFlags = -1;

    static {

        // Slots follow the rows from top to bottom: title 1, name row 2 and its text 3, mobile row
        // 4 and its text 5, and the call button 6.
        viewIdMap.put(R.id.debtor_info_title, 1);
        viewIdMap.put(R.id.customer_manager_name_rl, 2);
        viewIdMap.put(R.id.customer_manager_name, 3);
        viewIdMap.put(R.id.customer_manager_mobile_rl, 4);
        viewIdMap.put(R.id.customer_manager_mobile, 5);
        viewIdMap.put(R.id.call_customer_manager_mobile, 6);
    }

    public CustomManagerInfoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdMap);

        // call_customer_manager_mobile sits in slot 6 and is a TextView acting as the call button.
        this.callManagerMobileButton = (TextView) bindings[6];
        this.managerMobile = (TextView) bindings[5];
        this.managerMobileRow = (RelativeLayout) bindings[4];
        this.managerName = (TextView) bindings[3];
        this.managerNameRow = (RelativeLayout) bindings[2];
        this.infoTitle = (TextView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Clears the marker tag, so this root is no longer recognised as an unbound layout root.
        this.root.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    public static CustomManagerInfoItemBinding bind(View view,
                                                    android.databinding.DataBindingComponent component) {

        // Compares against this layout's marker; a mismatch or a missing tag throws a
        // RuntimeException.
        if ("layout/custom_manager_info_item_0".equals(view.getTag())) {
            return new CustomManagerInfoItemBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // The local copy of the flags is taken and reset under the lock; no view updates depend on
        // it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is enough, since every check only asks whether the flags are nonzero.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings and invalidateAll use.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so the call always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
