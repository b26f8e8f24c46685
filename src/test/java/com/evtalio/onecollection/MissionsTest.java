/*
 * Drives the Missions tab end to end in Robolectric against the backend held by BackendTest, then
 * checks both the rows shown and the backend's JSON state. Every test starts from missions(),
 * which logs in the first collector, passes the info screen, opens the tab and blocks until six
 * mission-type lists have adapters. list() finds a tab's inner ListView by its fragment class.
 * field() reads private fields by reflection. entrust() looks a case up in the live backend state,
 * so tests can wait for the app's writes to land there.
 */
package com.evtalio.onecollection;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.fragment.home.MissionFragment;
import com.evtalio.onecollection.fragment.mission_type.AllMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.AlreadyPaybackMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.BegForLessMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.MissionTypeBaseFragment;
import com.evtalio.onecollection.fragment.mission_type.NoProgressMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.PromisePaybackMissionFragment;
import com.evtalio.onecollection.fragment.mission_type.UnOpenCaseMissionFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MissionsTest extends BackendTest {

    /** The first collector's Main screen with the Missions tab open and all six lists loaded. */
    private MainActivity missions() {
        // For this phone, login is expected to land on the info screen; its complete button leads
        // on to MainActivity, which Host.follow returns.
        Activity info = Host.login(backend, "13800000001");
        info.findViewById(R.id.complete_btn).performClick();
        MainActivity main = (MainActivity) Host.follow(info);
        main.findViewById(R.id.tab_mission_ll).performClick();
        // The six tab lists load asynchronously, so each poll counts the MissionTypeBaseFragments
        // whose view exists and whose list already has an adapter.
        Host.waitFor("six lists", () -> {
            int loaded = 0;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // list() is called with the fragment's exact class, so a tab whose view is not
                // inflated yet gives null and is simply not counted in this poll.
                if (fragment instanceof MissionTypeBaseFragment && list(main, fragment.getClass()) != null
                        && list(main, fragment.getClass()).getAdapter() != null) {
                    loaded++;
                }
            }
            // The test needs exactly six: if more than six such lists were loaded, the count would
            // pass 6 and the wait would never succeed.
            return loaded == 6;
        });
        return main;
    }

    /**
     * Compares classes with ==, not instanceof, so passing a base class such as
     * MissionTypeBaseFragment matches nothing. It takes the first matching fragment that has a
     * view and unwraps the PullToRefreshListView to the ListView that holds the rows. It returns
     * null while the fragment is not added or has no view yet.
     */
    static ListView list(FragmentActivity main, Class<?> tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab == fragment.getClass() && fragment.getView() != null) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.mission_order_list)).getRefreshableView();
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Reads backend.state() on every call, so it sees writes the app made since the last call. It
     * returns null for an unknown id, and an entry lacking entrust_id would throw a
     * NullPointerException.
     */
    private JsonObject entrust(String id) {
        for (com.google.gson.JsonElement e : backend.state().getAsJsonArray("entrusts")) {
            if (id.equals(e.getAsJsonObject().get("entrust_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void sixTabsListTheCollectorsCasesByStatus() {
        MainActivity main = missions();
        assertEquals(3, Host.rows(list(main, AllMissionFragment.class)).getCount());
        assertTrue(Host.row(list(main, UnOpenCaseMissionFragment.class), 0).contains("陈刚"));
        assertTrue(Host.row(list(main, AlreadyPaybackMissionFragment.class), 0).contains("赵静"));
        assertTrue(Host.row(list(main, PromisePaybackMissionFragment.class), 0).contains("刘洋"));
        assertEquals(0, Host.rows(list(main, BegForLessMissionFragment.class)).getCount());
        assertEquals(0, Host.rows(list(main, NoProgressMissionFragment.class)).getCount());
    }

    @Test
    public void sortAndFollowFilterChangeTheOrderAndTheSet() throws Exception {
        MainActivity main = missions();
        MissionFragment missionFragment = (MissionFragment) main.getSupportFragmentManager().findFragmentByTag("mission_order");
        main.findViewById(R.id.btn_screen).performClick();
        // sortPopup is private, so it is reached by reflection after btn_screen is clicked. Its
        // content view holds the list of sort options.
        ListView sorts = ((PopupWindow) field(missionFragment, "sortPopup")).getContentView().findViewById(R.id.mission_type_lv);
        // Position 5 of the options is expected to sort by amount. The wait passes once the
        // expected debtor heads the list, and only then is the third row checked.
        sorts.performItemClick(sorts, 5, 5);
        ListView all = list(main, AllMissionFragment.class);
        Host.waitFor("sorted by amount", () -> Host.row(all, 0).contains("赵静"));
        assertTrue(Host.row(all, 2).contains("刘洋"));
        // follow_mission narrows the All list to followed cases. The test expects one row, naming
        // the debtor of the case that is already followed.
        main.findViewById(R.id.follow_mission).performClick();
        Host.waitFor("followed only", () -> Host.rows(all).getCount() == 1);
        assertTrue(Host.row(all, 0).contains("刘洋"));
    }

    @Test
    public void followAndUnfollowStick() throws Exception {
        MainActivity main = missions();
        ListView all = list(main, AllMissionFragment.class);
        // Row order is not fixed, so the test searches rows 0 and 1 for the debtor's name and
        // assumes row 2 if neither matches.
        int chen = Host.row(all, 0).contains("陈刚") ? 0 : Host.row(all, 1).contains("陈刚") ? 1 : 2;
        // getView builds a fresh row from the adapter. Clicking its mark_rl is what the test
        // relies on to toggle the follow flag for that case.
        Host.rows(all).getView(chen, null, all).findViewById(R.id.mark_rl).performClick();
        // Case e1 is expected to become followed, so is_follow in the backend becomes "1".
        Host.waitFor("follow stored", () -> "1".equals(entrust("e1").get("is_follow").getAsString()));
        int liu = Host.row(all, 0).contains("刘洋") ? 0 : Host.row(all, 1).contains("刘洋") ? 1 : 2;
        // Case e2 is already followed, so the click must not unfollow it at once. The assertion
        // right after proves that, and the change happens only after the confirmation popup's
        // confirm_btn.
        Host.rows(all).getView(liu, null, all).findViewById(R.id.mark_rl).performClick();
        assertEquals("1", entrust("e2").get("is_follow").getAsString());
        // Robolectric records popups on the application's shadow, which is why the latest one is
        // taken from there rather than from the activity.
        PopupWindow confirm = org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.confirm_btn).performClick();
        Host.waitFor("unfollow stored", () -> "0".equals(entrust("e2").get("is_follow").getAsString()));
    }

    @Test
    public void dialingANumberThenMarkingItStoresTheMarkAndThePosition() {
        MainActivity main = missions();
        ListView unopened = list(main, UnOpenCaseMissionFragment.class);
        // call_phone_rl opens a dialog of the debtor's numbers. Picking the first one must start
        // an activity whose data is that number's tel: URI.
        Host.rows(unopened).getView(0, null, unopened).findViewById(R.id.call_phone_rl).performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        ListView numbers = dial.findViewById(R.id.phone_number_list);
        numbers.performItemClick(numbers, 0, 0);
        assertEquals("tel:13911110001", org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        // The mark dialog appears after the dial, so the wait polls until the latest dialog is no
        // longer the number dialog.
        Host.waitFor("mark dialog", () -> ShadowDialog.getLatestDialog() != dial);
        Dialog mark = ShadowDialog.getLatestDialog();
        GridView states = mark.findViewById(R.id.phone_mark_status_list);
        states.performItemClick(states, 0, 0);
        mark.findViewById(R.id.confirm_btn).performClick();
        // The waits below poll this object, so the test relies on the backend updating the first
        // debtor's first phone in place.
        JsonObject phone = backend.state().getAsJsonArray("debtors").get(0).getAsJsonObject().getAsJsonArray("phones").get(0).getAsJsonObject();
        // Picking grid position 0 is expected to store mobile_status "2".
        Host.waitFor("mark stored", () -> phone.has("mobile_status") && "2".equals(phone.get("mobile_status").getAsString()));
        JsonObject staff = backend.state().getAsJsonArray("staff").get(0).getAsJsonObject();
        // Marking also uploads a position. The staff's gps list must gain exactly one entry, with
        // latitude 39.9219.
        Host.waitFor("position uploaded", () -> staff.getAsJsonArray("gps").size() == 1);
        assertEquals("39.9219", staff.getAsJsonArray("gps").get(0).getAsJsonObject().get("latitude").getAsString());
        // The next dialog starts at 有效 again, whatever the last one chose.
        Host.rows(unopened).getView(0, null, unopened).findViewById(R.id.call_phone_rl).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ListView againNumbers = again.findViewById(R.id.phone_number_list);
        againNumbers.performItemClick(againNumbers, 0, 0);
        Host.waitFor("second mark dialog", () -> ShadowDialog.getLatestDialog() != again);
        // Confirms without touching the grid, so the stored status goes from "2" back to "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Host.waitFor("valid stored", () -> "1".equals(phone.get("mobile_status").getAsString()));
    }
}
