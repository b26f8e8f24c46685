/*
 * Entry screen for one entrust that offers recording a new video or viewing the recorded list. It
 * passes the entrust id from the launching intent to whichever of those screens is opened.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.VideoRecordHistoryBinding;

/**
 * 拍摄和历史
 */
public class VideoRecordActivity extends BaseWhiteActivity {

    private VideoRecordHistoryBinding binding;

    /**
     * Read from the "entrust_id" extra in initData and forwarded unchanged to both child screens.
     */
    private String entrustId;

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_record_history);
        binding.titleLayout.title.setText("拍摄");
        binding.titleLayout.titleRightText.setText("记录");
        binding.titleLayout.titleRightText.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        binding.titleLayout.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the recorder for this entrust; this screen is not finished, so returning from
        // recording lands here again.
        binding.btnTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoRecordActivity.this, TakeVideoActivity.class);
                intent.putExtra("entrust_id", entrustId);
                startActivity(intent);
            }
        });

        binding.titleLayout.titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list in browse mode: with is_selectable false the list merges cached
                // pending uploads, and since startActivity awaits no result, the selection it
                // returns is not read here.
                Intent intent = new Intent(VideoRecordActivity.this, VideoListActivity.class);
                intent.putExtra("entrust_id", entrustId);
                intent.putExtra("is_selectable", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        entrustId = getIntent().getStringExtra("entrust_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
