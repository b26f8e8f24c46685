/*
 * Requests a refund summary once, then shows the overall, today's, yesterday's, offline and online
 * refund totals plus a per-month list. The HTTP callback only packs the ResponseBean, or the code
 * -99 on failure, into a Message for handler, and handler does all parsing and view updates. The
 * views must be bound by initViews before a response arrives, because handler writes to them and
 * to monthDataList. Each summary row and each month row opens DepartmentRefundDetailActivity with
 * a title and, except for the total, a start and end time in epoch milliseconds.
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
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.PerMonthPaybackAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.PaybackDataBean;
import com.evtalio.onecollection.bean.PerMouthPaybackDataBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class RefundDataCountActivity extends BaseActivity {
    private ImageView returnBtn;        // 返回键
    private TextView allRefundMoneyText, todayRefundMoneyText, yesterdayRefundMoneyText;   // 总额，今日回款，昨日回款
    private PullToRefreshListView monthListView;
    private TextView offlineRefundTotalText, onlineRefundTotalText;      // 线下部，线上部回款总额
    private PercentRelativeLayout todayRefundLayout, yesterdayRefundLayout, refundTotalLayout;  // 今日回款，昨日回款，回款总额布局
    /**
     * Backing list for the month adapter; the month click indexes into it, so its entries must
     * line up with the rows shown.
     */
    private List<PerMouthPaybackDataBean> monthDataList;

    @Override
    protected void initData() {
        // The session key goes into the URL through UrlUtils.buildUrl, and no request body is
        // sent.
        String session_key = PreferenceUtil.getString2(this, "session_key");
        String url = UrlUtils.buildUrl("onecollection_app/get_refund_detail", session_key);
        // Neither callback touches views; both forward to handler so the update runs on the thread
        // that created it, which for this field initializer is the main thread.
        HttpUtil.postJson(url, null, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean requestBean) {
                // The response travels in obj while what stays 0, so handler takes the result code
                // from the bean rather than from what.
                Message msg = Message.obtain();
                msg.obj = requestBean;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call response, IOException e) {
                // Failure carries no bean, only what = -99, which handler maps to the timeout
                // toast.
                handler.sendEmptyMessage(-99);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any request can answer, since handler appends to it without checking.
        monthDataList = new ArrayList();
        initViews();
        initListener();
    }

    /**
     * Inflates the layout and binds the views. initListener uses them, so
     * this must run first.
     */
    private void initViews() {
        setContentView(R.layout.activity_refund_data_count_bak);
        returnBtn = findViewById(R.id.return_btn);
        allRefundMoneyText = findViewById(R.id.all_refund_money);
        todayRefundMoneyText = findViewById(R.id.today_refund_money);
        yesterdayRefundMoneyText = findViewById(R.id.yesterday_refund_money);
        monthListView = findViewById(R.id.each_month_payback_count_list);
        // Pull to refresh is off, so the list only displays what the single request returned.
        monthListView.setMode(PullToRefreshBase.Mode.DISABLED);
        offlineRefundTotalText = findViewById(R.id.offline_department_refund_total);
        onlineRefundTotalText = findViewById(R.id.online_department_refund_total);
        // 各回款项的布局
        refundTotalLayout = findViewById(R.id.refund_total_together_rl);
        todayRefundLayout = findViewById(R.id.today_refund_money_rl);
        yesterdayRefundLayout = findViewById(R.id.yesterday_refund_money_rl);
    }

    private void initListener() {
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The total row sends only the title, with no start_date or end_date extras.
        refundTotalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundDataCountActivity.this, DepartmentRefundDetailActivity.class);
                intent.putExtra("activity_title", "回款总额");
                startActivity(intent);
            }
        });

        todayRefundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundDataCountActivity.this, DepartmentRefundDetailActivity.class);
                // Today's range runs from 00:00:00.000 to 23:59:59.999 in the default time zone,
                // both ends inclusive, passed as epoch milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                Date date = new Date(currentTimeMillis);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date startDate = calendar.getTime();
                long startTimeMillis = startDate.getTime();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                Date endDate = calendar.getTime();
                long endTimeMillis = endDate.getTime();
                intent.putExtra("activity_title", "今日回款");
                intent.putExtra("start_date", startTimeMillis);
                intent.putExtra("end_date", endTimeMillis);
                startActivity(intent);
            }
        });

        yesterdayRefundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RefundDataCountActivity.this, DepartmentRefundDetailActivity.class);
                long currentTimeMillis = System.currentTimeMillis();
                // Yesterday's range starts from the moment 24 hours ago, which is then cut to that
                // day's midnight and last millisecond exactly as for today.
                currentTimeMillis -= 3600 * 24 * 1000L;
                Date date = new Date(currentTimeMillis);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date startDate = calendar.getTime();
                long startTimeMillis = startDate.getTime();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                Date endDate = calendar.getTime();
                long endTimeMillis = endDate.getTime();
                intent.putExtra("activity_title", "昨日回款");
                intent.putExtra("start_date", startTimeMillis);
                intent.putExtra("end_date", endTimeMillis);
                startActivity(intent);
            }
        });

        monthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RefundDataCountActivity.this, DepartmentRefundDetailActivity.class);
                intent.putExtra("activity_title", "月份回款");
                // Row positions are one ahead of monthDataList indices, so the first month row at
                // position 1 reads index 0.
                PerMouthPaybackDataBean dataBean = monthDataList.get(position - 1);
                String time = dataBean.getTime();
                Calendar calendar = Calendar.getInstance();
                // Parsing a year-month string such as one for May yields midnight on the first of
                // that month in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                try {
                    Date startDate = sdf.parse(time);
                    long startTimeMillis = startDate.getTime();
                    calendar.setTime(startDate);
                    // Calendar months are 0-based, so May reads as 4 and setting 5 moves to the
                    // first of June at midnight; for December, 12 rolls over to January of the
                    // next year. One millisecond before that is the last instant of the parsed
                    // month.
                    int monthOfYear = calendar.get(Calendar.MONTH) + 1;
                    calendar.set(Calendar.MONTH, monthOfYear);
                    Date monthAfterDate = calendar.getTime();
                    long monthAftertimeMillis = monthAfterDate.getTime();
                    long endTimeMillis = monthAftertimeMillis - 1;
                    intent.putExtra("start_date", startTimeMillis);
                    intent.putExtra("end_date", endTimeMillis);
                    // The raw month string is passed along with the computed range.
                    intent.putExtra("month", time);
                    startActivity(intent);
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("系统繁忙，请稍候!");
                }
            }
        });
    }

    /**
     * 100003 (a lost session) shows the response dialog, -98 the server message and -99 a timeout toast. Any other
     * code is treated as data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is null for the failure message, which the null check below relies on to fall
            // back to what.
            ResponseBean responseBean = (ResponseBean) msg.obj;
            Gson gson = new Gson();
            // 网络失败时只发送空消息，结果码在 what 中
            Integer code = responseBean == null ? msg.what : Integer.valueOf(responseBean.getCode());
            if (code == 100003) {
                DialogHelper.showResponseDialog(RefundDataCountActivity.this, responseBean);
            } else if (code == -98) {
                ToastUtils.showToast(responseBean.getMsg());
            } else if (code == -99) {
                ToastUtils.showToast("连接超时，请检查网络设置");
            } else {
                // Any code other than the three above, success included, is parsed as summary data
                // from the string form of getData().
                PaybackDataBean dataBean = gson.fromJson(responseBean.getData().toString(), PaybackDataBean.class);
                // Gson yields null for empty input; that case shows a busy-server toast and
                // updates no view.
                if (dataBean == null) {
                    ToastUtils.showToast("服务器繁忙，请稍后重试");
                } else {
                    // Each amount is written only when present, so a missing field leaves the
                    // layout's initial text in place.
                    if (!TextUtils.isEmpty(dataBean.getAll_refund_money())) {
                        allRefundMoneyText.setText(TextFormatUtil.formatAmount(dataBean.getAll_refund_money(), "#,###"));
                    }
                    if (!TextUtils.isEmpty(dataBean.getToday_refund_money())) {
                        todayRefundMoneyText.setText(TextFormatUtil.formatAmount(dataBean.getToday_refund_money(), "#,###"));
                    }
                    if (!TextUtils.isEmpty(dataBean.getLastday_refund_money())) {
                        yesterdayRefundMoneyText.setText(TextFormatUtil.formatAmount(dataBean.getLastday_refund_money(), "#,###"));
                    }
                    if (!TextUtils.isEmpty(dataBean.getCollector_refund_money())) {
                        offlineRefundTotalText.setText(TextFormatUtil.formatAmount(dataBean.getCollector_refund_money(), "#,###"));
                    }
                    if (!TextUtils.isEmpty(dataBean.getElectric_refund_money())) {
                        onlineRefundTotalText.setText(TextFormatUtil.formatAmount(dataBean.getElectric_refund_money(), "#,###"));
                    }
                    List<PerMouthPaybackDataBean> list = dataBean.getList();
                    // Appends rather than replaces, so the list holds the rows of every data
                    // response handled.
                    monthDataList.addAll(list);
                    // A new adapter is set over the same shared list each time data arrives.
                    PerMonthPaybackAdapter perMonthPaybackAdapter = new PerMonthPaybackAdapter(RefundDataCountActivity.this, monthDataList);
                    monthListView.setAdapter(perMonthPaybackAdapter);
                }
            }
        }
    };
}
