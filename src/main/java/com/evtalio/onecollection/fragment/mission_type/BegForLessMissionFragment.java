/*
 * Shows the task list with status "3" as one tab under the parent fragment tagged "mission_order".
 * onCreateView inflates its layout, fills the inherited view fields, subscribes to EventBus,
 * creates the presenter, finds the parent, and then loads and binds listeners. Each accepted
 * load's size reaches onMissionCountChanged, which shows a snackbar while the tab is visible. The
 * base class posts "beg_for_less_mission_sort_type_changed" after a follow change labelled 申请减免;
 * this fragment receives it here, rebuilds its params and reloads.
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
import com.evtalio.onecollection.fragment.home.MissionFragment;
import com.evtalio.onecollection.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  申请减免
 */

public class BegForLessMissionFragment extends MissionTypeBaseFragment {


    private View rootView;
    private int missionCount;
    private boolean visibleToUser;

    @Override
    protected void onMissionCountChanged(int count) {
        // The count is saved whether or not the tab is showing, so a later visible hint can still
        // report it.
        missionCount = count;
        if(visibleToUser) {
            showMissionCount();
        }
    }

    @Override
    protected void showPopup(PopupWindow popupWindow) {
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void showMissionCount() {
        String label;
        // Picks the label from the parent's follow filter, with 全部 for empty or unmatched values.
        // For example, filter "0" with 7 missions shows "未关注案件7件".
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
    protected void resetQueryParams() {
        // Requires parentFragment to be set already. The parent's params are reused, and the
        // status is then set to "3", replacing any status the parent's map holds.
        queryParams = parentFragment.buildQueryParams();
        queryParams.put("status", "3");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.beg_for_less_mission_order_view, container, false);
        missionListView = rootView.findViewById(R.id.mission_order_list);
        missionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        noMissionView = rootView.findViewById(R.id.no_mission_view);
        goOrderButton = rootView.findViewById(R.id.go_gab_order_btn);
        noNetworkView = rootView.findViewById(R.id.no_network_view);
        // Unregistered in onDestroyView, so each view lifetime adds exactly one subscription.
        EventBus.getDefault().register(this);
        initPresenter();
        // Must be assigned before resetQueryParams and loadOrders, since both call into the
        // parent.
        parentFragment = (MissionFragment) getFragmentManager().findFragmentByTag("mission_order");
        resetQueryParams();
        loadOrders(queryParams);
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message){
        if("beg_for_less_mission_sort_type_changed".equals(message)){
            resetQueryParams();
            loadOrders(queryParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Skips the snackbar when the hint comes before the view exists, since rootView is then
        // still null.
        if(isVisibleToUser && rootView != null){
            showMissionCount();
        }
    }
}
