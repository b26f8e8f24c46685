/*
 * Lists news items page by page in a pull-to-refresh list and opens the detail screen for a tapped
 * row. requestNewsList sends the current pageNum with a page size of 10, tagged with a step
 * number: 1 for the first page or a refresh, 2 for the next page. onUploadStep switches on that
 * number to either replace the list or append to it. pageNum counts the pages already shown, and
 * totalCount from the last first-page response decides whether another page is requested.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.MoreInfoAdapter;
import com.evtalio.onecollection.bean.MoreInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.MoreInfoBinding;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.PlainRequest;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表
 */
public class MoreInfoListActivity extends BaseActivity implements UploadStepListener {

    private MoreInfoBinding binding;

    private MoreInfoAdapter adapter;

    /**
     * pageNum is the last page received and starts at 1; totalCount stays 0 until a first-page
     * response arrives.
     */
    private int pageNum = 1, totalCount;
    private List<MoreInfoBean> newsList;

    private void requestNewsList(int step) {
        Map<String, String> params = new HashMap<>();
        // The number is turned into a string here, so later changes to pageNum do not alter a
        // request that has already been built.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        presenter.request("onecollection_app/news/list", step, params);
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_info);
        binding.blueTitle.titleView.setText("资讯");
        // The adapter starts with no data; the first step-1 response fills it.
        adapter = new MoreInfoAdapter(this, null);
        binding.infoList.setAdapter(adapter);

        // BOTH enables pulling down to reload and pulling up to load the next page.
        binding.infoList.setMode(PullToRefreshBase.Mode.BOTH);
    }


    private void setListeners() {
        binding.blueTitle.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.infoList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the step-1 response replace the whole list rather than add
                // to it.
                pageNum = 1;
                requestNewsList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With 10 items per page, no pages remain once pageNum*10 reaches totalCount. For
                // example, with totalCount 25 the list asks for page 2 at pageNum 1 and page 3 at
                // pageNum 2, then stops at pageNum 3 because 25 <= 30.
                if (totalCount <= pageNum * 10) {
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The 300 ms pause is spent off the UI thread; onRefreshComplete
                                // and the toast are then posted back to the UI thread.
                                Thread.sleep(300);
                                MoreInfoListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.infoList.onRefreshComplete();
                                        ToastUtils.showToast("没有更多数据");
                                    }
                                });
                            } catch (InterruptedException e) {

                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    return;
                } else {
                    // pageNum is raised only while the parameters are built, so the request asks
                    // for the following page.
                    pageNum++;
                    requestNewsList(2);
                    // pageNum advances for good only once this page has been received.
                    pageNum--;
                }
            }
        });

        binding.infoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MoreInfoListActivity.this, MoreInfoDetailActivity.class);
                // position counts the list's leading header row, so one is subtracted to index
                // newsList. newsList is set only by a step-1 response.
                intent.putExtra("more_info_bean", newsList.get(position - 1));
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initPresenter() {
        // Registers this activity, as UploadStepListener, with the presenter that sends the list
        // requests.
        presenter = new PlainRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
        // Opening the screen asks for page 1 as a step-1 request.
        requestNewsList(1);
    }

    @Override
    public void onUploadStep(int step, Object data) {
        // Runs before the switch, so the pull indicator stops and the state views clear for every
        // step, including responses that fail to parse.
        binding.infoList.onRefreshComplete();
        binding.stateLayout.hideAll();
        switch (step) {
            case 1:
                ResponseBean responseBean = (ResponseBean) data;
                try {
                    JSONObject jsonObject = new JSONObject(responseBean.getData().toString());
                    String dataList = jsonObject.optString("datas"); //消息列表
                    // optInt yields 0 when total_count is absent, which makes every later pull-up
                    // report that there is no more data.
                    totalCount = jsonObject.optInt("total_count");

                    Gson gson = new Gson();
                    // optString gives an empty string for a missing "datas" key, and Gson returns
                    // null for that, which leads to the empty branch below.
                    newsList = gson.fromJson(dataList, new TypeToken<List<MoreInfoBean>>() {
                    }.getType());
                    // An empty first page empties the list too, and shows the empty view.
                    adapter.setData(newsList);
                    if (newsList == null || newsList.size() == 0) {
                        binding.stateLayout.showEmpty();
                        break;
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                responseBean = (ResponseBean) data;
                try {
                    JSONObject jsonObject = new JSONObject(responseBean.getData().toString());
                    String dataList = jsonObject.optString("datas"); //消息列表

                    Gson gson = new Gson();
                    List<MoreInfoBean> list = gson.fromJson(dataList, new TypeToken<List<MoreInfoBean>>() {
                    }.getType());
                    // An empty page leaves pageNum unchanged, so the next pull-up asks for the
                    // same page again.
                    if (list == null || list.size() == 0) {
                        break;
                    }
                    pageNum++;
                    // New rows appear only if the adapter still shows the same list object that
                    // was passed to setData in step 1.
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
