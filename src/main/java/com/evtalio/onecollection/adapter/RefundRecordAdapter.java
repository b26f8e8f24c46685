/*
 * Binds RefundListBean items into new_payback_record_item rows. Each row shows the creditor, push
 * and refund times, refund method, four amounts, and an optional debtor name and card number.
 * Child views are cached in a ViewHolder kept on the row's tag. setData replaces the list without
 * notifying, so the caller triggers the refresh. getItem returns the bean at a position.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.RefundListBean;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class RefundRecordAdapter extends BaseListAdapter<RefundListBean> {

    public RefundRecordAdapter(Context context, List<RefundListBean> items) {
        super(context, items);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<RefundListBean> data) {
        // Replaces only the list reference; notifyDataSetChanged is not called here.
        this.items = data;
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean itself, so a click handler can read it back by position.
        return items.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are found once when a row is inflated; recycled rows take them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_payback_record_item, parent, false);
            holder = new ViewHolder();
            holder.creditorName = convertView.findViewById(R.id.creditor_name);
            holder.pushTime = convertView.findViewById(R.id.push_time);
            holder.refundTime = convertView.findViewById(R.id.refund_time);
            holder.refundWay = convertView.findViewById(R.id.refund_way);
            holder.refundTotal = convertView.findViewById(R.id.refund_total);
            holder.refundPrincipal = convertView.findViewById(R.id.refund_principal);
            holder.refundInterest = convertView.findViewById(R.id.refund_interest);
            holder.refundCompensation = convertView.findViewById(R.id.refund_compensation);
            holder.debtorNameRl = convertView.findViewById(R.id.debtor_name_rl);
            holder.debtorName = convertView.findViewById(R.id.debtor_name);
            holder.debtorCardNoRl = convertView.findViewById(R.id.debtor_card_no_rl);
            holder.debtorCardNo = convertView.findViewById(R.id.debtor_card_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RefundListBean bean = items.get(position);
        //委托方
        String creditorName = bean.getCreditor_name();
        // Creditor, times, method and amounts are written only when non-empty; an empty value
        // clears the row's text.
        if (!TextUtils.isEmpty(creditorName)) {
            holder.creditorName.setText(creditorName);
        } else {
            holder.creditorName.setText("");
        }
        //推送时间
        String pushTime = bean.getCreate_time();
        if (!TextUtils.isEmpty(pushTime)) {
            // The push time is a numeric string that must parse as a long. It is formatted as
            // year.month.day, two spaces, then hours:minutes.
            String pushTimeString = DateUtils.formatTimestamp(Long.valueOf(pushTime).longValue(), "yyyy.MM.dd  HH:mm");
            holder.pushTime.setText(pushTimeString);
        } else {
            holder.pushTime.setText("");
        }
        //回款时间
        String refundTime = bean.getRefund_time();
        if (!TextUtils.isEmpty(refundTime)) {
            // The refund time goes through the same parsing and pattern as the push time.
            String refundTimeString = DateUtils.formatTimestamp(Long.valueOf(refundTime).longValue(), "yyyy.MM.dd  HH:mm");
            holder.refundTime.setText(refundTimeString);
        } else {
            holder.refundTime.setText("");
        }
        //回款方式
        String repayMethod = bean.getRefund_way();
        if (!TextUtils.isEmpty(repayMethod)) {
            // Refund way "0" and "1" map to two fixed labels; any other non-empty value gets a
            // third label.
            String repayMethdString = "0".equals(repayMethod) ? "\u7ebf\u4e0a\u8fd8\u6b3e" :
                    "1".equals(repayMethod) ? "\u7ebf\u4e0b\u8fd8\u6b3e" : "\u7ebf\u4e0b\u8fd8\u6b3e\u5e73\u8d26";
            holder.refundWay.setText(repayMethdString);
        } else {
            holder.refundWay.setText("");
        }
        //回款金额
        String refundAmount = bean.getRefund_total();
        if (!TextUtils.isEmpty(refundAmount)) {
            // Each of the four amounts is formatted with #,###.00, a grouped pattern with two
            // fixed fraction digits, and given the same unit suffix.
            refundAmount = TextFormatUtil.formatAmount(refundAmount, "#,###.00") + "\u5143";
            holder.refundTotal.setText(refundAmount);
        } else {
            holder.refundTotal.setText("");
        }
        //本金
        String refundPrincipal = bean.getRefund_principal();
        if (!TextUtils.isEmpty(refundPrincipal)) {
            refundPrincipal = TextFormatUtil.formatAmount(refundPrincipal, "#,###.00") + "\u5143";
            holder.refundPrincipal.setText(refundPrincipal);
        } else {
            holder.refundPrincipal.setText("");
        }
        //利息
        String refundInterest = bean.getRefund_interest();
        if (!TextUtils.isEmpty(refundInterest)) {
            refundInterest = TextFormatUtil.formatAmount(refundInterest, "#,###.00") + "\u5143";
            holder.refundInterest.setText(refundInterest);
        } else {
            holder.refundInterest.setText("");
        }
        //补偿金额
        String refundCompensation = bean.getRefund_compensation();
        if (!TextUtils.isEmpty(refundCompensation)) {
            refundCompensation = TextFormatUtil.formatAmount(refundCompensation, "#,###.00") + "\u5143";
            holder.refundCompensation.setText(refundCompensation);
        } else {
            holder.refundCompensation.setText("");
        }
        //还款人
        String debtorName = bean.getDebtor_name();
        // Debtor name and card number are optional: an empty value hides the whole row rather than
        // clearing its text, so the row takes no space.
        if (TextUtils.isEmpty(debtorName)) {
            holder.debtorNameRl.setVisibility(View.GONE);
        } else {
            holder.debtorNameRl.setVisibility(View.VISIBLE);
            holder.debtorName.setText(debtorName);
        }


        //还款账号
        String cardNo = bean.getCard_no();
        if (TextUtils.isEmpty(cardNo)) {
            holder.debtorCardNoRl.setVisibility(View.GONE);
        } else {
            holder.debtorCardNoRl.setVisibility(View.VISIBLE);
            holder.debtorCardNo.setText(cardNo);
        }
        return convertView;
    }

    /**
     * Child views of one row, found once at inflation.
     */
    class ViewHolder {
        TextView creditorName;
        TextView pushTime;
        TextView refundTime;
        TextView refundWay;
        TextView refundTotal;
        TextView refundPrincipal;
        TextView refundInterest;
        TextView refundCompensation;
        RelativeLayout debtorNameRl;
        TextView debtorName;
        RelativeLayout debtorCardNoRl;
        TextView debtorCardNo;
    }
}
