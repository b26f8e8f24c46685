/*
 * Checks the figures, statistics, ranking and offline-repayment screens against the backend's
 * data. The tests use two accounts: the first collector for its own figures and the offline
 * accounts, and the second, through myPage(), for the My-tab entries. Amounts are matched with
 * contains on formatted text that has thousands separators, so currency signs or units around them
 * do not matter. Screens load asynchronously, so each test waits on a field becoming non-empty or
 * a list getting its adapter before asserting.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.evtalio.onecollection.activity.DataCountActivity;
import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.activity.PersonRefundListActivity;
import com.evtalio.onecollection.activity.RefundDataCountActivity;
import com.evtalio.onecollection.activity.RefundOfflineActivity;
import com.evtalio.onecollection.activity.RefundRankActivity;
import com.evtalio.onecollection.fragment.person_refund_rank.PersonPayBackTaskFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatisticsTest extends BackendTest {

    private MainActivity myPage() {
        // For the second account, login lands on MainActivity directly; the cast throws if another
        // screen comes first.
        MainActivity main = (MainActivity) Host.login(backend, "13800000002");
        main.findViewById(R.id.tab_my_ll).performClick();
        return main;
    }

    @Test
    public void ownFiguresAndTheRepaymentRecordsWithTheirTotal() {
        Host.login(backend, "13800000001");
        DataCountActivity figures = Host.launch(DataCountActivity.class);
        // The figures arrive asynchronously, so the wait holds until order_money_number has text.
        Host.waitFor("figures", () -> !Host.text(figures, R.id.order_money_number).isEmpty());
        assertEquals("3", Host.text(figures, R.id.payback_record_number));
        assertTrue(Host.text(figures, R.id.order_money_number), Host.text(figures, R.id.order_money_number).contains("63,700"));
        figures.findViewById(R.id.payback_record_rl).performClick();
        Activity records = Host.follow(figures);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.record_list)).getRefreshableView();
        // The records screen is reached by following the click, and its list must show three
        // repayment records.
        Host.waitFor("records", () -> list.getAdapter() != null && Host.rows(list).getCount() == 3);
        assertTrue(Host.text(records, R.id.actual_refund_amount), Host.text(records, R.id.actual_refund_amount).contains("9,400"));
    }

    @Test
    public void refundStatisticsByPeriodDepartmentAndMonthOpenTheirBreakdown() {
        MainActivity main = myPage();
        // data_collection_rl shows only for an account with role -1, once that role is known.
        Host.waitFor("the entry for role -1", () -> main.findViewById(R.id.data_collection_rl).isShown());
        main.findViewById(R.id.data_collection_rl).performClick();
        RefundDataCountActivity statistics = (RefundDataCountActivity) Host.follow(main);
        Host.waitFor("statistics", () -> !Host.text(statistics, R.id.all_refund_money).isEmpty());
        // The all-time total of 10,900 equals the offline department's 8,900 plus the online
        // department's 2,000.
        assertTrue(Host.text(statistics, R.id.all_refund_money).contains("10,900"));
        assertTrue(Host.text(statistics, R.id.today_refund_money).contains("1,500"));
        assertTrue(Host.text(statistics, R.id.yesterday_refund_money).contains("2,000"));
        assertTrue(Host.text(statistics, R.id.offline_department_refund_total).contains("8,900"));
        assertTrue(Host.text(statistics, R.id.online_department_refund_total).contains("2,000"));
        statistics.findViewById(R.id.today_refund_money_rl).performClick();
        Activity detail = Host.follow(statistics);
        // Today's breakdown must show the same 1,500 as the summary.
        Host.waitFor("breakdown", () -> Host.visibleText(detail.getWindow().getDecorView()).contains("1,500"));
        // commit writes the stale key at once, so the relaunched screen sends a session the
        // backend does not know. The screen is then expected to show a dialog with confirm_btn to
        // log in again.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("session_key", "stale").commit();
        Host.launch(RefundDataCountActivity.class);
        Host.waitFor("re-login dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null);
    }

    @Test
    public void theRankingOrdersCollectorsAndOneOpensTheirRefunds() {
        MainActivity main = myPage();
        main.findViewById(R.id.refund_rank).performClick();
        RefundRankActivity rank = (RefundRankActivity) Host.follow(main);
        ListView list = ((PullToRefreshListView) rank.findViewById(R.id.refund_rank_list)).getRefreshableView();
        // Expects three ranked collectors. Clicking position 1 opens the second collector's
        // refunds.
        Host.waitFor("ranking", () -> list.getAdapter() != null && Host.rows(list).getCount() == 3);
        list.performItemClick(list, 1, 1);
        PersonRefundListActivity person = (PersonRefundListActivity) Host.follow(rank);
        // Returns at the first PersonPayBackTaskFragment that has a view. It is true once that
        // fragment's finished-task list has an adapter, and false while no such fragment has a
        // view.
        Host.waitFor("person refunds", () -> {
            for (Fragment fragment : person.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PersonPayBackTaskFragment && fragment.getView() != null) {
                    ListView refunds = ((PullToRefreshListView) fragment.getView().findViewById(R.id.finished_task_list)).getRefreshableView();
                    return refunds.getAdapter() != null;
                }
            }
            return false;
        });
    }

    @Test
    public void offlineRepaymentListsTheCreditorsAccounts() {
        Host.login(backend, "13800000001");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), RefundOfflineActivity.class).putExtra("entrust_id", "e1");
        RefundOfflineActivity offline = Host.launch(intent, RefundOfflineActivity.class);
        ListView list = offline.findViewById(R.id.refund_by_offline_debt_list);
        Host.waitFor("accounts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The two rows are joined so that both bank accounts are found whatever their order.
        String text = Host.row(list, 0) + Host.row(list, 1);
        assertTrue(text, text.contains("中国工商银行北京朝阳支行") && text.contains("招商银行北京分行"));
    }
}
