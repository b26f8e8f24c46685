/*
 * Shows one message passed in through the intent: its title, body and date, plus an optional
 * button that opens the related mission. initData must have filled the fields from the extras
 * before onCreate builds the views. Opening an unread message also posts its id to the server to
 * mark it read.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MessageInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.evtalio.onecollection.util.PreferenceUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MessageDetailActivity extends BaseActivity {


    /**
     * Set from the "message_detail" extra. initViews and initListeners dereference it, so the
     * extra must be present.
     */
    private MessageInfoBean messageInfo;
    private int messagePosition;
    private String category;
    private TextView checkMissionBtn;

    private void initViews() {
        setContentView(R.layout.activity_message_detail);
        //标题
        ((TextView)findViewById(R.id.msg_title_detail)).setText(messageInfo.getTitle());
        //消息内容
        TextView msgBody = findViewById(R.id.msg_content_detail);
        String body = messageInfo.getContent();

        //详情页标题
        TextView titleTextView = findViewById(R.id.message_detail_title);

        //判断消息的类型 ：Category为"0"的消息是官方公告消息
        if ("0".equals(category)) {
            //公告消息按html格式显示
            msgBody.setText(Html.fromHtml(body));
            // Category "0" notices render their body as HTML and get the notice title; other
            // messages show plain text under the layout's own title.
            titleTextView.setText("公告详情");
        } else {
            msgBody.setText(body);
        }

        TextView msgTime = findViewById(R.id.msg_time_detail);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // The time field holds epoch milliseconds as a string. Long.valueOf throws
        // NumberFormatException if it is not numeric, and the date is formatted as year.month.day
        // in the device time zone.
        String time = sdf.format(new Date(Long.valueOf(messageInfo.getTime())));
        msgTime.setText(time);

        checkMissionBtn = findViewById(R.id.check_mission_detail_btn);

        //当event_id为0或者event_id没有值得时候，不显示“查看任务”按钮
        if ("0".equals(messageInfo.getEvent_id()) ||
                TextUtils.isEmpty(messageInfo.getEvent_id())) {
            // The button stays hidden for "0" or empty ids, so its listener can only fire with a
            // real event id.
            checkMissionBtn.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        //如果是未读的状态，发请求改变消息的状态
        if ("0".equals(messageInfo.getIsRead())) {
            // Only unread messages ("0") trigger the mark-read post. Both callbacks are empty, so
            // the result and any failure are ignored and nothing on screen changes.
            Map<String, String> msg_id = new HashMap<>();
            msg_id.put("msg_id", messageInfo.getMsg_id());
            String url = UrlUtils.buildUrl("onecollection_app/msg_detail",
                    PreferenceUtil.getString2(this, "session_key"));
            HttpUtil.postJson(url, msg_id, new ResponseCallback() {
                @Override
                public void onSuccess(ResponseBean result) {
                }

                @Override
                public void onFailure(Call call, IOException e) {

                }
            });
        }

        findViewById(R.id.return_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        checkMissionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*带着需要的信息进入任务详情页面*/
                Intent intent = new Intent(MessageDetailActivity.this, MissionDetailActivity.class);
                // The event id is passed as "entrust_id" for MissionDetailActivity.
                intent.putExtra("entrust_id", messageInfo.getEvent_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        messageInfo = (MessageInfoBean) getIntent().getSerializableExtra("message_detail");
        // -1 when the caller passes no position.
        messagePosition = getIntent().getIntExtra("message_position", -1);
        category = getIntent().getStringExtra("category");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();

    }


}
