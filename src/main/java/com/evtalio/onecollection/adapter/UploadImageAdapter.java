/*
 * Shows picked image paths followed by one add cell: getCount is the base count plus one, and the
 * position equal to items.size() is the add cell. Image cells load their path with Glide and show
 * a delete badge that sends the cell's position to the SelectListener. The add cell shows a plus
 * drawable and calls the ActionListener when tapped.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.interfaces.ActionListener;
import com.evtalio.onecollection.interfaces.SelectListener;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends BaseListAdapter<String> {

    /**
     * 取消图片上传事件监听
     */
    private SelectListener onCancelUploadListener;
    private ActionListener onAddImageListener;

    public UploadImageAdapter(Context context, List<String> imagePathList) {
        super(context, imagePathList);
    }

    public void setOnCancelUploadListener(SelectListener onCancelUploadListener) {
        this.onCancelUploadListener = onCancelUploadListener;
    }

    public void setOnAddImageListener(ActionListener onAddImageListener) {
        this.onAddImageListener = onAddImageListener;
    }

    /**
     * Replaces the list reference; getView reads items directly, so the add cell moves to the new
     * list's size.
     */
    public void setImageList(ArrayList<String> imagePathList) {
        this.items = imagePathList;
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.upload_img_item,
                    parent, false);
        }
        ImageView imageView = (ImageView) rowView
                .findViewById(R.id.upload_img_item_iv);
        ImageView deleteImg = rowView.findViewById(R.id.cancel_upload);
        // The delete listener is set on every cell, but the add cell hides the badge, so only
        // image cells can fire it.
        deleteImg.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             onCancelUploadListener.onSelected(position);
                                         }
                                     }
        );

        // With five images the add cell's image is hidden, so no more can be added; with two
        // images, positions 0 and 1 are thumbnails and position 2 is the plus cell.
        if (items.size() == 5 && position == items.size()) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        //设置非添加照片按钮
        if (position != items.size()) {
            com.bumptech.glide.Glide.with(context).load(items.get(position))
                    .into(imageView);
            deleteImg.setVisibility(View.VISIBLE);
            // The click handler is cleared here because a recycled view may have been the add cell
            // before.
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }
        //设置添加照片按钮
        else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.img_write_plus));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddImageListener.onAction();
                }
            });
            deleteImg.setVisibility(View.GONE);
        }
        return rowView;
    }
}
