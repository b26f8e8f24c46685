/*
 * Lets the user type a reason for withdrawing an entrusted case and submit it. The text watcher
 * enables the commit button only for non-empty text while no request is pending. A click rejects
 * emoji, then sends entrust_id and abandon_reason through the presenter with request code 1 and
 * locks the button. onUploadStep handles the result: step 1 posts two EventBus string events and
 * closes the screen. Steps -100, -98 and -99 clear requestPending and unlock the button; -100 also
 * shows the response dialog, and -98 also posts the order-changed event.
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
import android.widget.Toast;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BasicRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.StringUtils;
import com.evtalio.onecollection.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请委案撤销
 */
public class ApplyOrderRetreatActivity extends BaseActivity implements UploadStepListener {
    private EditText feedbackEdit;
    private TextView counterText;
    private String entrustId;
    private ImageView returnButton;
    private TextView commitButton;
    /**
     * Set when a request is sent and cleared by the error steps. While it is true the text watcher
     * leaves the button alone, so typing cannot re-enable a locked button.
     */
    private boolean requestPending;

    private void initViews() {
        setContentView(R.layout.activity_apply_retreat);
        returnButton = findViewById(R.id.return_btn);
        feedbackEdit = findViewById(R.id.feedback_content_et);
        counterText = findViewById(R.id.text_number_counter);
        commitButton = findViewById(R.id.commit_feedback);
    }

    @Override
    public void onUploadStep(int step, Object obj) {
        switch (step) {
            case 1:
                Toast.makeText(ApplyOrderRetreatActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post("close_mission_detail_activity");
                EventBus.getDefault().post("notify_mission_order_changed");
                finish();
                break;
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) obj);
                requestPending = false;
                commitButton.setClickable(true);
                commitButton.setAlpha(1.0f);
                break;
            // -98 posts the order-changed event, then falls through to the same unlock as -99, so
            // both leave the screen open for another attempt.
            case -98:
                EventBus.getDefault().post("notify_mission_order_changed");
                // fall through
            case -99:
                requestPending = false;
                commitButton.setClickable(true);
                commitButton.setAlpha(1.0f);
                break;
        }
    }

    @Override
    protected void initData() {
        // Null if the launching Intent lacks the extra; it is sent unchanged as entrust_id.
        entrustId = getIntent().getStringExtra("entrust_id");
    }

    @Override
    protected void initPresenter() {
        presenter = new BasicRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The empty branch is deliberate: a pending request keeps the 0.8 alpha and
                // non-clickable state set on click.
                if (requestPending) {
                    // The commit button stays disabled while a request is in flight.
                } else if (s.length() > 0) {
                    commitButton.setAlpha(1.0f);
                    commitButton.setClickable(true);
                } else {
                    commitButton.setAlpha(0.6f);
                    commitButton.setClickable(false);
                }
                // The counter shows only the length; the 120 here is display text and nothing in
                // this listener enforces it.
                counterText.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = feedbackEdit.getText().toString();
                // Empty text sends nothing. This matters before the first text change, when the
                // button state comes only from the layout.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (StringUtils.containsEmoji(content)) {
                    ToastUtils.showToast("不要输入表情");
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("entrust_id", entrustId);
                    params.put("abandon_reason", content);
                    presenter.request(UrlUtils.buildUrl("onecollection_app/apply_retreat", PreferenceUtil.getString2(ApplyOrderRetreatActivity.this, "session_key")),
                            1, params);
                    // Locking happens right after request() is called. Alpha 0.8 marks waiting,
                    // 0.6 marks empty text, and the error steps restore 1.0.
                    requestPending = true;
                    commitButton.setClickable(false);
                    commitButton.setAlpha(0.8f);
                }
            }
        });

    }
}
