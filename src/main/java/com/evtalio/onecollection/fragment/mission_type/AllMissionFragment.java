/*
 * Shows the whole task list, with the status parameter set to an empty string, as one tab under
 * the parent fragment tagged "mission_order". onCreateView wires the inherited views, builds the
 * presenter, finds the parent, and then loads. The base class passes each accepted load's size to
 * onMissionCountChanged, which shows a snackbar count only while this tab is visible. Of the
 * fragments shown, only this one overrides getTipMode to return TIP_MODE_ALL, so the base class
 * may show its overdue tip after loads made here. The "all_mission_sort_type_changed" event, which
 * the base class posts after every follow change, makes it rebuild its params and reload.
 */
package com.evtalio.onecollection.fragment.mission_type;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.fragment.home.MissionFragment;
import com.evtalio.onecollection.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部任务列表
 */

public class AllMissionFragment extends MissionTypeBaseFragment {

    private View rootView;
    private int missionCount;
    private boolean visibleToUser;

    /**
     * Builds the snackbar text from the parent's follow filter: "0" gives 未关注, "1" gives 已关注, and
     * an empty, null or any other value gives 全部. For example, filter "1" with 12 missions gives
     * "已关注案件12件".
     */
    private void showMissionCount() {
        String label;
        String follow = parentFragment.getFollowFilter();
        if(TextUtils.isEmpty(follow)){
            label = "全部";
        }else{
            switch(follow){
                case "0":
                    label = "未关注";
                    break;
                case "1":
                    label = "已关注";
                    break;
                default:
                    label = "全部";
                    break;
            }
        }
        String text = String.format("%s案件%d件",label,missionCount);
        ToastUtils.showSnackbar(rootView,text);
    }

    @Override
    protected int getTipMode() {
        return TIP_MODE_ALL;
    }

    @Override
    protected void onMissionCountChanged(int count) {
        // The count is stored even while the tab is hidden, so setUserVisibleHint can show it when
        // the tab appears.
        missionCount = count;
        if(visibleToUser) {
            showMissionCount();
        }
    }

    @Override
    protected void showPopup(PopupWindow popupWindow) {
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void resetQueryParams() {
        // Falls back to an empty map when no parent was found, so the status entry below always
        // has a map to go into.
        if(parentFragment == null) {
            queryParams = new HashMap<>();
        }else{
            queryParams = parentFragment.buildQueryParams();
        }
        queryParams.put("status","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mission_order_view, container, false);
        missionListView = rootView.findViewById(R.id.mission_order_list);
        noMissionView = rootView.findViewById(R.id.no_mission_view);
        goOrderButton = rootView.findViewById(R.id.go_gab_order_btn);
        noNetworkView = rootView.findViewById(R.id.no_network_view);
        missionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // initPresenter must run before loadOrders, which sends its request through the presenter.
        initPresenter();
        // The parent is found by tag through the activity's support fragment manager. It must be
        // set before loadOrders, which reads its follow filter.
        parentFragment = (MissionFragment) getActivity().getSupportFragmentManager().findFragmentByTag("mission_order");
        resetQueryParams();
        loadOrders(queryParams);
        bindListeners();
        // Registered here and unregistered in onDestroyView, so each created view holds one
        // EventBus subscription. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message){
        if("all_mission_sort_type_changed".equals(message)){
            resetQueryParams();
            // Reloads with the freshly reset queryParams.
            loadOrders(queryParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // The hint can arrive before onCreateView, while rootView is still null. In that case
        // visibility is only recorded, and the count is shown on a later visible hint or count
        // change.
        if(isVisibleToUser && rootView != null){
            showMissionCount();
            Log.v("conan",getClass().getSimpleName()+"---mMissionCounts = "+missionCount);
        }
    }
}
