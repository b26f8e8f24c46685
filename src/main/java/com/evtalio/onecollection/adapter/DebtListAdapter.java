/*
 * Fills a popup list of debts, one row per DebtInfoBean, showing task code, total amount due and
 * overdue days, with a selection marker on one row. Rows are recycled through a ViewHolder kept in
 * the view's tag. setSelectedPosition only records the index without redrawing, so the caller must
 * refresh the list to show the change.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.DebtInfoBean;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

/**
 * 债务列表弹出框的adapter
 */
public class DebtListAdapter extends BaseListAdapter<DebtInfoBean> {

    /**
     * -1 matches no row, so no marker is selected until a position is set.
     */
    private int selectedPosition = -1;

    public DebtListAdapter(Context context, List<DebtInfoBean> data) {
        super(context, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its views cached in the tag only when there is no recycled
        // view; otherwise the cached holder is reused.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.debt_list_pop_item, parent, false);
            holder = new ViewHolder();
            holder.statusIcon = convertView.findViewById(R.id.select_status_icon);
            holder.divider = convertView.findViewById(R.id.debt_pop_list_divider);
            holder.taskNum = convertView.findViewById(R.id.task_num);
            holder.refundAmount = convertView.findViewById(R.id.should_refund_all_amount);
            holder.overdueDay = convertView.findViewById(R.id.overdue_day);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        DebtInfoBean infoBean = items.get(position);
        holder.statusIcon.setSelected(selectedPosition == position);
        // The divider is hidden on the last row only, e.g. with 4 items position 3 has none.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.taskNum.setText(infoBean.getTask_code());
        // The amount is formatted with the "#,###.00" pattern and given a currency suffix; overdue
        // days get a day suffix.
        holder.refundAmount.setText(TextFormatUtil.formatAmount(infoBean.getShould_refund_total(), "#,###.00") + "元");
        holder.overdueDay.setText(infoBean.getOverdue_day() + "天");

        return convertView;
    }

    class ViewHolder {
        ImageView statusIcon;
        View divider;
        TextView taskNum;
        TextView refundAmount;
        TextView overdueDay;
    }
}
