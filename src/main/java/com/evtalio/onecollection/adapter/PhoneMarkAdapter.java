/*
 * Lists phone-mark labels as strings. The row at selectedIndex is drawn with white text and the
 * selected state, and every other row uses the main color. setSelectedIndex only moves that index,
 * and the change appears on the next getView.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;

import java.util.List;

public class PhoneMarkAdapter extends BaseListAdapter<String> {
    /**
     * Starts at 3, so the fourth label is highlighted until the caller sets another index.
     */
    private int selectedIndex = 3;

    public PhoneMarkAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.phone_mark_item,
                    parent, false);
        }
        TextView textView = rowView.findViewById(R.id.phone_mark_status);
        // Both branches set the color and the selected state, because a recycled row may still
        // carry the other look.
        if (position == selectedIndex) {
            textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            textView.setSelected(true);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.colorMain));
            textView.setSelected(false);
        }
        textView.setText(items.get(position));
        return rowView;
    }
}
