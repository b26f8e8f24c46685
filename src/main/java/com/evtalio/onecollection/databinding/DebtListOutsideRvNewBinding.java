/*
 * Binds the debt_list_outside_rv_new layout. It carries the header views (creditor name, total to
 * refund, created age, hands count) directly instead of including debt_list_item_header. It also
 * holds an extra label, a divider and the debt item container. All of these are public fields on
 * this single binding, with no nested binding to invalidate or execute. Construction casts eight
 * slots, tags the root and schedules the first rebind.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtListOutsideRvNewBinding
        extends ViewDataBinding {

    /**
     * Null, since the header views sit in this layout directly and no nested binding is created.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView createdAge;
    public final TextView creditorName;
    public final LinearLayout debtListContainer;
    public final View dividerLine;
    public final TextView extraLabel;
    public final TextView handsCount;
    private final LinearLayout root;
    public final TextView shouldRefundAllAmount;
    private long dirtyFlags = -1;

    static {

        // The ids match those used by DebtListItemHeaderBinding, but here the same views belong to
        // this binding.
        viewIdMap.put(R.id.divider_line, 1);
        viewIdMap.put(R.id.creditor_name, 2);
        viewIdMap.put(R.id.should_refund_all_amount_content, 3);
        // R.id.hahaha takes slot 4, which the constructor casts to extraLabel.
        viewIdMap.put(R.id.hahaha, 4);
        viewIdMap.put(R.id.created_age, 5);
        viewIdMap.put(R.id.how_many_hands, 6);
        viewIdMap.put(R.id.debt_list_container, 7);
    }

    public DebtListOutsideRvNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, unlike DebtListOutsideRvBinding, which reserves one for its
        // header layout.
        super(bindingComponent, root, 0);
        // Eight slots: the root and seven ids, with debt_list_container at slot 7 as the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIdMap);

        this.createdAge = (TextView) bindings[5];
        this.creditorName = (TextView) bindings[2];
        this.debtListContainer = (LinearLayout) bindings[7];
        this.dividerLine = (View) bindings[1];
        this.extraLabel = (TextView) bindings[4];
        this.handsCount = (TextView) bindings[6];
        this.root = (LinearLayout) bindings[0];
        // Clears the marker tag that bind() relied on.
        this.root.setTag(null);
        this.shouldRefundAllAmount = (TextView) bindings[3];


        setRootTag(root);

        // Only this binding is marked dirty, because there is no child binding to invalidate.
        invalidateAll();
    }


    public static DebtListOutsideRvNewBinding bind(View view,
                                                   android.databinding.DataBindingComponent component) {

        // Demands this layout's own marker, so a view from debt_list_outside_rv is rejected even
        // though it shares ids.
        if ("layout/debt_list_outside_rv_new_0".equals(view.getTag())) {
            return new DebtListOutsideRvNewBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Clears the flags only; no nested pass is needed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Looks only at its own flags, since there is no included binding.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
