/*
 * Drives the login, splash, daily notice, stale-session, personal page and finished-task screens
 * through Robolectric against the backend that BackendTest provides, then checks visible text,
 * dialogs and the activities each screen starts. Host.login signs in with a phone number and
 * returns the next screen. For "13800000001" the tests click complete_btn on that screen and
 * follow it to MainActivity; "13800000002" lands on MainActivity directly.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.onecollection.activity.FinishedTaskActivity;
import com.evtalio.onecollection.activity.LoginActivity;
import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.activity.MessageListActivity;
import com.evtalio.onecollection.activity.SplashActivity;
import com.evtalio.onecollection.fragment.finished_task.NoPayBackFinishedTaskFragment;
import com.evtalio.onecollection.fragment.finished_task.PayBackFinishedTaskFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends BackendTest {

    /**
     * Reads from the window's decor view, so the tab bar's text and the content's text are both
     * searched.
     */
    private static String text(Activity activity) {
        return Host.visibleText(activity.getWindow().getDecorView());
    }

    @Test
    public void loginOpensMainWithItsTabs() {
        Activity main = Host.login(backend, "13800000002");
        assertTrue(main instanceof MainActivity);
        String text = text(main);
        assertTrue(text.contains("首页") && text.contains("任务") && text.contains("我的"));
    }

    @Test
    public void splashOpensMainWhenASessionIsStored() {
        Activity main = Host.login(backend, "13800000002");
        // The splash screen is launched fresh after main is finished, so reaching main again can
        // only come from state the login left behind.
        main.finish();
        Activity splash = Host.launch(SplashActivity.class);
        // Runs the main looper's tasks that fall due within the next three seconds, so any splash
        // delay shorter than that has fired before the started activity is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Host.follow(splash) instanceof MainActivity);
    }

    @Test
    public void theDailyNoticeShowsTheCountsFromTheServer() {
        Activity info = Host.login(backend, "13800000001");
        info.findViewById(R.id.complete_btn).performClick();
        Activity main = Host.follow(info);
        // Any visible text in the main window marks that the screen has been drawn before the
        // dialog is looked up.
        Host.waitFor("countdown reply", () -> !Host.visibleText(main.getWindow().getDecorView()).isEmpty());
        // Taken once here: the else branch asserts on this snapshot, while the if branch polls for
        // a dialog that may come later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The notice is expected only after hour six. At 07:00 HOUR_OF_DAY is 7, so a dialog must
        // appear; at 06:59 it is 6, so none may be shown.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 6) {
            Host.waitFor("notice", () -> ShadowDialog.getLatestDialog() != null);
            TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.count_down_days_and_nums);
            assertEquals("您有1个案件还有二天就到期了", body.getText().toString());
        } else {
            assertNull(dialog);
        }
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLeadsBackToLogin() {
        // commit writes synchronously, so the MainActivity created on the next line already reads
        // the "stale" session key.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("session_key", "stale").commit();
        MainActivity main = Host.launch(MainActivity.class);
        // The dialog must also carry confirm_btn, so a different dialog without that button cannot
        // end the wait early.
        Host.waitFor("re-login dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPageShowsTheCollectorsOwnFigures() {
        MainActivity main = (MainActivity) Host.login(backend, "13800000002");
        main.findViewById(R.id.tab_my_ll).performClick();
        // The name appearing shows the page has been filled, so the group name is checked without
        // a second wait.
        Host.waitFor("my_property", () -> "李娜".equals(((TextView) main.findViewById(R.id.personal_name_tv)).getText().toString()));
        assertEquals("安信催收服务有限公司", ((TextView) main.findViewById(R.id.staff_group_name_tv)).getText().toString());
        main.findViewById(R.id.message_rl).performClick();
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the list inside the first attached fragment of the given type, or null while there
     * is none, so waitFor keeps polling.
     */
    private static ListView finishedList(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.finished_task_list)).getRefreshableView();
            }
        }
        return null;
    }

    @Test
    public void finishedTasksSplitRepaidAndUnrepaidCases() {
        Activity info = Host.login(backend, "13800000001");
        info.findViewById(R.id.complete_btn).performClick();
        MainActivity main = (MainActivity) Host.follow(info);
        main.findViewById(R.id.tab_my_ll).performClick();
        main.findViewById(R.id.mission_completed_rl).performClick();
        FinishedTaskActivity finished = (FinishedTaskActivity) Host.follow(main);
        // Every poll checks both fragments and both adapters, because either list may be ready
        // before the other.
        Host.waitFor("both lists", () -> finishedList(finished, PayBackFinishedTaskFragment.class) != null
                && finishedList(finished, PayBackFinishedTaskFragment.class).getAdapter() != null
                && finishedList(finished, NoPayBackFinishedTaskFragment.class) != null
                && finishedList(finished, NoPayBackFinishedTaskFragment.class).getAdapter() != null);
        ListView repaid = finishedList(finished, PayBackFinishedTaskFragment.class);
        ListView unrepaid = finishedList(finished, NoPayBackFinishedTaskFragment.class);
        assertEquals(1, Host.rows(repaid).getCount());
        assertTrue(Host.row(repaid, 0).contains("刘洋"));
        assertEquals(1, Host.rows(unrepaid).getCount());
        assertTrue(Host.row(unrepaid, 0).contains("赵静"));
    }
}
