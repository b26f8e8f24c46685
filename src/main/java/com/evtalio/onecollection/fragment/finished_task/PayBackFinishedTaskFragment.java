/*
 * Shows the paged list of finished orders that the server marks as repaid (has_repayment 1), using
 * PaybackRecordAdapter, with pull-down reload and pull-up paging. onCreateView builds the views
 * and presenter and sends the first request as step 0; onActivityCreated attaches the refresh
 * listener, which sends step 1 for a reload and step 2 for the next page. onUploadStep handles
 * each reply by step, creating, replacing or extending the adapter, and shows a response dialog
 * for -100. pageNum, pendingPageNum and hasMore carry the paging state between the listener and
 * the reply handler.
 */
package com.evtalio.onecollection.fragment.finished_task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.PaybackRecordAdapter;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.PaybackBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.NullCheckRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.view.StateLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：已还款订单
 */
public class PayBackFinishedTaskFragment extends Fragment implements UploadStepListener {

    private int pageNum = 1; // 页码
    /**
     * Cleared when a pull-up returns an empty page so the page stops advancing; set again by each
     * reload.
     */
    private boolean hasMore = true; // 是否还有更多数据
    /**
     * pageNum only takes this value when the step 2 reply arrives, so a pull-up with no reply
     * keeps the old page.
     */
    private int pendingPageNum = 1; // 上拉请求中的页码

    private PullToRefreshListView listView;

    private PaybackRecordAdapter adapter;

    private StateLayout stateLayout;

    private BaseRequest presenter;

    private void initPresenter() {
        // Must run before loadTasks; the listener routes every reply to onUploadStep.
        presenter = new NullCheckRequest();
        presenter.setListener(this);
    }

    private void loadTasks(int step) {
        Map<String, String> params = new HashMap<>();
        // Sends whatever pageNum holds at call time, 10 orders per page.
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(10));

        // 是否已还款，0未还款， 1已还款
        params.put("has_repayment", String.valueOf(1));

        // The saved session_key goes into the URL, or an empty string if none was saved.
        String url = UrlUtils.buildUrl("onecollection_app/show_finished_task_orders",
                PreferenceUtil.getString2(getActivity(), "session_key"));

        presenter.request(url, step, params);
    }


    private void initViews(View view) {
        listView = view.findViewById(R.id.finished_task_list);

        stateLayout = view.findViewById(R.id.state_layout);

        // Shows the indicator for the first load until onUploadStep calls onRefreshComplete; BOTH
        // enables pull-down and pull-up.
        listView.setRefreshing();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 功能  更新无数据界面
     *
     * @param paybackBeans 订单列表
     */
    private void updateEmptyState(List<PaybackBean> paybackBeans) {
        // Null and empty lists both show the empty view.
        if (!(paybackBeans != null && paybackBeans.size() != 0)) {
            stateLayout.showEmpty();
        } else {
            stateLayout.hideAll();
        }
    }

    private void setRefreshListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A reload always asks for page 1.
                pageNum = 1;
                loadTasks(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNum is raised only for the loadTasks call and restored after it. Example:
                // pageNum 1 with hasMore true requests page 2 and stores 2 in pendingPageNum while
                // pageNum stays 1 until the reply. With hasMore false, or before an adapter
                // exists, the same page is requested again.
                int lastPageNum = pageNum;
                if (hasMore && adapter != null) {
                    pageNum++;
                }
                loadTasks(2);
                pendingPageNum = pageNum;
                pageNum = lastPageNum;
            }
        });
    }

    @Override
    public void onUploadStep(int step, Object object) {
        final ResponseBean b = (ResponseBean) object;
        // Stops the refresh indicator before any branch runs.
        listView.onRefreshComplete();
        // Here the -100 dialog is tested ahead of the null check, and a reply with a null data
        // field gets its own busy toast.
        if (step == -100) {
            DialogHelper.showResponseDialog(getActivity(), b);
        } else if (b == null) {
            ToastUtils.showToast("系统繁忙，请稍候!");
        } else {

            com.google.gson.JsonElement json = b.getData();
            if (json == null) {
                ToastUtils.showToast("系统繁忙，请稍候!");
            } else {

                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    // A missing datas field hands Gson an empty string, which yields null and so
                    // the empty view.
                    List<PaybackBean> paybackBeans = new Gson()
                            .fromJson(jsonObject.optString("datas"),
                                    new TypeToken<List<PaybackBean>>() {
                                    }.getType());

                    // Only step 0 creates the adapter, so steps 1 and 2 are handled as step 0
                    // until one has been created.
                    if (adapter == null) {
                        step = 0;
                    }
                    switch (step) {
                        case 0:
                            updateEmptyState(paybackBeans);

                            // Creates and attaches a fresh adapter; also reached by a reload or
                            // pull-up reply that comes before any adapter exists.
                            adapter = new PaybackRecordAdapter(getActivity(), paybackBeans);
                            listView.setAdapter(adapter);
                            break;
                        case 1:
                            // Replaces the list with page 1 and lets pull-ups advance again.
                            hasMore = true;
                            updateEmptyState(paybackBeans);
                            adapter.setData(paybackBeans);
                            adapter.notifyDataSetChanged();
                            break;

                        case 2:
                            // Commits the requested page; an empty page marks the end, so later
                            // pull-ups repeat this page.
                            pageNum = pendingPageNum;
                            if (paybackBeans != null && paybackBeans.size() != 0) {
                                adapter.addData(paybackBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                hasMore = false;
                                ToastUtils.showToast("没有更多数据了");
                            }
                            break;
                    }

                    // Set again after each parsed reply and reads the adapter field at click time;
                    // position minus one maps list position 1 to adapter item 0.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String entrustId = adapter.getEntrustId(position - 1);
                            Intent intent = new Intent(getActivity(), MissionDetailActivity.class);
                            intent.putExtra("entrust_id", entrustId);
                            intent.putExtra("mission_type", "1");

                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    // A malformed data payload is only logged; the list keeps what it showed.
                    e.printStackTrace();
                }

            }
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached after onCreateView has set listView.
        setRefreshListener();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finished_task_fg, container, false);

        initViews(view);
        initPresenter();
        // Needs the presenter created just above.
        loadTasks(0);

        return view;
    }
}
