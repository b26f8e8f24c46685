/*
 * Renders one row per PersonRefundListBean in a list of a collector's tasks. Each row shows the
 * amount owed, the debtor name, a status and time label chosen from the state code, the overdue
 * days and the collection record count. When the adapter is built with a non-zero flag, the row
 * also shows the amount already repaid. getView inflates a row once and caches its child views in
 * a PersonTaskViewHolder stored as the row's tag, so recycled rows skip the lookups and only
 * rebind. setList and appendList change the inherited items field, which getView reads by
 * position.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.PersonRefundListBean;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class PersonTaskAdapter extends BaseListAdapter<PersonRefundListBean> {
    /**
     * Zero hides the repaid-amount title and value in every row, and any other value shows them;
     * it is fixed at construction.
     */
    private final int showRefundAmount;

    public PersonTaskAdapter(Context context,
                             List<PersonRefundListBean> beans, int showRefundAmount) {
        super(context, beans);
        this.showRefundAmount = showRefundAmount;
    }

    public void setList(List<PersonRefundListBean> beans) {
        // Stores the given list itself rather than a copy, so later changes the caller makes to it
        // are seen by getView.
        this.items = beans;
    }

    public void appendList(List<PersonRefundListBean> beans) {
        // Adds to whatever list items currently refers to, which after setList is the caller's own
        // list.
        items.addAll(beans);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        PersonTaskViewHolder viewHolder;
        // A null rowView means no recycled row is offered, so the row is inflated and each child
        // is looked up once into the holder tag; otherwise the tagged holder is reused.
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.person_finished_task_item, parent, false);
            viewHolder = new PersonTaskViewHolder();
            viewHolder.divider = rowView.findViewById(R.id.big_divider);
            viewHolder.debtNumberView = (TextView) rowView
                    .findViewById(R.id.debt_number);
            viewHolder.debtorNameView = (TextView) rowView
                    .findViewById(R.id.debtor_name_tv);
            viewHolder.paybackStatusView = (TextView) rowView
                    .findViewById(R.id.payback_status);
            viewHolder.overdueDayLabel = (TextView) rowView
                    .findViewById(R.id.overdue_day_tv);
            viewHolder.overdueDayView = (TextView) rowView
                    .findViewById(R.id.overdue_day_content);
            viewHolder.recordCountLabel = (TextView) rowView
                    .findViewById(R.id.collection_record_count);
            viewHolder.recordCountView = (TextView) rowView
                    .findViewById(R.id.collection_record_count_content);
            viewHolder.dividerLine = rowView.findViewById(R.id.divider_line);
            viewHolder.taskCompleteTimeView = (TextView) rowView
                    .findViewById(R.id.task_complete_time);
            viewHolder.paybackAmountView = (TextView) rowView
                    .findViewById(R.id.payback_amount_content);
            viewHolder.paybackAmountTitleView = (TextView) rowView
                    .findViewById(R.id.payback_amount_title);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (PersonTaskViewHolder) rowView.getTag();
        }
        // The larger divider shows only above the first row; the else branch is needed because a
        // recycled row that once sat at position 0 would otherwise keep it visible.
        if (position == 0) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        PersonRefundListBean refundListBean = items.get(position);
        String retrievalAmount = refundListBean.getShould_refund_total();
        viewHolder.debtNumberView.setText(TextFormatUtil.formatAmount(
                retrievalAmount, "#,###.00"));
        viewHolder.debtorNameView.setText(refundListBean.getDebtor_name());
        String paybackStatusDes = "";
        String timeDes = "";
        // State codes fall into three groups: "0" to "3", "40", "50" and "60" read as in progress
        // with the order-accepted time; "61" reads as returned with the return time; "70", "90" to
        // "92" and "100" read as closed with the closing time. Any other code leaves both strings
        // empty, so the status is blank and the time line starts with just the two spaces.
        switch (refundListBean.getState()) {
            /* 进行中 */
            case "0":
            case "1":
            case "2":
            case "3":
            case "40":
            case "50":
            case "60":
                paybackStatusDes = "进行中";
                timeDes = "接单时间";
                break;
            case "61":
                paybackStatusDes = "已退单";
                timeDes = "退单时间";
                break;
            case "70":
            case "90":
            case "91":
            case "92":
            case "100":
                paybackStatusDes = "已结案";
                timeDes = "结案时间";
                break;
        }
        viewHolder.paybackStatusView.setText(paybackStatusDes);
        // The time string must parse as a long for DateUtils.formatTimestamp, and the label and
        // the formatted time are joined by two spaces.
        viewHolder.taskCompleteTimeView.setText(timeDes
                + "  "
                + DateUtils.formatTimestamp(
                Long.valueOf(refundListBean.getTime()),
                "yyyy.MM.dd  HH:mm"));
        String overdueDay = refundListBean.getOverdue();
        String recordCount = refundListBean.getRecord_num();
        String paybackAmount = refundListBean.getAlready_refund_total();
        // Raw strings get unit suffixes appended, e.g. overdue "12" shows "12天" and record count
        // "3" shows "3次".
        viewHolder.overdueDayView.setText(overdueDay + "天");
        viewHolder.recordCountView.setText(recordCount + "次");
        if (showRefundAmount == 0) {
            /* 隐藏还款总额 */
            viewHolder.paybackAmountView.setVisibility(View.GONE);
            viewHolder.paybackAmountTitleView.setVisibility(View.GONE);
        } else {
            viewHolder.paybackAmountView.setVisibility(View.VISIBLE);
            viewHolder.paybackAmountTitleView.setVisibility(View.VISIBLE);
            // An empty repaid amount clears the text instead of formatting it, so a recycled row
            // does not keep the previous debtor's amount.
            if (!TextUtils.isEmpty(paybackAmount)) {
                String paybackAmountFormatted = TextFormatUtil.formatAmount(
                        paybackAmount, "#,###.00");
                viewHolder.paybackAmountView.setText(paybackAmountFormatted
                        + "元");
            } else {
                viewHolder.paybackAmountView.setText("");
            }
        }
        return rowView;
    }

    /**
     * Cache of one row's child views, attached as the row's tag when the row is first inflated.
     */
    class PersonTaskViewHolder {
        View divider;
        TextView debtNumberView;
        TextView debtorNameView;
        TextView paybackStatusView;
        TextView overdueDayLabel;
        TextView overdueDayView;
        TextView recordCountLabel;
        TextView recordCountView;
        View dividerLine;
        TextView taskCompleteTimeView;
        TextView paybackAmountView;
        TextView paybackAmountTitleView;
    }
}
