/*
 * Full-screen gallery that pages through the URLs passed in "image_urls", starting at
 * "currentPosition". A counter shows the one-based page and the total. The adapter receives the
 * list, the pager jumps to the start page, and a page listener keeps currentPosition and the
 * counter in step.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.PhotoPagerAdapter;
import com.evtalio.onecollection.view.PhotoViewPager;

import java.util.Arrays;
import java.util.List;

public class PhotoViewActivity extends AppCompatActivity {
    private PhotoViewPager viewPager;
    private TextView countView;
    private int currentPosition;
    private List<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android rejects the
        // request once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);
        initViews();
        initData();
    }

    private void initViews() {
        viewPager = findViewById(R.id.view_pager_photo);
        countView = findViewById(R.id.tv_image_count);
    }

    private void initData() {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("currentPosition", 0);
        String[] urls = intent.getStringArrayExtra("image_urls");
        // Arrays.asList wraps the array as a fixed-size list, which the adapter and the counter
        // share.
        imageUrls = Arrays.asList(urls);
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(imageUrls, this);
        viewPager.setAdapter(photoPagerAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        // currentPosition + 1 is added before string concatenation because evaluation runs left to
        // right. With 5 images, index 0 reads "1/5".
        countView.setText(currentPosition + 1 + "/" + imageUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                countView.setText(currentPosition + 1 + "/" + imageUrls.size());
            }
        });
    }
}
