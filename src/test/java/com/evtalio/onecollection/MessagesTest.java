/*
 * Covers the message list, message detail, push notifications, the news list with its share
 * options, settings, and the profile and rules pages, each reached from a signed-in main screen.
 * myPage signs in and, when the next screen is not main, completes it first; then it opens the my
 * tab. messages finds a fragment's list by exact class among the activity's fragments and their
 * children. loaded turns that lookup into a wait condition. Assertions read rows and the backend's
 * state before and after each action.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.onecollection.activity.LoginActivity;
import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.activity.MessageListActivity;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.MoreInfoListActivity;
import com.evtalio.onecollection.activity.MoreSettingActivity;
import com.evtalio.onecollection.activity.YihuiNoticeActivity;
import com.evtalio.onecollection.fragment.message_list.YihuiNoticeFragment;
import com.evtalio.onecollection.fragment.message_list.personal_msg.AllMessageFragment;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends BackendTest {

    /**
     * Handles both kinds of account: one that lands on main after login, and one that first shows
     * a screen completed through complete_btn.
     */
    private MainActivity myPage(String phone) {
        Activity next = Host.login(backend, phone);
        if (!(next instanceof MainActivity)) {
            next.findViewById(R.id.complete_btn).performClick();
            next = Host.follow(next);
        }
        MainActivity main = (MainActivity) next;
        main.findViewById(R.id.tab_my_ll).performClick();
        return main;
    }

    private static ListView messages(MessageListActivity list, Class<? extends Fragment> kind) {
        // Collects the top-level fragments plus one level of their children, because the personal
        // messages live in a child fragment.
        List<Fragment> fragments = new ArrayList<>(list.getSupportFragmentManager().getFragments());
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        for (Fragment fragment : fragments) {
            // The class must match exactly, not just be a subclass. The fragment must also have
            // created its view, or it is skipped and the search goes on.
            if (fragment.getClass() == kind && fragment.getView() != null) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.message_lv)).getRefreshableView();
            }
        }
        return null;
    }

    private static boolean loaded(MessageListActivity list, Class<? extends Fragment> kind) {
        // A list without an adapter has not been filled yet, so both must be present before rows
        // are counted.
        return messages(list, kind) != null && messages(list, kind).getAdapter() != null;
    }

    @Test
    public void messagesShowNoticesAndPersonalKindsAndAllReadClearsTheUnreadState() {
        MainActivity main = myPage("13800000001");
        // The red dot appears only once the unread state has reached the my page.
        Host.waitFor("new message dot", () -> main.findViewById(R.id.has_new_msg_iv).isShown());
        main.findViewById(R.id.message_rl).performClick();
        MessageListActivity list = (MessageListActivity) Host.follow(main);
        Host.waitFor("notices", () -> loaded(list, YihuiNoticeFragment.class));
        assertEquals(2, Host.rows(messages(list, YihuiNoticeFragment.class)).getCount());
        assertTrue(Host.row(messages(list, YihuiNoticeFragment.class), 0).contains("外访前请先电话预约，外访时全程录音。"));
        list.findViewById(R.id.personal_message_view).performClick();
        Host.waitFor("personal", () -> loaded(list, AllMessageFragment.class));
        ListView personal = messages(list, AllMessageFragment.class);
        assertEquals(4, Host.rows(personal).getCount());
        // In the personal list, "●" marks a row as unread.
        assertTrue(Host.row(personal, 0).contains("●"));
        assertTrue(Host.reachable(list.findViewById(R.id.yihui_notice_item)));
        list.findViewById(R.id.all_read_btn).performClick();
        Host.waitFor("all read", () -> !Host.row(personal, 0).contains("●"));
        // The first message's read_by array on the backend must hold exactly one entry after the
        // all-read action.
        JsonArray readBy = backend.state().getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonArray("read_by");
        assertEquals(1, readBy.size());
        // Emptying the backend's messages before refreshing proves the list reloads from the
        // server instead of keeping its old rows.
        backend.state().add("messages", new JsonArray());
        ((PullToRefreshListView) personal.getParent()).setRefreshing();
        Host.waitFor("no rows left", () -> Host.rows(personal).getCount() == 0);
    }

    @Test
    public void aMessageOpensItsDetailWhichMarksItReadAndLeadsToItsMission() {
        MainActivity main = myPage("13800000001");
        main.findViewById(R.id.message_rl).performClick();
        MessageListActivity list = (MessageListActivity) Host.follow(main);
        list.findViewById(R.id.personal_message_view).performClick();
        Host.waitFor("list", () -> loaded(list, AllMessageFragment.class));
        ListView personal = messages(list, AllMessageFragment.class);
        personal.performItemClick(personal, 1, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        // The system copies the extras when the activity starts, before the list marks its own
        // row read; here the intent keeps the same object, so it is put back as it was sent.
        ((com.evtalio.onecollection.bean.MessageInfoBean) opened.getSerializableExtra("message_detail")).setIsRead("0");
        Activity detail = Host.launch(Host.parceled(opened), com.evtalio.onecollection.activity.MessageDetailActivity.class);
        assertEquals("还款到账", ((TextView) detail.findViewById(R.id.msg_title_detail)).getText().toString());
        // The opened message is the backend's third entry; its read_by starts empty, so one entry
        // means the detail marked it read.
        JsonArray readBy = backend.state().getAsJsonArray("messages").get(2).getAsJsonObject().getAsJsonArray("read_by");
        Host.waitFor("marked read", () -> readBy.size() == 1);
        detail.findViewById(R.id.check_mission_detail_btn).performClick();
        Intent mission = shadowOf(detail).getNextStartedActivity();
        assertEquals(MissionDetailActivity.class.getName(), mission.getComponent().getClassName());
        assertEquals("e3", mission.getStringExtra("entrust_id"));
    }

    /**
     * Builds the extras a notification delivery carries: a fixed title, the JSON payload and
     * notification id 7.
     */
    private static Bundle push(String json) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "公司公告");
        extras.putString(JPushInterface.EXTRA_EXTRA, json);
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        return extras;
    }

    @Test
    public void pushesOpenTheNoticeTheMissionOrMain() {
        Context app = RuntimeEnvironment.getApplication();
        // action_type "2" with type "35" is expected to open the notice screen.
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                push("{\"action_type\":\"2\",\"type\":\"35\",\"special_content\":\"今晚系统维护\"}"));
        Host.idle();
        Intent noticeIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YihuiNoticeActivity.class.getName(), noticeIntent.getComponent().getClassName());
        YihuiNoticeActivity notice = Host.launch(noticeIntent, YihuiNoticeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming without ticking already_read_selector must leave the notice open; after
        // ticking it, confirming closes it.
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertFalse(notice.isFinishing());
        dialog.findViewById(R.id.already_read_selector).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertTrue(notice.isFinishing());

        // action_type "3" opens the mission named by entrust_id, and action_type "1" opens main.
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, push("{\"action_type\":\"3\",\"entrust_id\":\"e2\"}"));
        Host.idle();
        Intent mission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("e2", mission.getStringExtra("entrust_id"));
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, push("{\"action_type\":\"1\"}"));
        Host.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsIsListedPageByPageOpensInAWebViewAndItsLinkIsCopied() {
        MainActivity main = myPage("13800000002");
        main.findViewById(R.id.more_info_rl).performClick();
        MoreInfoListActivity news = (MoreInfoListActivity) Host.follow(main);
        PullToRefreshListView pull = news.findViewById(R.id.info_list);
        ListView list = pull.getRefreshableView();
        Host.waitFor("first page", () -> list.getAdapter() != null && Host.rows(list).getCount() == 10);
        // Selecting past the last row scrolls to the end. populateItems then lays out the rows, so
        // the list counts as scrolled to its bottom.
        list.setSelection(Host.rows(list).getCount());
        shadowOf(list).populateItems();
        // A down event at y 400 followed by an up event at y 100 is an upward pull of 300 pixels;
        // it makes the pull-to-refresh list load the next page.
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 400, 0));
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 100, 0));
        // The first page has 10 rows, so 12 means the second page added 2.
        Host.waitFor("second page", () -> Host.rows(list).getCount() == 12);
        list.performItemClick(list, 1, 1);
        Activity detail = Host.follow(news);
        assertEquals(backend.url() + "h5/news.html?id=1", shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        detail.findViewById(R.id.title_right_btn).performClick();
        Activity share = Host.follow(detail);
        share.findViewById(R.id.share2wechat_session).performClick();
        // No WeChat client is installed under Robolectric, so sharing to a session falls back to
        // the install-prompt toast.
        assertEquals("没有安装微信，请前往商店下载", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(backend.url() + "h5/news.html?id=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // An empty "news" array on the backend makes a refresh drop every row.
        backend.state().add("news", new JsonArray());
        pull.setRefreshing();
        Host.waitFor("no news left", () -> Host.rows(list).getCount() == 0);
    }

    @Test
    public void settingsSendFeedbackShowTheVersionAndLogOut() {
        MainActivity main = myPage("13800000002");
        main.findViewById(R.id.more_setting_rl).performClick();
        MoreSettingActivity settings = (MoreSettingActivity) Host.follow(main);
        settings.findViewById(R.id.feedback_rl).performClick();
        Activity feedback = Host.follow(settings);
        // Committing with empty content must not reach the backend, so no "feedback" key appears.
        feedback.findViewById(R.id.commit_feedback).performClick();
        Host.idle();
        assertFalse(backend.state().has("feedback"));
        ((EditText) feedback.findViewById(R.id.feedback_content_et)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.commit_feedback).performClick();
        Host.waitFor("feedback stored", () -> backend.state().has("feedback"));
        settings.findViewById(R.id.about_us_rl).performClick();
        Activity about = Host.follow(settings);
        assertTrue(((TextView) about.findViewById(R.id.version_name_tv)).getText().toString().contains("1.0.0"));
        settings.findViewById(R.id.log_out_btn).performClick();
        // Logging out asks for confirmation first; confirming finishes settings, starts the login
        // screen and clears the push alias.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Host.waitFor("logged out", () -> settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", JPushInterface.getAlias(settings));
    }

    @Test
    public void profileAndRulesPagesShowTheirContent() {
        MainActivity main = myPage("13800000002");
        // Waits for the name so the profile screen opens after the personal data has arrived.
        Host.waitFor("my_property", () -> ((TextView) main.findViewById(R.id.personal_name_tv)).getText().length() > 0);
        main.findViewById(R.id.personal_data_rl).performClick();
        Activity profile = Host.follow(main);
        String text = Host.visibleText(profile.getWindow().getDecorView());
        assertTrue(text, text.contains("李娜") && text.contains("110101199202022345") && text.contains("北京市朝阳区建国路1号"));
        LoginActivity login = Host.launch(LoginActivity.class);
        login.findViewById(R.id.rules_tv).performClick();
        Activity rules = Host.follow(login);
        // The rules link loads index.html from the backend's base URL into the web view.
        assertEquals(backend.url() + "index.html", shadowOf((android.webkit.WebView) rules.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
