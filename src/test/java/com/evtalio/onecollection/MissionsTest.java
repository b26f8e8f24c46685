package com.evtalio.onecollection;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.fragment.mission_type.MissionTypeBaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.startBackend();
        Host.gps(39.9219, 116.4432);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The collector's Main screen with the Missions tab open. */
    private MainActivity missions() {
        Activity info = Host.login(backend, "13800000001");
        info.findViewById(R.id.complete_btn).performClick();
        MainActivity main = (MainActivity) Host.follow(info);
        main.findViewById(R.id.tab_mission_ll).performClick();
        Host.idle();
        return main;
    }

    static ListView list(MissionTypeBaseFragment tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.mission_order_list)).getRefreshableView();
    }

    static List<MissionTypeBaseFragment> tabs(FragmentActivity main) {
        List<MissionTypeBaseFragment> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MissionTypeBaseFragment) {
                tabs.add((MissionTypeBaseFragment) fragment);
            }
        }
        return tabs;
    }

    @Test
    public void tabsListTheCollectorsCasesByStatus() {
        MainActivity main = missions();
        Host.waitFor("six tabs", () -> tabs(main).size() == 6 && tabs(main).stream().allMatch(t -> t.getView() != null));
        for (MissionTypeBaseFragment tab : tabs(main)) {
            Host.waitFor("list", () -> list(tab).getAdapter() != null);
            System.out.println("TAB " + tab.getClass().getSimpleName() + " " + list(tab).getAdapter().getCount());
        }
    }
}
