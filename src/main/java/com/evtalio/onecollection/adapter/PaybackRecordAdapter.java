/*
 * Renders payback record rows from PaybackBean items into the same finished_task_item layout the
 * finished-task list uses, adding the already refunded amount. Child views are cached in a
 * ViewHolder stored as the row's tag. setData and addData change the list without notifying, so
 * the caller must call notifyDataSetChanged afterwards. getEntrustId reads an item's entrust id by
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
import com.evtalio.onecollection.bean.PaybackBean;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class PaybackRecordAdapter extends BaseListAdapter<PaybackBean> {

    public PaybackRecordAdapter(Context context, List<PaybackBean> items) {
        super(context, items);
    }

    /**
     * Returns the entrust id of the item at a position; the index must be inside the current list.
     */
    public String getEntrustId(int position) {
        return items.get(position).getEntrust_id();
    }

    public void setData(List<PaybackBean> data) {
        // Replaces the list reference, so later addData calls append to this object.
        this.items = data;
    }

    public void addData(List<PaybackBean> data) {
        // Appends in place, so the list must be non-null and modifiable.
        this.items.addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Unlike the finished-task list, this holder does not look up payback_amount_title, so
        // that view keeps the visibility set in the layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.finished_task_item, parent, false);
            holder = new ViewHolder();
            holder.bigDivider = convertView.findViewById(R.id.big_divider);
            holder.debtNumber = convertView.findViewById(R.id.debt_number);
            holder.debtorName = convertView.findViewById(R.id.debtor_name_tv);
            holder.paybackStatus = convertView.findViewById(R.id.payback_status);
            holder.taskAddress = convertView.findViewById(R.id.task_address_tv);
            holder.completeTime = convertView.findViewById(R.id.task_complete_time);
            holder.paybackAmountContent = convertView.findViewById(R.id.payback_amount_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows the big divider; recycled rows must hide it again.
        if (position == 0) {
            holder.bigDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bigDivider.setVisibility(View.GONE);
        }
        PaybackBean bean = items.get(position);
        holder.debtNumber.setText(TextFormatUtil.formatAmount(bean.getShould_refund_total(), "#,###.00"));
        holder.debtorName.setText(bean.getDebtor_name());
        // Status "62" chooses one fixed label and one time prefix. Every other status, null
        // included, chooses the other pair.
        holder.paybackStatus.setText("62".equals(bean.getStatus()) ? "\u5df2\u7ed3\u6848" : "\u5df2\u9000\u5355");
        holder.taskAddress.setText(bean.getAddress());
        String time = "62".equals(bean.getStatus()) ? "\u7ed3\u6848\u65f6\u95f4  " : "\u9000\u5355\u65f6\u95f4  ";
        // The update time string is parsed as a long and formatted as year.month.day, two spaces,
        // then hours:minutes.
        holder.completeTime.setText(time + DateUtils.formatTimestamp(Long.valueOf(bean.getUpdate_time()).longValue(), "yyyy.MM.dd  HH:mm"));
        String paybackTotal = bean.getAlready_refund_amount();
        // An empty amount clears the text; a present one gets two fraction digits and a
        // unit suffix.
        if (!TextUtils.isEmpty(paybackTotal)) {
            paybackTotal = TextFormatUtil.formatAmount(paybackTotal, "#,###.00") +"\u5143";
            holder.paybackAmountContent.setText(paybackTotal);
        } else {
            holder.paybackAmountContent.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        View bigDivider;
        TextView debtNumber;
        TextView debtorName;
        TextView paybackStatus;
        TextView taskAddress;
        TextView completeTime;
        TextView paybackAmountContent;
    }
}
