/*
 * Binds the debt_list_item_header layout, exposing the creditor name, the total amount to refund,
 * the created age and the hands count as public TextViews. DebtListOutsideRvBinding includes this
 * layout as its header. That parent invalidates this binding when it is invalidated, asks it about
 * pending work, and runs its pass inside its own executeBindings.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtListItemHeaderBinding
        extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView createdAge;
    public final TextView creditorName;
    public final TextView handsCount;
    private final LinearLayout root;
    public final TextView shouldRefundAllAmount;
    private long dirtyFlags = -1;

    static {

        viewIdMap.put(R.id.creditor_name, 1);
        viewIdMap.put(R.id.should_refund_all_amount_content, 2);
        viewIdMap.put(R.id.created_age, 3);
        // how_many_hands goes to slot 4, which the constructor casts to handsCount.
        viewIdMap.put(R.id.how_many_hands, 4);
    }

    public DebtListItemHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and four ids. When this layout is included, the parent's
        // mapBindings builds this binding, and this constructor runs then.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);

        this.createdAge = (TextView) bindings[3];
        this.creditorName = (TextView) bindings[1];
        this.handsCount = (TextView) bindings[4];
        this.root = (LinearLayout) bindings[0];
        // Drops the marker tag that bind() requires, after the root has been captured.
        this.root.setTag(null);
        this.shouldRefundAllAmount = (TextView) bindings[2];


        setRootTag(root);

        // When included, the parent calls invalidateAll on this binding again from its own
        // invalidateAll.
        invalidateAll();
    }


    public static DebtListItemHeaderBinding bind(View view,
                                                 android.databinding.DataBindingComponent component) {

        // Accepts only views whose tag names this header layout.
        if ("layout/debt_list_item_header_0".equals(view.getTag())) {
            return new DebtListItemHeaderBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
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
            // The parent's hasPendingBindings reaches this check after its own flags are clear.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so the parent has nothing to forward here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
