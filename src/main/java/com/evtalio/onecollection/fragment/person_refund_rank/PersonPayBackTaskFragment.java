/*
 * Shows one staff member's list of customers with paid-back tasks, with pull-down refresh and
 * pull-up paging. onCreateView fills the header from the host's RefundRankBean, creates a
 * StatusRequest presenter that reports back to onUploadStep, and requests page 1 with type 0.
 * onActivityCreated then binds the refresh gestures, which request with type 1 for pull-down or 2
 * for pull-up. onUploadStep treats -100 as an error and 0, 1 and 2 as creating, replacing or
 * appending the adapter's list. pageNum and hasMoreData are shared by the gesture and response
 * handlers to keep the page counter in step.
 */
package com.evtalio.onecollection.fragment.person_refund_rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.PersonTaskAdapter;
import com.evtalio.onecollection.activity.PersonRefundListActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.PersonRefundListBean;
import com.evtalio.onecollection.bean.RefundRankBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.StatusRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.view.StateLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已回款任务
 */
public class PersonPayBackTaskFragment extends Fragment implements UploadStepListener {
    private PullToRefreshListView listView;
    private PersonTaskAdapter adapter;
    private BaseRequest presenter;
    private TextView countText;
    private StateLayout stateLayout;

    /**
     * pageNum is the 1-based page to request; hasMoreData turns false once a load-more returns an
     * empty page.
     */
    private int pageNum = 1;
    private boolean hasMoreData = true;//还有更多数据可以加载

    //初始化Model
    private void initPresenter() {
        presenter = new StatusRequest();
        presenter.setListener(this);
    }

    //加载任务列表
    private void loadRefundList(int type) {
        Map<String, String> parameter = new HashMap<>();
        // The host must be PersonRefundListActivity, which supplies the user id, type and start
        // time.
        PersonRefundListActivity activity = (PersonRefundListActivity) getActivity();
        long startTime = activity.getStartTime();
        int state = activity.getType();
        String userId = activity.getStaffUserId();
        parameter.put("page_num", String.valueOf(pageNum));
        // Pages hold 10 rows, and state is always sent as 1.
        parameter.put("page_size", String.valueOf(10));
        parameter.put("state", String.valueOf(1));
        parameter.put("user_id", userId);
        parameter.put("type", String.valueOf(state));
        parameter.put("start", String.valueOf(startTime));
        // The session key from preferences goes into the URL, and the type is forwarded so the
        // response can be handled per gesture.
        presenter.request(UrlUtils.buildUrl("onecollection_app/personal_refund_list", PreferenceUtil.getString2(getActivity(), "session_key")), type, parameter);
    }

    private void initViews(View view) {
        listView = view.findViewById(R.id.finished_task_list);
        TextView stateTitle = view.findViewById(R.id.state_title);
        stateTitle.setText("有回款客户");
        countText = view.findViewById(R.id.collection_count);
        // The host's RefundRankBean must be non-null here, since its refund total fills the
        // header.
        RefundRankBean bean = ((PersonRefundListActivity) getActivity()).getRefundRankBean();
        TextView todayTitle = view.findViewById(R.id.second_title);
        todayTitle.setText("总回款");
        TextView todayValue = view.findViewById(R.id.second_content);
        todayValue.setText(String.format("%s元", TextFormatUtil.formatAmount(bean.getRefund_total(), "#,###.00")));
        stateLayout = view.findViewById(R.id.state_layout);
        // Shows the refresh indicator for the first load started in onCreateView; Mode.BOTH
        // enables both pull-down and pull-up.
        listView.setRefreshing();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    //根据数据情况更新页面
    private void updateStateLayout(List<PersonRefundListBean> data) {
        if (data == null || data.size() == 0) {
            stateLayout.showEmpty();
        } else {
            stateLayout.hideAll();
        }
    }

    //绑定刷新监听器
    private void bindRefresh() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh always starts again from the first page.
                pageNum = 1;
                loadRefundList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNum advances only while more data is expected. After pages 1 and 2, a
                // pull-up asks for page 3; if that comes back empty, pageNum stays 3 and the next
                // pull-up asks for page 3 again.
                if (hasMoreData) {
                    pageNum++;
                }
                loadRefundList(2);
            }
        });
    }

    //当数据请求回来时，处理相关数据
    @Override
    public void onUploadStep(int type, Object object) {
        //请求之后，要停止刷新
        ResponseBean bean = (ResponseBean) object;
        // Stops the refresh indicator on every response, whether it succeeded or failed.
        listView.onRefreshComplete();
        if (type == -100) {
            // Only a load-more request has a page number above 1 here; step back to it.
            if (pageNum > 1 && hasMoreData) {
                pageNum--;
            }
            DialogHelper.showResponseDialog(getActivity(), bean);
        } else {
            JsonElement data = bean.getData();
            // A response without data only shows a toast and leaves the page counter and list as
            // they are.
            if (data == null) {
                ToastUtils.showToast("系统繁忙，请稍后");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    List<PersonRefundListBean> list = new Gson().fromJson(jsonObject.optString("list"), new com.google.gson.reflect.TypeToken<List<PersonRefundListBean>>() {
                    }.getType());
                    // The total count is shown as received, so a missing field shows just "个".
                    String count = jsonObject.optString("total_count");
                    //更新个数
                    countText.setText(String.format("%s个", count));
                    switch (type) {
                        // This case and case 1 create the adapter; case 2 relies on one of them
                        // having run first.
                        case 0:
                            //初次加载，就设置好adapter
                            updateStateLayout(list);
                            adapter = new PersonTaskAdapter(getActivity(), list, 1);
                            listView.setAdapter(adapter);
                            break;
                        case 1:
                            // A refresh re-enables paging after an earlier empty page.
                            hasMoreData = true;
                            updateStateLayout(list);
                            if (adapter == null) {
                                adapter = new PersonTaskAdapter(getActivity(), list, 1);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setList(list);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            // An empty page marks the end of the data but keeps pageNum, so later
                            // pull-ups repeat the same page.
                            if (list != null && list.size() != 0) {
                                adapter.appendList(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                hasMoreData = false;
                                ToastUtils.showToast("没有更多数据了");
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // A parse failure on a load-more steps back the page that was just advanced,
                    // as the error path does.
                    if (type == 2 && hasMoreData) {
                        pageNum--;
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refresh gestures are bound after onCreateView has found the list view.
        bindRefresh();
    }

    //初始化界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //1.获取视图
        View view = inflater.inflate(R.layout.person_finished_task_fg, container, false);
        //2.初始化控件
        initViews(view);
        //3.初始化Model
        initPresenter();
        //4.拉取最新的任务数据
        loadRefundList(0);
        //5.返回视图
        return view;
    }
}
