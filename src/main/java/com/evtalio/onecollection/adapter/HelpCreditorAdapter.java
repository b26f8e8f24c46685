/*
 * Lists help-type names in a popup and marks a row selected when tags contains its position as a
 * string, e.g. tags "0" and "2" mark the first and third rows. setTags replaces the tag list and
 * redraws, and getView inflates a fresh binding on every call instead of reusing the recycled
 * view.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.ApplyForHelpCreditorPopItemBinding;

import java.util.List;

/**
 * 申请协助时，协助类型的弹出列表的adapter
 */
public class HelpCreditorAdapter extends BaseListAdapter<String> {

    public HelpCreditorAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public void setTags(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ApplyForHelpCreditorPopItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.apply_for_help_creditor_pop_item, viewGroup, false);
        String item = items.get(i);
        binding.creditorName.setText(item);
        binding.selectStatusIcon.setSelected(tags.contains(String.valueOf(i)));
        // The divider is hidden only on the last row.
        binding.dividerLine.setVisibility(i==getCount()-1?View.GONE:View.VISIBLE);
        return binding.getRoot();
    }
}
