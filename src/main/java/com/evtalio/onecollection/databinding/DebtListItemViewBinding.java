/*
 * Binds one debt item view, debt_list_item_view: amounts to refund, dates, overdue days,
 * entrustment expiry and funds provider rows, task number, and a link to check the entrustment
 * paper. All of these are exposed as public fields for the caller to fill. The static map places
 * 18 ids into slots 1 to 18, the constructor casts each slot to its field, and the root stays
 * private. The binding writes no values itself; its only state is the pending flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.evtalio.onecollection.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;

public class DebtListItemViewBinding
        extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView borrowMoneyTime;
    public final TextView checkEntrustPaper;
    public final TextView entrustExpireTime;
    public final RelativeLayout entrustExpireTimeRow;
    public final TextView fundsProvider;
    public final TextView fundsProviderContent;
    public final RelativeLayout fundsProviderRow;
    /**
     * Kept private; the constructor uses it only to clear its tag.
     */
    private final LinearLayout root;
    public final TextView overdueDay;
    public final TextView refundCompensationAmount;
    public final TextView refundDate;
    public final TextView refundInterestAmount;
    public final TextView refundPrincipalAmount;
    public final TextView refundTotal;
    public final TextView taskNum;
    public final TextView taskNumTitle;
    public final TextView labelThree;
    public final TextView labelFour;
    /**
     * A plain View used as a divider, in slot 1.
     */
    public final View upperDivider;
    private long dirtyFlags = -1;

    static {

        // Slot numbers need not follow field order; for example, should_refund_total is slot 2 and
        // becomes refundTotal.
        viewIdMap.put(R.id.upper_divider, 1);
        viewIdMap.put(R.id.should_refund_total, 2);
        viewIdMap.put(R.id.overdue_day, 3);
        viewIdMap.put(R.id.should_refund_principal_amount, 4);
        viewIdMap.put(R.id.borrow_money_time, 5);
        // textView4 takes slot 6 and textView3 slot 8. The constructor assigns them to labelFour
        // and labelThree, so each label number follows its id, not its slot.
        viewIdMap.put(R.id.textView4, 6);
        viewIdMap.put(R.id.should_refund_interest_amount, 7);
        viewIdMap.put(R.id.textView3, 8);
        viewIdMap.put(R.id.should_refund_date, 9);
        viewIdMap.put(R.id.should_refund_compensation_amount, 10);
        viewIdMap.put(R.id.entrust_expire_time_rl, 11);
        viewIdMap.put(R.id.entrust_expire_time, 12);
        viewIdMap.put(R.id.funds_provider_rl, 13);
        viewIdMap.put(R.id.funds_provider, 14);
        viewIdMap.put(R.id.funds_provider_content, 15);
        viewIdMap.put(R.id.task_num_title, 16);
        viewIdMap.put(R.id.task_num, 17);
        viewIdMap.put(R.id.check_entrust_paper, 18);
    }

    public DebtListItemViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 is the root plus 18 ids, with check_entrust_paper at slot 18 as the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewIdMap);

        this.borrowMoneyTime = (TextView) bindings[5];
        this.checkEntrustPaper = (TextView) bindings[18];
        this.entrustExpireTime = (TextView) bindings[12];
        // Both rows are RelativeLayouts, so a caller can hide a whole row, label and value
        // together.
        this.entrustExpireTimeRow = (RelativeLayout) bindings[11];
        this.fundsProvider = (TextView) bindings[14];
        this.fundsProviderContent = (TextView) bindings[15];
        this.fundsProviderRow = (RelativeLayout) bindings[13];
        this.root = (LinearLayout) bindings[0];
        // Removes the marker tag that bind() checked, once slot 0 is stored.
        this.root.setTag(null);
        this.overdueDay = (TextView) bindings[3];
        this.refundCompensationAmount = (TextView) bindings[10];
        this.refundDate = (TextView) bindings[9];
        this.refundInterestAmount = (TextView) bindings[7];
        this.refundPrincipalAmount = (TextView) bindings[4];
        this.refundTotal = (TextView) bindings[2];
        this.taskNum = (TextView) bindings[17];
        this.taskNumTitle = (TextView) bindings[16];
        this.labelThree = (TextView) bindings[8];
        this.labelFour = (TextView) bindings[6];
        this.upperDivider = (View) bindings[1];


        // Links the passed-in root view to this binding.
        setRootTag(root);

        // Runs last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }


    public static DebtListItemViewBinding bind(View view,
                                               android.databinding.DataBindingComponent component) {

        // Reached only for views inflated from this layout; any other tag throws.
        if ("layout/debt_list_item_view_0".equals(view.getTag())) {
            return new DebtListItemViewBinding(component, view);
        }

        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // Resets the flags; the layout has no variables whose values could be pushed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding pending and then, outside the lock, asks for a rebind.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the pass scheduled by invalidateAll has run.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, so nothing is rebound on change.
        return false;
    }
}
