/*
 * Shows the rules page in a WebView, with a back button that closes the screen. The page address
 * is read from configuration when the screen is created.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.util.PreferenceUtil;

/**
 * 规则页面，以网页形式展示
 *
 */
public class RulesActivity extends BaseActivity {

	private ImageView returnButton;	// 返回按钮
	private WebView webView;		// 加载规则文档

	private void initViews() {
		setContentView(R.layout.activity_rules);
		this.webView = findViewById(R.id.web_view);
		this.returnButton = findViewById(R.id.return_btn);
	}

	/**
	 * 初始化监听器
	 *
	 */
	private void initListeners() {

		this.returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The base address comes from the "base_url_key" setting, or from the built-in default
		// when the key is unset. "index.html" is appended directly, so the base must end with a
		// slash.
		webView.loadUrl(PreferenceUtil.getConfigString("base_url_key", "https://www.app-host.example/") + "index.html");

		// Returning true after loading the URL in the same view keeps followed links inside this
		// WebView instead of handing them to another app.
		this.webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();
	}
}
