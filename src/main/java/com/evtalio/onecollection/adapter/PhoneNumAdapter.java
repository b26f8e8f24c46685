/*
 * Shows each TelephoneListBean as a contact-name line and a phone-number line, inflating a row
 * only when none is recycled and looking up both text views on every bind.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.TelephoneListBean;

import java.util.List;

public class PhoneNumAdapter extends BaseListAdapter<TelephoneListBean> {
    public PhoneNumAdapter(Context context, List<TelephoneListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.phone_num_item,
                    parent, false);
        }
        TelephoneListBean bean = items.get(position);
        TextView nameView = rowView.findViewById(R.id.contact_name);
        TextView phoneView = (TextView) rowView
                .findViewById(R.id.contact_phone_number);
        // The type description goes in parentheses right after the name, e.g. name "A" with type
        // "B" shows "A(B)"; the number line shows the number as given.
        nameView.setText(bean.getContact_name() + "(" + bean.getType_desc() + ")");
        phoneView.setText(bean.getContact_number());
        return rowView;
    }
}
