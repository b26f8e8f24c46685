/*
 * Builds a RecyclerView of a debtor's repayment history: a header with the actual total repaid,
 * one row per RefundListBean, and a closing summary of the latest repayment time, amount and
 * count. getItemCount decides how many positions exist, and getItemViewType maps each position to
 * one of three negative type codes using that count. onCreateViewHolder inflates the layout for
 * the code, and onBindViewHolder fills the matching holder. The codes must agree across these
 * methods, since onBindViewHolder recomputes the code and casts the holder by it. With no records,
 * only the summary row is shown.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.RefundListBean;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;

import java.util.List;

public class RefundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RefundListBean> refundList;
    /**
     * Shown in the header; the header and summary values are fixed at construction, while the
     * record list is the caller's own list object.
     */
    private final String actualRefundTotal;
    /**
     * These summary strings may arrive empty or as the literal text "null", and onBindViewHolder
     * skips the matching field in both cases.
     */
    private String lastRefundTime;
    private String lastRefundAmount;
    private String allRefundCount;

    public RefundListAdapter(Context context, List<RefundListBean> refundList,
                             String actualRefundTotal, String lastRefundTime,
                             String lastRefundAmount, String allRefundCount) {
        this.context = context;
        this.refundList = refundList;
        this.actualRefundTotal = actualRefundTotal;
        this.lastRefundTime = lastRefundTime;
        this.lastRefundAmount = lastRefundAmount;
        this.allRefundCount = allRefundCount;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a single summary row; otherwise the count is header plus
        // records plus summary, e.g. 3 records give 5 positions.
        if (refundList == null || refundList.size() == 0) {
            return 1;
        } else {
            return refundList.size() + 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header row: a fixed title plus actualRefundTotal formatted with the "#,###.00" amount
        // pattern.
        if (getItemViewType(position) == -2) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.amountTitleView.setText("实际还款总额:");
            headerViewHolder.actualAmountView
                    .setText(TextFormatUtil
                            .formatAmount(actualRefundTotal, "#,###.00"));
        } else if (getItemViewType(position) == -3) {
            SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
            // Each summary field is written only when its string is neither empty nor "null";
            // otherwise the view keeps whatever text it already has.
            if (!TextUtils.isEmpty(lastRefundTime) && !"null".equals(lastRefundTime)) {
                // The time string has to be numeric for Long.valueOf before DateUtils formats it
                // down to seconds.
                String timeFormatted = DateUtils.formatTimestamp(
                        Long.valueOf(lastRefundTime), "yyyy.MM.dd HH:mm:ss");
                summaryViewHolder.lastRefundTimeView.setText(timeFormatted);
            }
            if (!TextUtils.isEmpty(lastRefundAmount) && !"null".equals(lastRefundAmount)) {
                String refundAmountFormatted = "";
                // If formatting fails, a toast is shown and the formatted text stays empty, so the
                // view shows only the suffix "元"; the amount is colored red in both cases.
                try {
                    refundAmountFormatted = TextFormatUtil.formatAmount(
                            lastRefundAmount, "#,###.00");
                } catch (Exception e) {
                    ToastUtils.showToast("数据格式化异常");
                }
                summaryViewHolder.lastRefundAmountView
                        .setText(refundAmountFormatted + "元");
                summaryViewHolder.lastRefundAmountView
                        .setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            // The count is shown as given with "次" appended, e.g. "4" becomes "4次".
            if (!TextUtils.isEmpty(allRefundCount) && !"null".equals(allRefundCount)) {
                summaryViewHolder.allRefundCountView
                        .setText(allRefundCount + "次");
            }
        } else {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // Record rows start at position 1 because position 0 is the header, so position p
            // reads refundList index p - 1.
            RefundListBean bean = refundList.get(position - 1);
            String creditorName = bean.getCreditor_name();
            // Each field is cleared first, so an empty field shows blank rather than the text from
            // an earlier bind of a reused holder.
            recordViewHolder.creditorNameView.setText("");
            recordViewHolder.pushTimeView.setText("");
            recordViewHolder.refundTimeView.setText("");
            recordViewHolder.refundWayView.setText("");
            recordViewHolder.refundTotalView.setText("");
            recordViewHolder.refundPrincipalView.setText("");
            recordViewHolder.refundInterestView.setText("");
            recordViewHolder.refundCompensationView.setText("");
            if (!TextUtils.isEmpty(creditorName)) {
                recordViewHolder.creditorNameView.setText(creditorName);
            }
            String pushTimeStr = bean.getCreate_time();
            // Create and refund times are numeric strings, formatted to minutes with two spaces
            // between the date and the time.
            if (!TextUtils.isEmpty(pushTimeStr)) {
                String pushTimeFormatted = DateUtils
                        .formatTimestamp(Long.valueOf(pushTimeStr),
                                "yyyy.MM.dd  HH:mm");
                recordViewHolder.pushTimeView.setText(pushTimeFormatted);
            }
            String refundTimeStr = bean.getRefund_time();
            if (!TextUtils.isEmpty(refundTimeStr)) {
                String refundTimeFormatted = DateUtils
                        .formatTimestamp(Long.valueOf(refundTimeStr),
                                "yyyy.MM.dd  HH:mm");
                recordViewHolder.refundTimeView.setText(refundTimeFormatted);
            }
            String refundWay = bean.getRefund_way();
            if (!TextUtils.isEmpty(refundWay)) {
                String refundWayFormatted;
                // Refund way "0" reads as online repayment, "1" as offline repayment, and any
                // other non-empty value as offline balancing; an empty value leaves the view
                // blank.
                if ("0".equals(refundWay)) {
                    refundWayFormatted = "线上还款";
                } else if ("1".equals(refundWay)) {
                    refundWayFormatted = "线下还款";
                } else {
                    refundWayFormatted = "线下还款平账";
                }
                recordViewHolder.refundWayView.setText(refundWayFormatted);
            }
            String refundTotal = bean.getRefund_total();
            // Each amount is formatted and suffixed with "元" only when present; the clearing above
            // covers the empty case.
            if (!TextUtils.isEmpty(refundTotal)) {
                String refundTotalFormatted = TextFormatUtil.formatAmount(
                        refundTotal, "#,###.00");
                recordViewHolder.refundTotalView.setText(refundTotalFormatted
                        + "元");
            }
            String refundPrincipal = bean.getRefund_principal();
            if (!TextUtils.isEmpty(refundPrincipal)) {
                String refundPFormatted = TextFormatUtil.formatAmount(
                        refundPrincipal, "#,###.00");
                recordViewHolder.refundPrincipalView
                        .setText(refundPFormatted + "元");
            }
            String refundInterest = bean.getRefund_interest();
            if (!TextUtils.isEmpty(refundInterest)) {
                String refundIFormatted = TextFormatUtil.formatAmount(
                        refundInterest, "#,###.00");
                recordViewHolder.refundInterestView
                        .setText(refundIFormatted + "元");
            }
            String refundCompensation = bean.getRefund_compensation();
            if (!TextUtils.isEmpty(refundCompensation)) {
                String refundCFormatted = TextFormatUtil.formatAmount(
                        refundCompensation, "#,###.00");
                recordViewHolder.refundCompensationView
                        .setText(refundCFormatted + "元");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as the summary code -3, which covers both the single row of an empty list and the
        // last position of a filled one; with 3 records (5 positions), position 0 maps to -2,
        // positions 1 to 3 map to -1 and position 4 maps to -3.
        int itemViewType = -3;
        // getItemCount returns 1 only for a null or empty list, so that case always maps to the
        // summary code.
        if (getItemCount() != 1) {
            if (position == 0) {
                itemViewType = -2;
            } else if (position != getItemCount() - 1) {
                itemViewType = -1;
            }
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Each code gets its own layout and holder class, and getItemViewType produces only these
        // three codes.
        switch (viewType) {
            case -3:
                view = LayoutInflater
                        .from(context)
                        .inflate(
                                R.layout.already_refund_customer_recent_situation, parent,
                                false);
                holder = new SummaryViewHolder(view);
                break;
            case -2:
                view = LayoutInflater
                        .from(context)
                        .inflate(
                                R.layout.already_refund_collection_record_header, parent,
                                false);
                holder = new HeaderViewHolder(view);
                break;
            case -1:
                view = LayoutInflater.from(context).inflate(
                        R.layout.new_payback_record_item, parent, false);
                holder = new RecordViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * 客户最近还款汇总
     */
    private class SummaryViewHolder extends RecyclerView.ViewHolder {
        TextView lastRefundTimeView;
        TextView allRefundCountView;
        TextView lastRefundAmountView;

        /**
         * Looks up the three summary text views once, when the holder is created.
         */
        public SummaryViewHolder(View itemView) {
            super(itemView);
            lastRefundTimeView = (TextView) itemView
                    .findViewById(R.id.last_refund_time);
            allRefundCountView = (TextView) itemView
                    .findViewById(R.id.all_refund_count);
            lastRefundAmountView = (TextView) itemView
                    .findViewById(R.id.last_refund_amount);
        }
    }

    /**
     * 实际还款总额头部
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView amountTitleView;
        TextView actualAmountView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            amountTitleView = (TextView) itemView
                    .findViewById(R.id.actual_refund_amount_title);
            actualAmountView = (TextView) itemView
                    .findViewById(R.id.actual_refund_amount);
        }
    }

    /**
     * 还款记录条目
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView creditorNameView;
        TextView pushTimeView;
        TextView refundTimeView;
        TextView refundWayView;
        TextView refundTotalView;
        TextView refundPrincipalView;
        TextView refundInterestView;
        TextView refundCompensationView;

        /**
         * Looks up the eight record text views once, so each bind only sets text.
         */
        RecordViewHolder(View item) {
            super(item);
            creditorNameView = item.findViewById(R.id.creditor_name);
            pushTimeView = item.findViewById(R.id.push_time);
            refundTimeView = item.findViewById(R.id.refund_time);
            refundWayView = item.findViewById(R.id.refund_way);
            refundTotalView = (TextView) item
                    .findViewById(R.id.refund_total);
            refundPrincipalView = (TextView) item
                    .findViewById(R.id.refund_principal);
            refundInterestView = (TextView) item
                    .findViewById(R.id.refund_interest);
            refundCompensationView = (TextView) item
                    .findViewById(R.id.refund_compensation);
        }
    }
}
