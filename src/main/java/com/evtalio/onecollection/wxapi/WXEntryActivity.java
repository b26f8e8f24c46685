/*
 * Shows a share sheet for one news item. It sends the item to a WeChat chat, WeChat Moments or QQ,
 * or copies the item's link. onCreate registers the WeChat API and passes it the launching intent,
 * creates the Tencent instance for QQ, then sets the layout and the click handlers. initData
 * builds the title and URL from a MoreInfoBean extra. WeChat results arrive in onResp, including
 * those delivered later through onNewIntent. QQ results reach onComplete, onError or onCancel
 * through onActivityResult. Share results, link copying, the cancel button and outside taps all
 * end in finishWithAnimation.
 */
package com.evtalio.onecollection.wxapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.BaseWhiteActivity;
import com.evtalio.onecollection.bean.MoreInfoBean;
import com.evtalio.onecollection.databinding.WxEntryBinding;
import com.evtalio.onecollection.util.AppUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class WXEntryActivity extends BaseWhiteActivity implements IWXAPIEventHandler, IUiListener {

    private IWXAPI wxApi;
    private WxEntryBinding binding;
    private MoreInfoBean moreInfo;
    private int shareId;
    private String shareTitle;
    private String shareUrl;
    private Tencent tencent;

    /**
     * Wraps shareUrl in a webpage object titled shareTitle. The scene picks the target:
     * WXSceneSession for a chat and WXSceneTimeline for Moments. The activity finishes right after
     * sending and does not wait for onResp.
     */
    private void shareToWeChat(int scene) {
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = shareUrl;
        WXMediaMessage webMediaMsg = new WXMediaMessage(webPageObject);
        webMediaMsg.title = shareTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = webMediaMsg;
        req.scene = scene;
        wxApi.sendReq(req);

        finishWithAnimation();
    }

    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected void initData() {
        // If the extra is missing, shareId stays 0 and shareTitle and shareUrl stay null, so copy
        // link takes its failure branch.
        moreInfo = (MoreInfoBean) getIntent().getSerializableExtra("more_info_bean");
        if (moreInfo != null) {
            shareId = moreInfo.getId();
            shareTitle = moreInfo.getTitle();
            // The URL is the stored base URL (or the default when none is stored) followed by
            // h5/news.html?id= and the id. For example, id 42 gives base + h5/news.html?id=42.
            shareUrl = PreferenceUtil.getConfigString("base_url_key", "https://www.app.example/") + "h5/news.html?id=" + shareId;
        }
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wx_entry);
    }

    private void initListeners() {
        binding.outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });

        binding.shareView.share2wechatSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for the WeChat package before sharing. If it is absent, a toast is shown
                // and the sheet stays open.
                if (!AppUtils.isAppInstalled(WXEntryActivity.this, "com.tencent.mm")) {
                    ToastUtils.showToast("没有安装微信，请前往商店下载");
                    return;
                }
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
            }
        });
        binding.shareView.share2wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isAppInstalled(WXEntryActivity.this, "com.tencent.mm")) {
                    ToastUtils.showToast("没有安装微信，请前往商店下载");
                    return;
                }
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        binding.shareView.share2qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
            }
        });
        binding.shareView.copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty shareUrl means initData found no item. Both branches close the sheet
                // after their toast.
                if (!TextUtils.isEmpty(shareUrl)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("onecollection", shareUrl);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast("复制链接成功");
                    finishWithAnimation();
                } else {
                    ToastUtils.showToast("复制链接失败，请退出界面重试");
                    finishWithAnimation();
                }
            }
        });
    }

    /**
     * overridePendingTransition comes right after finish so that the fade animations replace the
     * default exit transition.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void shareToQq() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", shareTitle);
        bundle.putString("targetUrl", shareUrl);
        bundle.putString("appName", "示例应用");
        // Passes this activity as the IUiListener, so the outcome comes back to onComplete,
        // onError or onCancel.
        tencent.shareToQQ(this, bundle, this);
    }

    private void unregisterWxApi() {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi = null;
        }
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Lets the WeChat SDK inspect the launching intent. When that intent carries a share
        // result, the SDK calls onResp on this handler.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onError(UiError uiError) {
        finishWithAnimation();
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void onComplete(Object o) {
        finishWithAnimation();
        ToastUtils.showToast("分享成功");
    }

    @Override
    public void onCancel() {
        finishWithAnimation();
        ToastUtils.showToast("取消分享了");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the QQ share result into the IUiListener callbacks below.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWxApi();
        initTencent();
        initBinding();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the WeChat API and clears the field when the activity is destroyed.
        unregisterWxApi();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it goes to the WeChat
        // SDK, which may then deliver a result to onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        // Only ERR_OK and ERR_USER_CANCEL have their own messages. Every other code shows the
        // generic failure toast.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享了";
                break;
            default:
                result = "分享失败";
                break;
        }
        ToastUtils.showToast(result);

        finishWithAnimation();
    }
}
