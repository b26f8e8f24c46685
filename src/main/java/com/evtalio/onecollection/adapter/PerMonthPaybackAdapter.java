/*
 * Shows one row per PerMouthPaybackDataBean, pairing its time label with its refunded amount. The
 * amount is formatted with the pattern #,###, which groups thousands and has no fraction digits.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.PerMouthPaybackDataBean;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class PerMonthPaybackAdapter extends BaseListAdapter<PerMouthPaybackDataBean> {
    public PerMonthPaybackAdapter(Context context, List<PerMouthPaybackDataBean> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.per_mouth_payback_count_item, parent, false);
        }
        // Both child views are looked up on every bind, because no holder is kept on the tag.
        TextView mouthDes = convertView.findViewById(R.id.payback_count_mouth);
        TextView numDes = convertView.findViewById(R.id.payback_count_number);
        PerMouthPaybackDataBean bean = items.get(position);
        // An empty amount or time clears the text of a recycled view.
        if (!TextUtils.isEmpty(bean.getRefund_money())) {
            // This amount has no fraction digits, unlike the two-digit pattern used in the record
            // lists.
            String number = TextFormatUtil.formatAmount(bean.getRefund_money(), "#,###");
            numDes.setText(number);
        } else {
            numDes.setText("");
        }
        if (!TextUtils.isEmpty(bean.getTime())) {
            mouthDes.setText(bean.getTime());
        } else {
            mouthDes.setText("");
        }
        return convertView;
    }
}
