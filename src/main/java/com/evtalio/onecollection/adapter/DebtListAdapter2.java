/*
 * Builds a two-level debt list: each outer row is one creditor's summary header followed by one
 * inflated sub-view per task it carries. onBindViewHolder fills the header from the DebtListBean,
 * then clears the row's inner container and rebuilds it from the task list. Money is formatted
 * with a thousands-separator pattern and a 元 suffix, and timestamps as year.month.day. Formatting
 * failures are caught and printed, and the affected and later fields fall back to empty text.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.DebtInfoBean;
import com.evtalio.onecollection.bean.DebtListBean;
import com.evtalio.onecollection.databinding.DebtListItemViewBinding;
import com.evtalio.onecollection.databinding.DebtListOutsideRvBinding;
import com.evtalio.onecollection.interfaces.Marker2;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

/**
 * 债务列表2
 */
public class DebtListAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<DebtListBean> debtList;
    private String title;
    private Marker2 listener;

    @SuppressWarnings("unused")
    public void setListener(Marker2 listener) {
        this.listener = listener;
    }

    public DebtListAdapter2(Context context, List<DebtListBean> debtList, String title) {
        this.context = context;
        this.debtList = debtList;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DebtListOutsideRvBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                , R.layout.debt_list_outside_rv, parent, false);
        // Full width and wrap-content height are set in code on the inflated root, replacing the
        // params produced by inflation.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //noinspection ConstantConditions
        View view = binding.getRoot();
        view.setLayoutParams(params);
        DebtViewHolder holder = new DebtViewHolder(view);
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        DebtViewHolder holder = (DebtViewHolder) vh;
        DebtListBean debtListBean = debtList.get(position);

        // Tagging the item view with its bean lets any code holding only the view get the entry
        // back through getTag().
        holder.itemView.setTag(debtListBean);
        // The first row has nothing above it, so its divider is hidden; positions 1, 2 and 3 show
        // the line and position 0 does not.
        holder.binding.dividerLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);//标题上方分割线

        String creditorName = debtListBean.getCreditor_name();//债权人名称
        // Missing header fields are set to empty text rather than hidden, so a recycled header
        // never keeps the previous creditor's values.
        if (!TextUtils.isEmpty(creditorName))
            holder.binding.header.creditorName.setText(creditorName);
        else
            holder.binding.header.creditorName.setText("");

        //债务总额
        String debtTotalAmount = debtListBean.getDebt_total_amount();
        // Starts empty so that, if formatting throws, the header shows no amount instead of the
        // raw value.
        String amount_final = "";
        try {
            String amount = TextFormatUtil.formatAmount(debtTotalAmount, "#,###.00");
            amount_final = String.format("%s元", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.binding.header.shouldRefundAllAmount.setText(amount_final);

        String createdAging = debtListBean.getCreated_aging();
        if (!TextUtils.isEmpty(createdAging))
            holder.binding.header.createdAge.setText(createdAging);
        else
            holder.binding.header.createdAge.setText("");

        String separateHand = debtListBean.getSeparate_hand();//单双手标签
        if (!TextUtils.isEmpty(separateHand))
            holder.binding.header.handsCount.setText(separateHand);
        else
            holder.binding.header.handsCount.setText("");

        // Recycled holders still contain the task views of their previous entry, so they are
        // removed before rebuilding; without this, inner rows would pile up on each bind.
        holder.binding.debtListContainer.removeAllViews();
        List<DebtInfoBean> taskList = debtListBean.getTask_list();
        if (taskList != null && taskList.size() != 0) {
            for (DebtInfoBean bean : taskList) {
                // Inflated with a null parent, so the sub-view has no layout params until they are
                // set before addView below.
                DebtListItemViewBinding binding2 = DataBindingUtil.inflate(LayoutInflater.from(context)
                        , R.layout.debt_list_item_view, null, false);

                //字段声明与初始化
                String should_refund_total = bean.getShould_refund_total();
                String should_refund_total_final = "";

                String should_refund_principal = bean.getShould_refund_principal();
                String should_refund_principal_final = "";

                String should_refund_interest = bean.getShould_refund_interest();
                String should_refund_interest_final = "";

                String should_refund_compensation = bean.getShould_refund_compensation();
                String should_refund_compensation_final = "";

                String borrow_date = bean.getBorrow_date();
                String borrow_date_final = "";

                String should_refund_date = bean.getShould_refund_date();

                String creditor_entrust_expire_time = bean.getCreditor_entrust_expire_time();
                String creditor_entrust_expire_time_final = "";

                String should_refund_date_final = "";
                // All seven conversions share one try, so the first failure stops the rest: if
                // borrow_date is null, Long.valueOf throws, and the borrow date, refund date and
                // entrust expiry all stay empty even when the later values are valid, while the
                // four amounts already formatted are kept.
                try {
                    should_refund_total_final = String.format("%s元", TextFormatUtil.formatAmount
                            (should_refund_total, "#,###.00"));

                    should_refund_principal_final = String.format("%s元", TextFormatUtil.formatAmount
                            (should_refund_principal, "#,###.00"));

                    should_refund_interest_final = String.format("%s元", TextFormatUtil.formatAmount
                            (should_refund_interest, "#,###.00"));

                    should_refund_compensation_final = String.format("%s元", TextFormatUtil
                            .formatAmount(should_refund_compensation, "#,###.00"));

                    borrow_date_final = DateUtils.formatTimestamp(Long.valueOf(borrow_date),
                            "yyyy.MM.dd");

                    should_refund_date_final = DateUtils.formatTimestamp(Long.valueOf
                            (should_refund_date), "yyyy.MM.dd");

                    creditor_entrust_expire_time_final = DateUtils.formatTimestamp
                            (Long.valueOf(creditor_entrust_expire_time), "yyyy.MM.dd");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                binding2.refundTotal.setText(should_refund_total_final);
                binding2.refundPrincipalAmount.setText(should_refund_principal_final);
                binding2.refundInterestAmount.setText(should_refund_interest_final);
                binding2.refundCompensationAmount.setText(should_refund_compensation_final);
                // Overdue days are written straight from the bean with a 天 suffix, outside the
                // try, so no formatting or parsing is applied.
                binding2.overdueDay.setText(String.format("%s天", bean.getOverdue_day()));
                binding2.borrowMoneyTime.setText(borrow_date_final);
                binding2.refundDate.setText(should_refund_date_final);
                binding2.entrustExpireTime.setText(creditor_entrust_expire_time_final);
                binding2.taskNum.setText(bean.getTask_code());

                String funds_provider = bean.getFunds_provider();
                // The funds-provider row appears only for a non-empty provider; the other task
                // fields are shown even when empty.
                if (!TextUtils.isEmpty(funds_provider)) {
                    binding2.fundsProviderRow.setVisibility(View.VISIBLE);
                    binding2.fundsProviderContent.setText(funds_provider);
                } else {
                    binding2.fundsProviderRow.setVisibility(View.GONE);
                }

                @SuppressWarnings("ConstantConditions")
                View view = binding2.getRoot();
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Sub-views are appended in task-list order, so that order is the on-screen order
                // under the header; an empty or null task list leaves the container empty.
                holder.binding.debtListContainer.addView(view);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than failing.
        return debtList == null ? 0 : debtList.size();
    }

    /**
     * Holds the outer binding, assigned directly in onCreateViewHolder, so binding can reach both
     * the header and the task container.
     */
    private class DebtViewHolder extends RecyclerView.ViewHolder {

        DebtListOutsideRvBinding binding;
        DebtViewHolder(View view) {
            super(view);
        }
    }
}
