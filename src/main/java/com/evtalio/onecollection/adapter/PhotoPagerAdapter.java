/*
 * Pages through images given as URL strings, one zoomable PhotoView per page loaded with Glide;
 * tapping a photo finishes the host activity with a fade animation. Each page view is added to the
 * container in instantiateItem and returned as its own key. So isViewFromObject compares by
 * identity, and destroyItem removes that same view.
 */
package com.evtalio.onecollection.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private AppCompatActivity activity;

    public PhotoPagerAdapter(List<String> imageUrls, AppCompatActivity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    // 返回POSITION_NONE，刷新时重建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position must lie within imageUrls, whose size getCount reports.
        String imageUrl = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);
        // 使用Glide加载图片
        com.bumptech.glide.Glide.with(activity).load(imageUrl).into(photoView);
        container.addView(photoView);
        // 点击图片时关闭页面
        uk.co.senab.photoview.PhotoViewAttacher photoViewAttacher = new uk.co.senab.photoview.PhotoViewAttacher(photoView);
        // Finishing closes the whole viewer rather than just the page, and
        // overridePendingTransition right after finish swaps in the alpha fade animations.
        photoViewAttacher.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                activity.finish();
                activity.overridePendingTransition(R.anim.alpha_in,
                        R.anim.alpha_out);

            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null URL list gives zero pages instead of throwing.
        if (imageUrls != null) {
            return imageUrls.size();
        } else {
            return 0;
        }
    }
}
