/*
 * Binds MoreInfoBean items into more_info_item_view rows through a generated data binding class.
 * Each row shows a cover image loaded with Glide, the title and the creation date. The binding
 * object is kept as the row's tag, so recycled rows skip inflation and view lookup. setData swaps
 * the list and refreshes the view in one call.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MoreInfoBean;
import com.evtalio.onecollection.databinding.MoreInfoItemViewBinding;
import com.evtalio.onecollection.util.DateUtils;

import java.util.List;

/**
 * desc:更多信息列表
 */
public class MoreInfoAdapter extends BaseListAdapter<MoreInfoBean> {
    public MoreInfoAdapter(Context context, List<MoreInfoBean> items) {
        super(context, items);
    }

    public void setData(List<MoreInfoBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MoreInfoItemViewBinding b;
        if (view == null) {
            // A new row is inflated through DataBindingUtil, and its binding is stored on the root
            // view's tag, where the else branch reads it back.
            b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.more_info_item_view, viewGroup, false);
            view = b.getRoot();
            view.setTag(b);
        } else {
            b = (MoreInfoItemViewBinding) view.getTag();
        }
        MoreInfoBean bean = items.get(i);
        String url = bean.getCover_picture();
        // Glide shows the img_defect drawable while the cover loads. Loading into a recycled image
        // view replaces the earlier request made for that view.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_defect)
                .into(b.coverImg);
        // An empty or null title clears whatever text the view already has.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            b.infoTitle.setText(bean.getTitle());
        } else {
            b.infoTitle.setText("");
        }
        // The creation timestamp is formatted as year.month.day.
        String timeString = DateUtils.formatTimestamp(bean.getCreate_time(), "yyyy.MM.dd");
        b.createTime.setText(timeString);
        return view;
    }
}
