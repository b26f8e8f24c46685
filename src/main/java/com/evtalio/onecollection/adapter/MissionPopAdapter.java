/*
 * Shows strings in a pop-up list. The row at selectedIndex gets the main color and every other row
 * the normal color, and the divider below the last row is hidden. getItem returns the string
 * itself.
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
 * 任务弹出列表，选中项高亮
 */
public class MissionPopAdapter extends BaseListAdapter<String> {
    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    private int selectedIndex;

    public MissionPopAdapter(Context context, List<String> items) {
        super(context, items);
    }

    /**
     * Only stores the index; the caller must refresh the list view for the highlight to move.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mission_pop_item, viewGroup, false);
        }
        TextView tvItem = view.findViewById(R.id.mission_pop_item_title);
        if (i == selectedIndex) {
            tvItem.setTextColor(context.getResources().getColor(R.color.colorMain));
        } else {
            tvItem.setTextColor(context.getResources().getColor(R.color.colorNormal));
        }
        tvItem.setText(items.get(i));
        View v = view.findViewById(R.id.divider_line);
        // The last row has no divider. Other rows set it visible again because recycled views may
        // have had it hidden.
        if (i == items.size() - 1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
