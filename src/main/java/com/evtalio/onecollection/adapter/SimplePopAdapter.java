/*
 * Backs a simple pop-up list of strings, reusing the mission_pop_item layout and writing each
 * string into its title view. Unlike the mission pop-up, it does no highlighting and no divider
 * handling.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;

import java.util.List;

/**
 * desc:简单列表弹出框
 */

public class SimplePopAdapter extends BaseListAdapter<String> {
    public SimplePopAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public void setData(List<String> items ){
        // Swaps the list without notifying; the caller must refresh the list view.
        this.items =items;
    }

    @Override
    public Object getItem(int i) {
        // Returns the string at the position, so a click handler can read the chosen text.
        return items.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mission_pop_item,
                    viewGroup, false);
        }

        TextView tvItem = view.findViewById(R.id.mission_pop_item_title);
        tvItem.setText(items.get(i));
        return view;
    }
}
