/*
 * Feeds picture URLs into a grid, inflating one image cell per URL and loading it with Glide, with
 * the same drawable shown while loading and on failure.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evtalio.onecollection.R;

public class DebtorPicAdapter extends BaseAdapter {

    private final Context context;

    private final String[] picUrls;

    public DebtorPicAdapter(Context context, String[] picUrls) {
        this.context = context;
        this.picUrls = picUrls;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid.
        return picUrls == null ? 0 : picUrls.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is provided; callers work by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled cell is passed; a recycled cell has its image
            // replaced by a new Glide load.
            convertView = LayoutInflater.from(context).inflate(R.layout.debtor_info_pic_item, parent, false);
        }
        ImageView pic = convertView.findViewById(R.id.debtor_info_pic);
        Glide.with(context).load(picUrls[position]).placeholder(R.drawable.ic_details_defect).error(R.drawable.ic_details_defect).into(pic);
        return convertView;
    }

}
