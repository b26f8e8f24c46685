/*
 * Shows one news item in a WebView and lets the user pass that item on to the sharing screen.
 * initData reads the MoreInfoBean extra and builds detailUrl from the stored base URL and the item
 * id. onCreate then builds the views, which load that URL, and wires the back and share buttons.
 * initViews uses detailUrl, so initData must already have run when initViews is called.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MoreInfoBean;
import com.evtalio.onecollection.databinding.MoreInfoDetailBinding;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.wxapi.WXEntryActivity;

/**
 * 资讯详情界面
 */
public class MoreInfoDetailActivity extends BaseWhiteActivity {

    private MoreInfoDetailBinding binding;
    private MoreInfoBean moreInfoBean;
    private String detailUrl;
    private int newsId;

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_info_detail);
        binding.whiteTitle.title.setText("详情");
        binding.whiteTitle.titleRightBtn.setVisibility(View.VISIBLE);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, while their on-screen zoom buttons
        // are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API level 21, so older devices skip the call and
        // keep their default mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // If the intent carried no bean, initData never set detailUrl, so it is still null here.
        binding.webView.loadUrl(detailUrl);
    }

    private void setListeners() {
        binding.whiteTitle.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.whiteTitle.titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreInfoDetailActivity.this, WXEntryActivity.class);
                // Passes the same bean under the same "more_info_bean" key that this screen was
                // opened with.
                intent.putExtra("more_info_bean", moreInfoBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        moreInfoBean = (MoreInfoBean) getIntent().getSerializableExtra("more_info_bean");
        if (moreInfoBean != null) {
            newsId = moreInfoBean.getId();
            // For id 42 this appends h5/news.html?id=42 to the stored "base_url_key" value, or to
            // the shown default when none is stored.
            detailUrl = PreferenceUtil.getConfigString("base_url_key", "https://www.service.example/") + "h5/news.html?id=" + newsId;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
    }


}
