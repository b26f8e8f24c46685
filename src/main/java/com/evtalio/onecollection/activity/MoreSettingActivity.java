/*
 * Settings screen with entries for the feedback and about pages and a logout button. Logout first
 * asks for confirmation in a dialog. Confirming posts to the logout endpoint with the stored
 * session key, and the HTTP callback hands its result to messageHandler. On either accepted code,
 * the handler opens the login screen, asks the main screen to close through EventBus, finishes
 * this screen and clears the push alias; any other result shows a toast.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.HttpUtil;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.api.UrlUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class MoreSettingActivity extends BaseActivity {

    private ImageView returnButton;

    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutUsLayout;
    private TextView logoutButton;

    /**
     * The handler is created on the thread that constructs the activity, so handleMessage runs
     * there rather than on the thread that delivers the HTTP callback.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ResponseBean responseBean = (ResponseBean) msg.obj;
            // A failed request sends an empty message whose obj is null, so network failures end
            // up here.
            if (responseBean == null) {
                ToastUtils.showToast("连接超时，请检查网络设置");
                return;
            }

            // Both codes are treated as a completed logout.
            if ("0".equals(responseBean.getCode()) || "100003".equals(responseBean.getCode())) {
                ActivityNavigator.startActivity(MoreSettingActivity.this, LoginActivity.class);
                // Posted as a plain string event for the subscriber that closes the main screen.
                EventBus.getDefault().post("close_main_activity");
                finish();
                // Clears the JPush alias, so pushes aimed at the logged-out user's alias no longer
                // reach this device.
                JPushInterface.setAlias(getApplicationContext(), "", null);
            } else {
                ToastUtils.showToast(responseBean.getMsg());
            }

        }
    };


    private void initViews() {
        setContentView(R.layout.activity_more_setting);

        returnButton = findViewById(R.id.return_btn);
        feedbackLayout = findViewById(R.id.feedback_rl);
        aboutUsLayout = findViewById(R.id.about_us_rl);
        logoutButton = findViewById(R.id.log_out_btn);
    }


    private void setListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivity(MoreSettingActivity.this, FeedBackActivity.class);
            }
        });

        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivity(MoreSettingActivity.this, AboutUsActivity.class);
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DialogHelper returns the dialog at index 0 and its confirm view at index 1, and
                // the casts below rely on that order.
                final List<Object> viewHolder = DialogHelper.showDialog(MoreSettingActivity.this,
                        "是否确认退出示例APP?", "是", "否");

                final AlertDialog dialog = (AlertDialog) viewHolder.get(0);
                TextView okView = (TextView) viewHolder.get(1);

                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the request starts, so it is not left open
                        // while the request waits for a reply.
                        dialog.dismiss();

                        // The request has no body; the session key is passed to UrlUtils.buildUrl
                        // along with the logout path.
                        HttpUtil.postJson(UrlUtils.buildUrl("onecollection_app/logout", PreferenceUtil.getString2(MoreSettingActivity.this, "session_key")), null, new ResponseCallback() {
                            @Override
                            public void onSuccess(ResponseBean responseBean) {
                                Message message = Message.obtain();
                                message.obj = responseBean;
                                // Hands the response to messageHandler, so screen changes and
                                // toasts run on the handler's thread.
                                messageHandler.sendMessage(message);
                            }

                            @Override
                            public void onFailure(Call call, IOException exception) {
                                // The handler reads only obj, so the -99 code is never inspected;
                                // the null obj selects the timeout toast.
                                messageHandler.sendEmptyMessage(-99);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
    }


}
