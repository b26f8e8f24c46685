/*
 * Lists mission type names in a pop-up, coloring the row at selectedIndex with the main color and
 * all others with the normal color.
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
 * 任务类型
 */
public class MissionTypePopAdapter extends BaseListAdapter<String> {
    /**
     * Set by the constructor. An index outside the list highlights no row.
     */
    private int selectedIndex;

    public MissionTypePopAdapter(Context context, List<String> items, int index) {
        super(context, items);
        this.selectedIndex =index;
    }

    /**
     * Stores the new index and then calls notifyDataSetChanged, so visible rows are rebound with
     * the new colors at once.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mission_type_pop_item_view, viewGroup, false);
        }
        TextView titleTv = view.findViewById(R.id.mission_type_pop_title);
        titleTv.setText(items.get(i));
        if (i == selectedIndex) {
            titleTv.setTextColor(context.getResources().getColor(R.color.colorMain));
        } else {
            titleTv.setTextColor(context.getResources().getColor(R.color.colorNormal));
        }
        return view;
    }
}
