/*
 * Shows refund records together with the total actually refunded, loading them from the server on
 * start and on pull-down. loadRefundList posts the request and turns each outcome into a Message
 * whose what code tells the handler how to react: 0 and 1 mean success, while -98, -99 and -100
 * mean errors. The handler updates the title, the total and the list. It builds the adapter on the
 * first load and refreshes it on later loads.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.RefundRecordAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.RefundListBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class PaybackRecordActivity extends BaseActivity {

    private ImageView returnButton;
    private TextView titleView;
    private TextView actualRefundAmountView;
    private PullToRefreshListView recordListView;

    private RefundRecordAdapter adapter;

    /**
     * Created during construction on the main thread, so view updates run there even if the HTTP
     * callback arrives on another thread. It ends the refresh animation first, so every outcome,
     * errors included, stops the spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Gson gson = new Gson();
            final ResponseBean responseBean = (ResponseBean) msg.obj;
            recordListView.onRefreshComplete();
            // -99 comes from sendEmptyMessage, so msg.obj is null on this branch; only the other
            // branches read responseBean.
            if (msg.what == -99) {
                ToastUtils.showToast("连接超时，请检查网络设置");
            } else if (msg.what == -98) {
                ToastUtils.showToast(responseBean.getMsg());
            } else if (msg.what == -100) {
                DialogHelper.showResponseDialog(PaybackRecordActivity.this, responseBean);
            } else {
                try {
                    // Success data is parsed again as a JSON object. A missing or empty
                    // actual_Refund_total is shown as "0". Any parse failure falls to the catch
                    // below and is shown as a toast.
                    JSONObject object = new JSONObject(responseBean.getData().toString());
                    String actualRefundMount = object.optString("actual_Refund_total");
                    if (TextUtils.isEmpty(actualRefundMount)) {
                        actualRefundMount = "0";
                    }
                    actualRefundAmountView.setText(TextFormatUtil.formatAmount(actualRefundMount, "#,###.00"));
                    List<RefundListBean> list = gson.fromJson(object.optString("refund_list"),
                            new TypeToken<List<RefundListBean>>() {
                            }.getType());
                    // The title carries the server's total_count; for example, a count of 12 shows
                    // as "还款记录(12)".
                    titleView.setText("还款记录(" + object.optString("total_count") + ")");
                    recordListView.onRefreshComplete();
                    // Mode 0 builds the adapter. Mode 1 reuses that adapter, or builds one if mode 0
                    // never did.
                    switch (msg.what) {
                        case 0:
                            adapter = new RefundRecordAdapter(PaybackRecordActivity.this, list);
                            recordListView.setAdapter(adapter);
                            break;
                        case 1:
                            if (adapter == null) {
                                adapter = new RefundRecordAdapter(PaybackRecordActivity.this, list);
                                recordListView.setAdapter(adapter);
                                break;
                            }
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(e.getLocalizedMessage());
                }

            }
        }
    };

    // 网络请求
    private void loadRefundList(final int what) {
        // On success, what is passed through unchanged, so the handler knows whether this was the
        // first load (0) or a pull-down refresh (1). The request body is an empty map, and the
        // stored session_key goes into building the URL.
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.postJson(UrlUtils.buildUrl("onecollection_app/query_refund_list",
                PreferenceUtil.getString2(this, "session_key")), map, new ResponseCallback() {
            @Override
            public void onSuccess(final ResponseBean response) {
                Message message = Message.obtain();
                message.obj = response;
                // Code "100003" maps to -100 and a dialog, "0" maps to success, and any other code
                // maps to -98, which shows the server's msg as a toast.
                if ("100003".equals(response.getCode())) {
                    message.what = -100;
                } else if ("0".equals((response).getCode())) {
                    message.what = what;
                } else {
                    message.what = -98;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(-99);
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.activity_record);
        returnButton = findViewById(R.id.return_btn);
        titleView = findViewById(R.id.collection_title);
        actualRefundAmountView = findViewById(R.id.actual_refund_amount);
        recordListView = findViewById(R.id.record_list);
        // Only pull-down is enabled, so loads come from onPullDownToRefresh and the pull-up
        // handler stays empty.
        recordListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void initListeners() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PaybackRecordActivity.this, MissionDetailActivity.class);
                // The clicked position is one ahead of the adapter index; for example, tapping
                // position 1 opens adapter item 0. The detail screen is started with mission_type
                // "1".
                intent.putExtra("entrust_id", ((RefundListBean) adapter.getItem(position - 1)).getEntrust_id());
                intent.putExtra("mission_type", "1");
                startActivity(intent);
            }
        });

        recordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRefundList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The request starts before the views exist. This works because its result reaches the
        // handler's queue and is handled only after onCreate has returned and initViews has run.
        super.onCreate(savedInstanceState);
        loadRefundList(0);
        initViews();
        initListeners();
    }
}
