/*
 * Collects a free-text feedback message and posts it to the feed_back endpoint through a
 * BasicRequest presenter, whose reply comes back through onUploadStep. The commit button's state
 * is the only guard against bad sends: it is live only while the text is non-empty, locked once a
 * request is sent, and unlocked again on any failure step. Step 0 counts as success and closes the
 * page. The presenter field is inherited from BaseActivity and is only touched inside the commit
 * click handler, so it need only exist by the time the user taps.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BasicRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.StringUtils;
import com.evtalio.onecollection.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity implements UploadStepListener {
    /**
     * *****************************view**********************
     */
    private ImageView returnButton;
    /**
     * Source of both the live character counter and the submitted content.
     */
    private EditText feedbackContent;
    /**
     * Shows "n/120". The 120 is fixed text here; this class never checks the length against it.
     */
    private TextView textNumberCounter;
    /**
     * Its alpha and clickable flag together mark its state: 1 when ready, 0.6 when the text is
     * empty, 0.8 while a request is pending.
     */
    private TextView commitButton;

    /**
     * Must run before bindListeners, because every listener there dereferences these fields.
     */
    private void initViews() {
        setContentView(R.layout.activity_feedback);
        returnButton = findViewById(R.id.return_btn);
        feedbackContent = findViewById(R.id.feedback_content_et);
        textNumberCounter = findViewById(R.id.text_number_counter);
        commitButton = findViewById(R.id.commit_feedback);
    }

    /**
     * 绑定事件监听函数
     */
    private void bindListeners() {
        // The back arrow just closes the page; nothing is saved.
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only onTextChanged does work; the other two callbacks are left empty.
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // charSequence is the whole current text, so its length is the total count. For
            // example, typing "abc" sets "3/120" and enables the button, while deleting back to
            // empty dims it to 0.6 and disables it.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //动态数字计数
                if (charSequence.length() > 0) {
                    commitButton.setAlpha(1f);
                    commitButton.setClickable(true);
                } else {
                    commitButton.setAlpha(0.6f);
                    commitButton.setClickable(false);
                }
                textNumberCounter.setText(charSequence.length()+"/120");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Validates the text, sends it, then locks the button until onUploadStep reports back.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = feedbackContent.getText().toString();
                // Empty content returns silently, with no request and no message.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Text containing emoji is refused with a toast, and the button stays clickable so
                // the user can edit and retry.
                if (StringUtils.containsEmoji(content)){
                    ToastUtils.showToast("不要输入表情");
                    return;
                }

                // The request body carries a single "content" field.
                Map<String,String> params = new HashMap<>();
                params.put("content",content);
                // The session key from preferences goes into the URL via buildUrl. The request tag
                // 0 is the same value onUploadStep treats as success.
                presenter.request(UrlUtils.buildUrl("onecollection_app/feed_back",
                        PreferenceUtil.getString2(FeedBackActivity.this, "session_key")),0,params);
                // Locks the button so a second tap cannot send a duplicate while this request is
                // pending. The 0.8 alpha tells this state apart from the 0.6 empty state.
                commitButton.setClickable(false);
                commitButton.setAlpha(0.8f);
            }
        });
    }

    /**
     * Receives the outcome of the tag-0 request. Every failure branch re-enables the commit button
     * so the user can send again.
     */
    @Override
    public void onUploadStep(int step, Object response) {
        switch (step)
        {
            // Success shows a thank-you toast and closes the page, so the button is never
            // unlocked.
            case 0:
                ToastUtils.showToast("提交成功，感谢您对我们做出的反馈");
                finish();
                break;
            // -100 shows the server's ResponseBean in a dialog before unlocking.
            case -100:
                //请求失败后做相应处理
                DialogHelper.showResponseDialog(this,(ResponseBean) response);
                commitButton.setClickable(true);
                commitButton.setAlpha(1f);
                break;
            // -98 and -99 only unlock the button, with no message to the user.
            case -98:
                commitButton.setClickable(true);
                commitButton.setAlpha(1f);
                break;
            case -99:
                commitButton.setClickable(true);
                commitButton.setAlpha(1f);
                break;
        }
    }

    @Override
    protected void initPresenter() {
        // Registers this activity as the listener, so replies arrive in onUploadStep.
        presenter = new BasicRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Listeners are bound before the presenter exists. That order works only because the
        // presenter is first used inside a click.
        bindListeners();//初始化事件处理函数
        initPresenter();//初始化发送请求类
    }
}
