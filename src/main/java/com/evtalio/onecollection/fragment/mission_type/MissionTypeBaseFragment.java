/*
 * Shared base for the task-list tabs. It sends requests through a TotalCountRequest presenter and
 * handles their results in onUploadStep, keyed by request code: 10 for the list, 25 for a follow
 * change and 11 for a phone mark. Subclasses inflate their layout, fill the protected view fields,
 * call initPresenter, set parentFragment, then call resetQueryParams, loadOrders and bindListeners
 * in that order. The fragment registers itself on each MissionListAdapter it builds. Its callbacks
 * handle a follow change (onDataReady), opening a new collection record (onPairResult), and a
 * phone list that leads to dialing and a mark dialog (onListLoaded). After a follow change it
 * posts string events on EventBus, so the matching tab and the all-tasks tab reload.
 */
package com.evtalio.onecollection.fragment.mission_type;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.MainActivity;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.NewCollectionRecordActivity;
import com.evtalio.onecollection.adapter.MissionListAdapter;
import com.evtalio.onecollection.adapter.PhoneMarkAdapter;
import com.evtalio.onecollection.adapter.PhoneNumAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MissionListBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.bean.TelephoneListBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.error.PopupHelper;
import com.evtalio.onecollection.fragment.home.MissionFragment;
import com.evtalio.onecollection.interfaces.DataListener;
import com.evtalio.onecollection.interfaces.ListLoadListener;
import com.evtalio.onecollection.interfaces.PairListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.TotalCountRequest;
import com.evtalio.onecollection.util.DialogUtils;
import com.evtalio.onecollection.util.LocationHelper;
import com.evtalio.onecollection.util.PhoneDialer;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.SpannableBuilder;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页任务list基类
 */
public abstract class MissionTypeBaseFragment extends Fragment implements PairListener, ListLoadListener, DataListener, UploadStepListener {

    /**
     * Row picked in the phone-mark dialog; each dialog starts at 3, the "有效" label, which sends
     * state "1".
     */
    protected int markIndex = 3;
    /**
     * Parameters for the next list load. resetQueryParams rebuilds them before each reload, so
     * changes to the parent's filters are picked up.
     */
    protected Map<String, String> queryParams;
    /**
     * Missions from the latest accepted list response. The row click listener reads it to map a
     * tapped row back to its entrust id.
     */
    protected List<MissionListBean> missions;
    protected PullToRefreshListView missionListView;
    protected LinearLayout noMissionView;
    protected TextView goOrderButton;
    protected LinearLayout noNetworkView;
    protected MissionFragment parentFragment;
    /**
     * Labels shown in the mark dialog, filled by the constructor. Their index order must match the
     * state switch in showPhoneMarkDialog.
     */
    protected List<String> statusLabels;
    protected BaseRequest presenter;
    /**
     * Prefix for the follow success toast: "取消" when unfollowing, empty when following.
     * onDataReady sets it before the request goes out.
     */
    private String pendingAction;
    /**
     * Sort label from the last updateFollow call. The code-25 result uses it to pick which tab's
     * reload event to post.
     */
    private String sortType;

    protected abstract void showPopup(PopupWindow popupWindow);

    public MissionTypeBaseFragment() {
        initStatusLabels();
    }

    /**
     * Puts the count in red inside the message, for example "您有5个…" for count "5". Choosing 查看详情
     * dismisses the dialog and loads with a map holding only order_by=out_time. This leaves
     * queryParams unchanged, so a later pull-down refresh returns to the tab's own params.
     */
    private void showOverdueTip(String count) {
        List<Object> dialogData = DialogHelper.showDialog(getActivity(), "", "查看详情", "取消");
        final AlertDialog dialog = (AlertDialog) dialogData.get(0);
        TextView submitButton = (TextView) dialogData.get(1);
        final TextView messageView = (TextView) dialogData.get(2);
        CharSequence spannableStringBuilder = SpannableBuilder.create()
                .append("您有")
                .append(String.format("%s个", count), new ForegroundColorSpan(getResources().getColor(R.color.colorRed)))
                .append("债务人距离最小出库时间小于7天，请谨慎催收，如回款几率大，请进行留案申请")
                .build();
        messageView.setText(spannableStringBuilder);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("order_by", "out_time");
                loadOrders(map);

            }
        });
    }
    /**
     * Only a return value equal to TIP_MODE_ALL enables the overdue tip; the default 0 never
     * matches.
     */
    protected int getTipMode() {return 0;}
    /**
     * Called after each accepted list response with the list size, or 0 when the list is null.
     */
    protected void onMissionCountChanged(int count) {}
    /**
     * 更新关注状态
     */
    private void updateFollow(String id, String isFollow,String sort) {
        // Sends the follow flag with request code 25 and stores sort, so that result's handler in
        // onUploadStep knows which tab to refresh.
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("is_follow",isFollow);
        sortType = sort;
        String url = UrlUtils.buildUrl("onecollection_app/update_isfollow", PreferenceUtil.getString2(getContext(), "session_key"));
        presenter.request(url, 25, map);
    }

    private void initStatusLabels() {
        statusLabels = new ArrayList<>();
        statusLabels.add("无人接听");
        statusLabels.add("非本人");
        statusLabels.add("关机");
        statusLabels.add("有效");
        pendingAction = "";
    }

    @Override
    public void onUploadStep(int type, Object data) {
        // Every result, success or failure, ends a running pull-to-refresh and hides the
        // network-error view; the -99 case may show it again.
        if(missionListView.isRefreshing()){
            missionListView.onRefreshComplete();
        }
        noNetworkView.setVisibility(View.GONE);
        String code ;
        // The parent's follow filter is the value loadOrders sent as the extra argument. List and
        // timeout results are acted on only when their status code matches it.
        String local = parentFragment.getFollowFilter();
        switch (type) {
            case -98:
                ToastUtils.showToast(((ResponseBean) data).getMsg());
                break;
            case 10:
                ResponseBean bean = (ResponseBean) data;
                code = bean.getStatusCode();
                // When the status code differs from the current filter, nothing is updated: not
                // the list, the empty view or the count.
                if (local.equals(code)) {
                    Gson gson = new Gson();
                    String totalCount = "";
                    // If parsing fails, the exception is only printed. missions then keeps its
                    // earlier value and totalCount stays empty, which also skips the tip.
                    try {
                        JSONObject jsonObject = new JSONObject(bean.getData().toString());
                        missions = gson.fromJson(jsonObject.optString("datas"),
                                new TypeToken<List<MissionListBean>>() {}.getType());
                        totalCount = jsonObject.optString("condition_count");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (missions == null || missions.size() == 0) {
                        noMissionView.setVisibility(View.VISIBLE);
                    } else {
                        noMissionView.setVisibility(View.GONE);
                    }
                    // A new adapter is built for each response, with this fragment as its phone,
                    // entrust and mark listener.
                    MissionListAdapter missionListAdapter = new MissionListAdapter(getActivity(), missions);
                    missionListAdapter.setPhoneListener(this);
                    missionListAdapter.setEntrustListener(this);
                    missionListAdapter.setMarkListener(this);
                    missionListView.setAdapter(missionListAdapter);
                    onMissionCountChanged(missions == null ? 0 : missions.size());
// 弹框
                    if (!TextUtils.isEmpty(totalCount) && Integer.valueOf(totalCount) > 0 && TIP_MODE_ALL == getTipMode()) {
                        long time = PreferenceUtil.getLong(getContext(), "min_expire_days_tip_time");
                        // Shows the tip at most once per 24 hours (86,400,000 ms) as measured from
                        // the stored time. The new time is saved before showing, and the parent's
                        // sort type is then switched to PARENT_SORT_TYPE_OVERDUE.
                        if (System.currentTimeMillis() - time > 1000 * 3600 * 24) {
                            PreferenceUtil.putLong2(getContext(), "min_expire_days_tip_time", System.currentTimeMillis());
                            showOverdueTip(totalCount);
                            parentFragment.setSortType(PARENT_SORT_TYPE_OVERDUE);
                        }
                    }
                }
                break;
            case 25:
                // Posts the reload event for the tab named by the sort label; a label matching
                // none of the five cases posts none of them.
                switch (sortType) {
                    case "未开案":
                        EventBus.getDefault().post("un_open_case_mission_sort_type_changed");
                        break;
                    case "已有还款":
                        EventBus.getDefault().post("already_refund_mission_sort_type_changed");
                        break;
                    case "承诺还款":
                        EventBus.getDefault().post("promise_refund_mission_sort_type_changed");
                        break;
                    case "申请减免":
                        EventBus.getDefault().post("beg_for_less_mission_sort_type_changed");
                        break;
                    case "继续跟进":
                        EventBus.getDefault().post("no_progress_mission_sort_type_changed");
                        break;
                }
                // The all-tasks tab is told to reload after every follow change, whatever the sort
                // label.
                EventBus.getDefault().post("all_mission_sort_type_changed");
                // With pendingAction "取消" the toast reads "取消关注成功"; with an empty prefix it reads
                // "关注成功".
                ToastUtils.showToast(String.format("%s关注成功", pendingAction));
                break;
            case -100:
                DialogHelper.showResponseDialog(getActivity(), (ResponseBean) data);
                break;
            case -99:
                code = ((ResponseBean)data).getStatusCode();
                // A timeout with no status code, or one matching the current filter, empties the
                // list, hides the empty view and shows the network-error view.
                if (code == null || code.equals(local)) {
                    MissionListAdapter missionListAdapter = new MissionListAdapter(getActivity(), null);
                    missionListView.setAdapter(missionListAdapter);
                    noMissionView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                    ToastUtils.showToast("连接超时，请检查网络设置");
                }
                break;
            case 11:
                // Response code "0" from the mark request gives "标记成功"; any other code gives
                // "标记失败".
                ToastUtils.showToast(String.format("标记%s", "0".equals(((ResponseBean)data).getCode())?"成功":"失败"));
                break;
        }

    }

    protected void showPhoneMarkDialog(final TelephoneListBean bean) {
        markIndex = 3;
        View phoneMarkView = LayoutInflater.from(getActivity()).inflate(R.layout.phone_mark, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(phoneMarkView).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        DialogUtils.setDialogWidth(getActivity(),dialog);
        GridView statusListView = phoneMarkView.findViewById(R.id.phone_mark_status_list);
        final PhoneMarkAdapter adapter = new PhoneMarkAdapter(getActivity(), statusLabels);
        statusListView.setAdapter(adapter);
        TextView confirmBtn = phoneMarkView.findViewById(R.id.confirm_btn);
        ImageView closeIcon = phoneMarkView.findViewById(R.id.close_icon);
        statusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                // The tapped index is kept for the confirm button, while the adapter's selected
                // index only drives the highlight.
                markIndex = position;
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                String state = "1";
                // Rows 0, 1 and 2 send states "2", "-2" and "0", and any other index keeps "1".
                // For example, tapping 非本人 (row 1) sends "-2".
                switch (markIndex) {
                    case 0:
                        state = "2";
                        break;
                    case 1:
                        state = "-2";
                        break;
                    case 2:
                        state = "0";
                        break;
                }
                params.put("state", state);
                // The role comes from the phone entry's type. The request uses code 11, so its
                // result lands in the mark-toast case of onUploadStep.
                params.put("role", bean.getType());
                params.put("type", "1");
                params.put("id", bean.getId());
                String url = UrlUtils.buildUrl("onecollection_app/mark_status",
                        PreferenceUtil.getString2(getContext(), "session_key"));
                presenter.request(url, 11, params);
                dialog.dismiss();
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPairResult(String id, String accountId) {
        // Starts the new collection record screen with the debt id and entrust id this callback
        // receives.
        Intent intent = new Intent(getActivity(), NewCollectionRecordActivity.class);
        intent.putExtra("debt_id", id);
        intent.putExtra("entrust_id", accountId);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDataReady(final String id, final String isFollow, final String sort) {
        // "0" first asks for confirmation in a popup that the subclass positions through
        // showPopup, and sends only on confirm. "1" sends straight away. Any other value does
        // nothing.
        switch (isFollow) {
            case "0":
                pendingAction = "取消";
                List<Object> data = PopupHelper.createUnfollowPopup(getActivity());
                final PopupWindow popupWindow = (PopupWindow) data.get(0);
                showPopup(popupWindow);
                TextView confirm = (TextView) data.get(1);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateFollow(id, isFollow,sort);
                        popupWindow.dismiss();
                    }
                });
                break;
            case "1":
                pendingAction = "";
                updateFollow(id, isFollow,sort);
                break;
        }
    }

    @Override
    public void onListLoaded(final List<TelephoneListBean> list) {
        View phoneDialView = LayoutInflater.from(getActivity()).inflate(R.layout.dial_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(phoneDialView).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        DialogUtils.setDialogWidth(getActivity(),dialog);
        ListView listView = phoneDialView.findViewById(R.id.phone_number_list);
        PhoneNumAdapter adapter = new PhoneNumAdapter(getContext(), list);
        listView.setAdapter(adapter);
        ImageView closeIcon = phoneDialView.findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Dials, closes the list, then waits 500 ms on a separate thread before posting
                // the mark dialog back to the UI thread, so the pause never blocks the UI.
                // Location tracking starts right after the dial.
                PhoneDialer.dial(getActivity(), list.get(position).getContact_number());
                dialog.dismiss();
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(500);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showPhoneMarkDialog(list.get(position));
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                LocationHelper.getInstance().startLocation(getContext());
            }
        });
    }

    protected void loadOrders(Map<String, String> queryParams) {
        // Sends the given map, which need not be queryParams, with code 10. The current follow
        // filter goes as the extra value that onUploadStep later compares with the response's
        // status code.
        String local = parentFragment.getFollowFilter();
        String url = UrlUtils.buildUrl("onecollection_app/show_task_orders",
                PreferenceUtil.getString2(getActivity(), "session_key"));
        presenter.requestWithExtra(url, 10, queryParams, local);
    }

    protected void resetQueryParams() {}

    protected void initPresenter() {
        // Must run before any load, follow or mark request, since all of them go through
        // presenter. Results come back to onUploadStep because this fragment is the listener.
        presenter = new TotalCountRequest();
        presenter.setListener(this);
    }

    protected void bindListeners() {
        missionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MissionDetailActivity.class);
                // Subtracts one because the pull-to-refresh list counts its own header row, so the
                // first mission arrives at position 1.
                intent.putExtra("entrust_id", missions.get(position - 1).getEntrust_id());
                intent.putExtra("select_tab", parentFragment.getCurrentTabIndex());
                startActivity(intent);
            }
        });
        missionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView>pullToRefreshBase) {
                // Rebuilds params from the parent first, so a refresh picks up filters changed
                // there since the last load.
                resetQueryParams();
                loadOrders(queryParams);
            }

            // Subclasses set the list to PULL_FROM_START, so pull-up is not offered and this
            // callback stays empty.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
        // The empty-list button casts the host activity to MainActivity and switches it to the
        // home tab.
        goOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showHomeTab();
            }
        });
    }

    /**
     * Sort type passed to the parent when the overdue tip is shown.
     */
    protected static final int PARENT_SORT_TYPE_OVERDUE = 1;
    /**
     * The getTipMode value that enables the overdue tip after a list load.
     */
    protected static final int TIP_MODE_ALL = 1;
}
