/*
 * Covers the home screen's list of free cases and the search screen, both against the backend's
 * seeded entrusts. A grab is checked in the backend's state through staffOf, which reads who now
 * holds an entrust, and on the mission tab. Tests that need other data change backend.state()
 * before logging in or searching, so the app loads the altered state.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.activity.SearchActivity;
import com.evtalio.onecollection.fragment.mission_type.AllMissionFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeSearchTest extends BackendTest {

    /**
     * Returns the entrust's staff_id, or null both when the field is JSON null and when no entrust
     * has that id; the grab tests poll this until it names the grabber.
     */
    private String staffOf(String entrustId) {
        for (com.google.gson.JsonElement e : backend.state().getAsJsonArray("entrusts")) {
            JsonObject entrust = e.getAsJsonObject();
            if (entrustId.equals(entrust.get("entrust_id").getAsString())) {
                return entrust.get("staff_id").isJsonNull() ? null : entrust.get("staff_id").getAsString();
            }
        }
        return null;
    }

    @Test
    public void homeListsNearbyOpenDebtorsAndGrabbingOneMakesItAMission() {
        MainActivity main = (MainActivity) Host.login(backend, "13800000002");
        ListView home = ((PullToRefreshListView) main.findViewById(R.id.gab_order_lv)).getRefreshableView();
        Host.waitFor("nearby debtors", () -> home.getAdapter() != null && Host.rows(home).getCount() == 3);
        // Home rows show masked names; after the grab, the dialog and the mission list show the
        // full name.
        assertTrue(Host.row(home, 0).contains("孙**"));
        assertTrue(Host.row(home, 2).contains("吴**"));
        Host.rows(home).getView(0, null, home).findViewById(R.id.gab_order_btn).performClick();
        // Row 0 is entrust e4, and the second collector is s2 in the backend's data.
        Host.waitFor("grabbed", () -> "s2".equals(staffOf("e4")));
        Host.waitFor("success dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView summary = ShadowDialog.getLatestDialog().findViewById(R.id.debtor_name_and_debt_num);
        assertEquals("债务人:孙伟,欠款:6,500元", summary.getText().toString());
        main.findViewById(R.id.tab_mission_ll).performClick();
        // The list and its adapter are checked for null before the rows are counted, since the
        // wait starts right after the tab is opened.
        Host.waitFor("missions", () -> MissionsTest.list(main, AllMissionFragment.class) != null
                && MissionsTest.list(main, AllMissionFragment.class).getAdapter() != null
                && Host.rows(MissionsTest.list(main, AllMissionFragment.class)).getCount() == 1);
        assertTrue(Host.row(MissionsTest.list(main, AllMissionFragment.class), 0).contains("孙伟"));
    }

    @Test
    public void homeShowsItsEmptyViewWhenNoCaseIsFree() {
        // Giving every entrust to s1 before login leaves no free case, so the home list loads
        // empty and shows its empty view.
        for (com.google.gson.JsonElement entrust : backend.state().getAsJsonArray("entrusts")) {
            entrust.getAsJsonObject().addProperty("staff_id", "s1");
        }
        MainActivity main = (MainActivity) Host.login(backend, "13800000002");
        Host.waitFor("empty view", () -> main.findViewById(R.id.no_data_pic).isShown());
    }

    private SearchActivity search(int type) {
        Host.login(backend, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_type", type);
        return Host.launch(intent, SearchActivity.class);
    }

    /**
     * This is the ListView inside the pull-to-refresh wrapper; row counts go through Host.rows to
     * skip its header and footer.
     */
    private ListView results(SearchActivity search) {
        return ((PullToRefreshListView) search.findViewById(R.id.search_result_lv)).getRefreshableView();
    }

    @Test
    public void searchingOwnMissionsByPhoneThenDialAndMark() {
        SearchActivity search = search(2);
        ((EditText) search.findViewById(R.id.search_content)).setText("13922220001");
        search.findViewById(R.id.search_btn).performClick();
        Host.waitFor("result", () -> results(search).getAdapter() != null && Host.rows(results(search)).getCount() == 1);
        assertTrue(Host.row(results(search), 0).contains("刘洋"));
        Host.rows(results(search)).getView(0, null, results(search)).findViewById(R.id.call_phone_rl).performClick();
        // The dial dialog lists the debtor's numbers; picking one opens a separate dialog to mark
        // the call's outcome, which is why the wait compares against dial.
        Dialog dial = ShadowDialog.getLatestDialog();
        ListView numbers = dial.findViewById(R.id.phone_number_list);
        numbers.performItemClick(numbers, 0, 0);
        Host.waitFor("mark dialog", () -> ShadowDialog.getLatestDialog() != dial);
        Dialog mark = ShadowDialog.getLatestDialog();
        GridView states = mark.findViewById(R.id.phone_mark_status_list);
        // The status at grid position 2 is stored on the first phone of the second debtor as
        // mobile_status 0.
        states.performItemClick(states, 2, 2);
        mark.findViewById(R.id.confirm_btn).performClick();
        Host.waitFor("marked", () -> "标记成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject phone = backend.state().getAsJsonArray("debtors").get(1).getAsJsonObject().getAsJsonArray("phones").get(0).getAsJsonObject();
        assertEquals("0", phone.get("mobile_status").getAsString());
    }

    @Test
    public void searchingNearbyDebtorsByNameLoadsTheNextPageAndGrabbingOne() {
        com.google.gson.JsonArray entrusts = backend.state().getAsJsonArray("entrusts");
        // Eleven copies of entrusts[4] under new ids, plus the original, give twelve matches for
        // the name, so a page of ten is followed by a second page of two.
        for (int i = 0; i < 11; i++) {
            JsonObject copy = entrusts.get(4).getAsJsonObject().deepCopy();
            copy.addProperty("entrust_id", "copy" + i);
            entrusts.add(copy);
        }
        SearchActivity search = search(1);
        ((EditText) search.findViewById(R.id.search_content)).setText("周");
        search.findViewById(R.id.search_btn).performClick();
        ListView list = results(search);
        Host.waitFor("first page", () -> list.getAdapter() != null && Host.rows(list).getCount() == 10);
        // Selecting past the last row and populating the items puts the list at its end, which the
        // pull-up gesture below needs.
        list.setSelection(Host.rows(list).getCount());
        org.robolectric.Shadows.shadowOf(list).populateItems();
        PullToRefreshListView pull = search.findViewById(R.id.search_result_lv);
        // A down at y 400 followed by an up at y 100 reads as an upward drag, asking the wrapper
        // for the next page.
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 400, 0));
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 100, 0));
        Host.waitFor("second page", () -> Host.rows(list).getCount() == 12);
        assertTrue(Host.row(results(search), 0).contains("周**"));
        Host.rows(results(search)).getView(0, null, results(search)).findViewById(R.id.gab_order_btn).performClick();
        // Row 0 is the original e5, and the first collector is s1.
        Host.waitFor("grabbed", () -> "s1".equals(staffOf("e5")));
    }

    @Test
    public void anEmptyQueryIsRefused() {
        SearchActivity search = search(2);
        // Nothing has been typed, so the screen refuses with a toast before any request is sent.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入要搜索的客户名字", ShadowToast.getTextOfLatestToast());
    }
}
