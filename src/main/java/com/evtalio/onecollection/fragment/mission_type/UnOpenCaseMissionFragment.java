/*
 * Shows a pull-to-refresh list of cases queried with status "0", plus views for no results and no
 * network, within the parent mission screen. onCreateView finds the views and locates the parent
 * fragment by tag. It builds the query from the parent's parameters with the status set, then
 * triggers the first load. A specific EventBus string message resets and reloads the query. The
 * stored count and visibility flag let a snackbar report the follow filter and count only while
 * this tab is shown.
 */
package com.evtalio.onecollection.fragment.mission_type;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.fragment.home.MissionFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未立案
 *
 */

public class UnOpenCaseMissionFragment extends MissionTypeBaseFragment {

    /**
     * Remains null until onCreateView, so setUserVisibleHint can tell whether the layout exists
     * yet.
     */
    private View rootView;
    /**
     * Most recent count from onMissionCountChanged, reused when the tab becomes visible again.
     */
    private int missionCount;
    private boolean isVisibleToUser;

    /**
     * Turns the parent's follow filter into a label. Null or empty gives all, "0" unfollowed and
     * "1" followed, and any other value stays all. A filter of null with 30 cases gives 全部案件30件.
     */
    private void initStatusLabels() {
        String followFilter = parentFragment.getFollowFilter();
        String statusStr = "全部";
        if (!TextUtils.isEmpty(followFilter)) {
            switch (followFilter) {
                case "0":
                    statusStr = "未关注";
                    break;
                case "1":
                    statusStr = "已关注";
                    break;

            }
        }
        String str = String.format("%s案件%d件", statusStr, missionCount);
        ToastUtils.showSnackbar(rootView, str);
    }


    @Override
    protected void onMissionCountChanged(int missionCount) {
        // Kept even when the tab is hidden, so showing the tab later reports the right number.
        this.missionCount = missionCount;
        if (isVisibleToUser) {
            initStatusLabels();
        }
    }

    @Override
    protected void showPopup(PopupWindow pw) {
        pw.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void resetQueryParams() {
        // Rebuilt from the parent on every call, so earlier entries in queryParams do not carry
        // over into the next load.
        queryParams = parentFragment.buildQueryParams();
        queryParams.put("status", "0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.un_open_case_mission_order_view, container, false);
        missionListView = rootView.findViewById(R.id.mission_order_list);
        // Refresh is triggered only by pulling down from the start of the list.
        missionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        noMissionView = rootView.findViewById(R.id.no_mission_view);
        goOrderButton = rootView.findViewById(R.id.go_gab_order_btn);
        noNetworkView = rootView.findViewById(R.id.no_network_view);
        EventBus.getDefault().register(this);
        initPresenter();
        // Has to be set before resetQueryParams reads from the parent; initStatusLabels uses it as
        // well.
        parentFragment = (MissionFragment) getFragmentManager().findFragmentByTag("mission_order");
        resetQueryParams();
        loadOrders(queryParams);
        bindListeners();
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call in onCreateView, keeping one registration per created view and
        // none after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Only this tab's sort-change message triggers a reload; other strings are ignored. It
        // runs on the main thread as the subscription mode specifies.
        if ("un_open_case_mission_sort_type_changed".equals(msg)) {
            //                清空查询缓存
            resetQueryParams();
            loadOrders(queryParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Skips the snackbar when the visibility hint arrives before onCreateView has set
        // rootView.
        if (isVisibleToUser && rootView != null) {
            initStatusLabels();
        }
    }
}
