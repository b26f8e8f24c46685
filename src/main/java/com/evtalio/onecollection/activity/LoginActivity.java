/*
 * Runs a phone-number and SMS-code login screen. The phone field inserts spaces as the user types
 * and enables the get-code button for an 11-digit number starting with 1; the SMS field enables
 * login once ValidateUtils accepts the code. Clicks send presenter requests under step ids 0 (send
 * code), 1 (login) and 2 (fetch the platform phone number). onUploadStep hides the spinner and
 * dispatches on the step id, also handling the error ids -99, -100 and -98. After a code is sent,
 * a Timer runs CountdownTask once a second; a non-null timer field marks a running countdown,
 * which keeps the phone watcher from re-enabling the button. A successful login stores the phone
 * and session key, registers a push alias, and opens the personal-info screen on first login or
 * the main screen otherwise.
 */
package com.evtalio.onecollection.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.DirectFailRequest;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.PhoneDialer;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.SpannableBuilder;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.util.ValidateUtils;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements UploadStepListener {

    private TextView titleText;

    private EditText phoneEt;
    private ImageView clearPhoneButton;

    private EditText smsEt;
    private ImageView clearSmsButton;

    /**
     * Non-null only while a countdown runs. It is cleared when the countdown ends and when login
     * succeeds.
     */
    private Timer timer;
    private TextView getCodeText;
    /**
     * Each tick first decrements, so the button shows 60s through 1s over 60 ticks. The 61st tick,
     * when the value is 1, resets the button and puts this back to 61.
     */
    private int countdown = 61;

    private Button loginButton;
    private TextView noAccountText;
    private TextView rulesText;

    private ImageView loadingIcon;
    private RotateAnimation rotateAnimation;
    private AlertDialog dialog;
    /**
     * Set in beforeTextChanged when the coming change inserts exactly one character;
     * afterTextChanged adds spaces only when it is true.
     */
    private boolean deleting;

    @Override
    protected void initPresenter() {
        presenter = new DirectFailRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
    }

    private void initViews() {
        setContentView(R.layout.activity_login);

        phoneEt = findViewById(R.id.phone_et);
        // The phone saved at the last successful login, still containing its spaces.
        String phone = PreferenceUtil.getString2(this, "account_phone");

        smsEt = findViewById(R.id.sms_et);
        clearPhoneButton = findViewById(R.id.clear_phone_number);
        clearSmsButton = findViewById(R.id.clear_sms_check_code);

        getCodeText = findViewById(R.id.get_check_code);
        loginButton = findViewById(R.id.login_btn);

        noAccountText = findViewById(R.id.no_account_tv);
        rulesText = findViewById(R.id.rules_tv);
        titleText = findViewById(R.id.title);

        loadingIcon = findViewById(R.id.loading_icon);

        initAnimation();

        // The saved number is filled in before setListeners attaches the watchers, so no
        // formatting or validation runs on it. The code button is therefore enabled directly here.
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
            getCodeText.setAlpha(1f);
            getCodeText.setClickable(true);
        }
    }

    private void initAnimation() {
        // Rotates the spinner around its own centre, one turn every 2 s, repeating until
        // onUploadStep clears it.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void setListeners() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // after == 1 means one character is about to replace the old text, as when a
                // single digit is typed.
                if (after == 1) {
                    deleting = true;
                } else {
                    deleting = false;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                }
                // Spaces are removed before validation, so "138 0013 8000" becomes an 11-digit
                // string starting with 1.
                String phoneStr = s.toString().replace(" ", "");
                if (phoneStr.startsWith("1") && phoneStr.length() == 11) {
                    // While a countdown runs, a valid number must not re-enable the button early.
                    if (timer == null) {
                        getCodeText.setAlpha(1f);
                        getCodeText.setClickable(true);
                    }
                } else {
                    getCodeText.setAlpha(0.6f);
                    getCodeText.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText call below re-enters this watcher. Its beforeTextChanged sees the
                // full new length rather than 1 (unless the length is 1), and the new text ends
                // with a space, so the nested pass returns early.
                if (!deleting) {
                    return;
                }
                if (phoneEt == null) {
                    return;
                }


                String origin = s.toString();
                if (origin.endsWith(" ")) {
                    return;
                }

                int length = s.length();

                // Adding a space after 3 and after 8 characters groups the number 3-4-4. Typing
                // "138" gives "138 ", and "138 0013" gives "138 0013 ".
                if (length == 3 || length == 8) {
                    origin += " ";
                    phoneEt.setText(origin);
                    // setText puts the caret at the start, so it is moved back to the end.
                    phoneEt.setSelection(origin.length());
                }
            }
        });

        smsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    clearSmsButton.setVisibility(View.VISIBLE);
                } else {
                    clearSmsButton.setVisibility(View.INVISIBLE);
                }

                // Login stays clickable only while ValidateUtils accepts the whole SMS field.
                if (ValidateUtils.isValidCode(s.toString())) {
                    loginButton.setAlpha(1f);
                    loginButton.setClickable(true);
                } else {
                    loginButton.setAlpha(0.6f);
                    loginButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEt.setText("");
                clearPhoneButton.setVisibility(View.INVISIBLE);
            }
        });

        clearSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsEt.setText("");
                clearSmsButton.setVisibility(View.INVISIBLE);
            }
        });

        getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // request check code
                String phone = phoneEt.getText().toString().replace(" ", "");
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                // Step id 0; the reply starts the countdown when its code is "0".
                presenter.request("onecollection_app/send_sms_code", 0, params);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingIcon.startAnimation(rotateAnimation);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passwd = smsEt.getText().toString();
                String account = phoneEt.getText().toString().replace(" ", "");
                // request
                HashMap<String, String> params = new HashMap<>();
                params.put("account", account);
                params.put("passwd", passwd);
                // The SMS code is sent as passwd and the space-free phone as account; the reply
                // comes back as step 1.
                presenter.request("onecollection_app/login", 1, params);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingIcon.startAnimation(rotateAnimation);
            }
        });
        // Login starts inert until the SMS watcher sees a valid code.
        loginButton.setClickable(false);

        noAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // request
                presenter.request("onecollection_app/get_platform_mobile", 2, null);
            }
        });

        rulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RulesActivity.class);
                startActivity(intent);
            }
        });

        titleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogHelper.showUrlDialog(LoginActivity.this);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    private void startCountdown() {
        timer = new Timer();
        CountdownTask task = new CountdownTask();
        // The first run fires at once and then every 1000 ms on the timer's thread, which is why
        // CountdownTask posts its view updates through runOnUiThread.
        timer.schedule(task, 0, 1000);

        getCodeText.setAlpha(0.6f);
        getCodeText.setClickable(false);
    }

    @Override
    public void onUploadStep(int step, Object response) {
        // dismiss loading
        loadingIcon.setVisibility(View.GONE);
        // The spinner is stopped first, so every reply, including errors, hides it.
        loadingIcon.clearAnimation();
        rotateAnimation.cancel();

        // The timeout id is handled before the cast, so its response object is never read.
        if (-99 == step) {
            Toast.makeText(this, "连接超时，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }


        ResponseBean responseBean = (ResponseBean) response;
        String code = responseBean.getCode();
        switch (step) {

            case -100:
                DialogHelper.showMessageDialog(this, (ResponseBean) response);
                break;

            // Code 100010 shows the company name from the data. Code 100002 offers to call the
            // mobile from the data, or shows a toast when the data is null. Any other code shows
            // the server message.
            case -98:
                if ("100010".equals(code)) {
                    DialogHelper.showSingleButtonDialog(this, "您已退出" +
                            responseBean.getData().getAsJsonObject().get("company_name").getAsString() +
                            "，如需登录，\n请加入任意一家我们的合作催收机构，\n再次成为我们的一员！", "知道了");
                } else if ("100002".equals(code)) {
                    JsonElement data = responseBean.getData();
                    if (data != null) {
                        final String mobile = data.getAsJsonObject().get("mobile").getAsString();
                        final List<Object> dialogs = DialogHelper.showDialog(this, "本应用仅对合作催收机构及成员开放，\n请致电"
                                + mobile + "加入我们！", "拨打", "取消");
                        final AlertDialog alertDialog = (AlertDialog) dialogs.get(0);
                        TextView positiveButton = (TextView) dialogs.get(1);

                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // to phone call
                                PhoneDialer.call(LoginActivity.this, mobile);
                                alertDialog.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showToast("账号不存在");
                    }
                } else {
                    ToastUtils.showToast(responseBean.getMsg());
                }
                break;

            case 0:
                // 发送验证码
                if ("0".equals(code)) {
                    Toast.makeText(this, "验证码已下发", Toast.LENGTH_SHORT).show();
                    startCountdown();
                } else if ("100010".equals(code)) {
                    DialogHelper.showSingleButtonDialog(this, "您已退出" +
                            responseBean.getData().getAsJsonObject().get("company_name").getAsString() +
                            "，如需登录，\n请加入任意一家我们的合作催收机构，\n再次成为我们的一员！", "知道了");
                } else if ("100002".equals(code)) {
                    JsonElement data = responseBean.getData();
                    if (data == null) {
                        ToastUtils.showToast("账号不存在");
                        break;
                    }
                    final String mobile = data.getAsJsonObject().get("mobile").getAsString();
                    final List<Object> dialogs = DialogHelper.showDialog(this, "本应用仅对合作催收机构及成员开放，\n请致电"
                            + mobile + "加入我们！", "拨打", "取消");
                    final AlertDialog alertDialog = (AlertDialog) dialogs.get(0);
                    TextView positiveButton = (TextView) dialogs.get(1);

                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // to phone call
                            PhoneDialer.call(LoginActivity.this, mobile);
                            alertDialog.dismiss();
                        }
                    });
                }
                break;

            case 1:
                // The phone is stored with its spaces, and initViews later restores it as-is.
                PreferenceUtil.putStringWithContext(this, "account_phone", phoneEt.getText().toString());
                // 登录
                // set alias
                JPushInterface.setAlias(this.getApplicationContext(), phoneEt.getText().toString().replace(" ", ""), new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        switch (code) {
                            case 0:
                                // 设置成功
                                Log.v("login_alias", "Set tag and alias success");
                                break;
                            case 6002:
                                // 超时
                                Log.v("login_alias", "Failed to set alias and tags due to timeout. Try again after 60s.");
                                break;
                            default:
                                // 设置失败
                                Log.v("login_alias", "Failed with errorCode = " + code);
                                break;
                        }
                    }
                });

                // A successful login stops any running countdown and resets it for the next visit.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                countdown = 61;

                JsonElement data = responseBean.getData();
                try {
                    String dataString = data.toString();
                    // The Gson element is re-parsed with org.json so that optString returns "" for
                    // missing keys instead of failing.
                    JSONObject dataJson = new JSONObject(dataString);
                    PreferenceUtil.putStringWithContext(this, "session_key", dataJson.optString("session_key"));
                    // 首次登录跳转到个人信息页面
                    String is_first_str = dataJson.optString("is_first");
                    if ("1".equals(is_first_str)) {
                        // On first login, the "info" object is passed along as a JSON string. If
                        // "info" is missing, getJSONObject throws, the exception is caught, and
                        // the screen stays open.
                        String user_info_str = new JSONObject(data.toString()).getJSONObject("info").toString();
                        Intent intent2 = new Intent(LoginActivity.this, PersonalInfoActivity.class);
                        intent2.putExtra("user_info", user_info_str);
                        startActivity(intent2);
                    } else {
                        ActivityNavigator.startActivity(this, MainActivity.class);
                    }
                    // finish sits inside the try, so it is skipped when parsing fails.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                // 获取到平台电话
                final String mobile = responseBean.getData().getAsJsonObject().get("mobile").getAsString();
                String message = "本应用仅对合作催收机构及成员开放，请致电" + mobile + "加入我们！";

                // show dialog
                dialog = new AlertDialog.Builder(this)
                        .setTitle("没有账号")
                        .setMessage(message)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // to phone call
                                PhoneDialer.call(LoginActivity.this, mobile);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // cancel
                                LoginActivity.this.dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                break;
        }
    }

    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread: the value is changed here and then displayed on the UI
            // thread.
            if (countdown > 1) {
                countdown--;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the number and the "s" use a 14 dip size, since true marks the size
                        // as dip.
                        SpannableStringBuilder builder = SpannableBuilder.create()
                                .append(String.valueOf(countdown),
                                        new AbsoluteSizeSpan(14, true))
                                .append("s", new AbsoluteSizeSpan(14, true))
                                .build();
                        getCodeText.setText(builder);
                    }
                });
            } else {
                // finish
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCodeText.setText("重新获取");
                        getCodeText.setAlpha(1f);
                        // The task cancels its own timer from the UI thread and resets countdown,
                        // so the next successful send counts from 60 again.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        getCodeText.setClickable(true);

                        countdown = 61;
                    }
                });
            }
        }
    }
}
