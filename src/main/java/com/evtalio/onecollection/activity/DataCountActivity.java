/*
 * Shows the user's data-count screen. It posts to the user_data_count endpoint and turns the reply
 * into a Message code, then a main-thread handler turns that code into a toast, a response dialog
 * or four filled text views. The HTTP callback never touches views, so the callback and the UI
 * share only the ResponseBean carried in msg.obj. The return button finishes the screen, and the
 * payback record row opens PaybackRecordActivity.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.HttpUtil;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 2个功能，个人工作量，还款记录  <br>
 */

public class DataCountActivity extends BaseActivity {

    private TextView orderMoneyView;//委托总金额
    private TextView entrustingMoneyView;//委托中金额
    private TextView refundRecordNumberView;//还款条数
    private TextView refundMoneyView;//还款金额
    private RelativeLayout paybackRecordLayout;//还款记录
    private ImageView returnButton;//返回按钮

    /**
     * Dispatches on msg.what: -99 is a network failure, -98 a server reply with an error message,
     * and -100 a reply with code 100003 that DialogHelper shows. Anything else, in practice 1 from
     * initData, is a success payload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For -99, sent with sendEmptyMessage, obj is null; that branch is the only one that
            // never reads data.
            ResponseBean data = (ResponseBean) msg.obj;
            if (msg.what == -99) {
                ToastUtils.showToast("连接超时，请检查网络设置");
            } else if (msg.what == -98) {
                ToastUtils.showToast(data.getMsg());
            } else if (msg.what == -100) {
                DialogHelper.showResponseDialog(DataCountActivity.this, data);
            } else {
                try {
                    // The payload is re-parsed from its string form, so data.getData() must not be
                    // null here; malformed JSON lands in the catch and its message is toasted.
                    JSONObject json = new JSONObject(data.getData().toString());
                    // optString gives an empty string for a missing key instead of throwing, so
                    // only unparsable JSON reaches the catch.
                    String all_entrust_debt_money = json.optString("all_entrust_debt_money");
                    orderMoneyView.setText(TextFormatUtil.formatAmount(all_entrust_debt_money, "#,###.00"));

                    String entrusting_debt_money = json.optString("entrusting_debt_money");
                    entrustingMoneyView.setText(TextFormatUtil.formatAmount(entrusting_debt_money, "#,###.00"));

                    String refund_record_num = json.optString("refund_record_num");
                    // The record count is shown exactly as sent, with no amount formatting.
                    refundRecordNumberView.setText(refund_record_num);

                    String refund_money = json.optString("refund_money");
                    refundMoneyView.setText(String.valueOf(TextFormatUtil.formatAmount(refund_money, "#,###.00")));

                } catch (JSONException e) {
                    ToastUtils.showToast(e.getLocalizedMessage());
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in initViews, so it must run before initListeners attaches
        // listeners to them.
        initViews();
        initListeners();
    }

    @Override
    protected void initData() {
        // Posts with a null body; the stored session key is handed to UrlUtils.buildUrl along with
        // the endpoint path.
        HttpUtil.postJson(UrlUtils.buildUrl("onecollection_app/user_data_count", PreferenceUtil.getString2(this, "session_key")), null, new ResponseCallback() {

            @Override
            public void onSuccess(ResponseBean response) {
                Message msg = Message.obtain();
                msg.obj = response;
                // Maps the server code onto the handler's what values: '100003' becomes -100, '0'
                // becomes 1, and anything else becomes -98. For example, a reply with code '0'
                // reaches the final else of handleMessage and fills the views.
                if ("100003".equals(response.getCode())) {
                    msg.what = -100;
                } else if ("0".equals(response.getCode())) {
                    msg.what = 1;
                } else {
                    msg.what = -98;
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // An I/O failure such as a timeout has no response to pass on, so only an empty
                // -99 message is sent.
                handler.sendEmptyMessage(-99);
            }

        });
    }

    private void initViews() {
        // The view ids don't match the field names: payback_rate holds the refund amount and
        // payback_money_number holds the entrusting amount.
        setContentView(R.layout.activity_data_count_bak);

        refundMoneyView = findViewById(R.id.payback_rate);
        returnButton = findViewById(R.id.return_btn);
        orderMoneyView = findViewById(R.id.order_money_number);//委托总金额
        entrustingMoneyView = findViewById(R.id.payback_money_number);//委托中金额
        refundRecordNumberView = findViewById(R.id.payback_record_number);//还款条数
        paybackRecordLayout = findViewById(R.id.payback_record_rl);//还款记录
    }

    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the payback record list without passing any extras.
        paybackRecordLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(DataCountActivity.this, PaybackRecordActivity.class);
            }
        });
    }

}
