/*
 * Handles JPush broadcasts in three branches chosen by the intent action. Custom messages are only
 * logged. Arriving notifications are parsed, and while the app is in the foreground they are
 * removed from the tray and turned into EventBus string events or a notice screen. Opened
 * notifications send the user to a screen or post an event. The payload arrives as a JSON string
 * in EXTRA_EXTRA and is parsed with Gson into JPushMessageBean, whose action type picks the
 * reaction. No state is kept between broadcasts.
 */
package com.evtalio.onecollection.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.YihuiNoticeActivity;
import com.evtalio.onecollection.bean.JPushMessageBean;
import com.evtalio.onecollection.util.MockLocationDetector;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Logs under the "applog" tag, prefixed with the class name; null values are skipped, so an
     * absent extra produces no log line at all.
     */
    private void logValue(String value) {
        if (value != null) {
            Log.v("applog", getClass().getSimpleName() + "---" + value);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        // A new Gson is built per broadcast; only the two notification branches use it.
        Gson gson = new Gson();
        // Custom messages carry no UI effect here: their title, body, extra JSON and id are
        // written to the log and the method ends.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            Log.v("applog", getClass().getSimpleName() + "---自定义消息");
            //接收调试信息
            logValue(extras.getString(JPushInterface.EXTRA_TITLE));
            logValue(extras.getString(JPushInterface.EXTRA_MESSAGE));
            logValue(extras.getString(JPushInterface.EXTRA_EXTRA));
            // getInt yields 0 when the id extra is absent, so a missing id logs as "0".
            logValue(String.valueOf(extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Log.v("applog", getClass().getSimpleName() + "---收到通知Push");
            String title = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            //接收调试信息
            logValue(title);
            logValue(extras.getString(JPushInterface.EXTRA_ALERT));
            String messageBeanJson = extras.getString(JPushInterface.EXTRA_EXTRA);
            logValue(messageBeanJson);
            int id = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            logValue(String.valueOf(id));
            // The extra JSON is the only source of the action type and the other bean fields used
            // below; the title and alert are only logged or forwarded.
            JPushMessageBean messageBean = gson.fromJson(messageBeanJson, JPushMessageBean.class);
            String actionType = messageBean.getAction_type();
            // When the app is not in the foreground, this branch does nothing more: the
            // notification stays in the tray and no event or screen follows.
            if (MockLocationDetector.isAppInForeground(context)) {
                // The tray entry is removed by its id because the app reacts in-app instead.
                JPushInterface.clearNotificationById(context, id);

                // Example: action type "1" posts "has_new_order", while "2" and "3" both post
                // "has_new_message"; any other value posts nothing. Subscribers match on these
                // exact strings, so renaming one breaks delivery.
                if ("1".equals(actionType)) {
                    EventBus.getDefault().post("has_new_order");
                } else if ("2".equals(actionType)) {
                    EventBus.getDefault().post("has_new_message");
                } else if ("3".equals(actionType)) {
                    EventBus.getDefault().post("has_new_message");
                }

                // This type check is independent of the action type, so one notification can both
                // post an event above and open the notice screen.
                if ("35".equals(messageBean.getType())) {
                    Intent vacationIntent = new Intent(context, YihuiNoticeActivity.class);
                    vacationIntent.putExtra("title", title);
                    vacationIntent.putExtra("content", messageBean.getSpecial_content());
                    // NEW_TASK is needed because a receiver's context is not an Activity, and
                    // starting an activity from it requires a new task.
                    vacationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(vacationIntent);
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Log.v("applog", getClass().getSimpleName() + "---用户点击了通知");
            //接收调试信息
            logValue(extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            logValue(extras.getString(JPushInterface.EXTRA_ALERT));
            String messageBeanJson = extras.getString(JPushInterface.EXTRA_EXTRA);
            logValue(messageBeanJson);
            int id = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.v("applog", getClass().getSimpleName() + "---" + id);
            logValue(extras.getString(JPushInterface.EXTRA_MSG_ID));
            JPushMessageBean messageBean = gson.fromJson(messageBeanJson, JPushMessageBean.class);
            String actionType = messageBean.getAction_type();
            // Three separate checks run against the same value, so at most one matches; action
            // types other than "1", "2" and "3" make a tap do nothing here.
            if ("1".equals(actionType)) {
                Intent it = new Intent(context, MainActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
            if ("2".equals(actionType)) {
                // Type "2" opens no screen on tap and only posts the same event used by the
                // foreground branch.
                EventBus.getDefault().post("has_new_message");
            }
            if ("3".equals(actionType)) {
                Intent intent1 = new Intent(context, MissionDetailActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The entrust id from the payload is handed to the detail screen under the
                // "entrust_id" key.
                intent1.putExtra("entrust_id", messageBean.getEntrust_id());
                context.startActivity(intent1);
            }
        }
    }
}
