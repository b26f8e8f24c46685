/*
 * Abstract base for one paged message list. Subclasses supply getParams, the request fields for
 * their category, and getCategory, which is forwarded to the detail screen. onCreateView starts
 * the step-1 request for page 1 and wires pull-to-refresh in both directions; pull-down reloads
 * page 1 as step 1 and pull-up asks for the next page as step 3. onUploadStep replaces the list on
 * step 1 and appends on step 3, and an EventBus "message_all_read" event marks every row read.
 */
package com.evtalio.onecollection.fragment.message_list.personal_msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.MessageDetailActivity;
import com.evtalio.onecollection.adapter.MessageListAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MessageInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.MsgOrNoticeListViewBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.CodeCheckAltRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MsgListBaseFragment extends Fragment implements UploadStepListener{

    protected BaseRequest request;
    protected MsgOrNoticeListViewBinding binding;
    protected List<MessageInfoBean> messageList;
    protected MessageListAdapter adapter;

    /**
     * The last page that loaded successfully; a pull-up requests pageNum + 1.
     */
    private int pageNum = 1;

    /**
     * getParams must return a map that accepts put, as page fields are added to it; page size is
     * fixed at 10, so pageNum 2 sends page_num "2" and page_size "10".
     */
    private void requestData(int step) {
        Map<String, String> params = getParams();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", String.valueOf(10));

        request.request(
                UrlUtils.buildUrl("onecollection_app/msg_list",
                        PreferenceUtil.getString2(getContext(),
                                "session_key")),
                step,
                params);
    }

    protected abstract Map<String, String> getParams();

    private void initPresenter() {
        request = new CodeCheckAltRequest();
        request.setListener(this);
    }

    private void setPullMode() {
        // BOTH enables pull-down and pull-up, which call the two refresh callbacks below.
        binding.messageLv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void setListeners() {
        binding.messageLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 1, and the step-1 reply replaces the whole
                // list.
                pageNum = 1;
                requestData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up asks for the next page; pageNum advances only once that page arrives.
                pageNum++;
                requestData(3);
                pageNum--;
            }
        });

        binding.messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                // List positions are offset by one, so position 1 maps to messageList index 0.
                intent.putExtra("message_detail", messageList.get(position - 1));
                intent.putExtra("message_position", position - 1);
                intent.putExtra("category", String.valueOf(getCategory()));
                startActivity(intent);
                // The row is marked read locally right after opening the detail screen, without
                // waiting for a reload.
                adapter.markAsRead(position - 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected abstract int getCategory();


    @Override
    public void onUploadStep(int step, Object o) {
        // Called first for every step so the pull indicator stops even on a null or empty
        // response.
        binding.messageLv.onRefreshComplete();
        ResponseBean responseBean = (ResponseBean) o;
        Gson gson = new Gson();
        try {
            JSONObject bodyObject;
            // step 1 loads the first page, step 3 appends the next page
            switch (step) {
                case 1:
                    // All state views are hidden before the result decides whether the empty view
                    // is shown again.
                    binding.stateLayout.hideAll();
                    if (responseBean == null) {
                        // A null response leaves the previous list and adapter in place.
                        ToastUtils.showToast("系统繁忙，请稍候!");
                    } else {
                        bodyObject = new JSONObject(responseBean.getData().toString());
                        messageList = gson.fromJson(bodyObject.optString("msg_list"),
                                new com.google.gson.reflect.TypeToken<List<MessageInfoBean>>(){}.getType());
                        if (messageList == null || messageList.size() == 0) {
                            binding.stateLayout.showEmpty();
                            messageList = new ArrayList<>();
                        }
                        // Built for an empty page too, so no rows of an earlier load stay.
                        adapter = new MessageListAdapter(getContext(), messageList);
                        binding.messageLv.setAdapter(adapter);
                    }
                    break;

                case 3:
                    if (responseBean == null) {
                        ToastUtils.showToast("系统繁忙，请稍候!");
                        break;
                    }
                    // Step 3 appends to the messageList and adapter created by an earlier step-1
                    // load.
                    bodyObject = new JSONObject(responseBean.getData().toString());
                    List<MessageInfoBean> list = gson.fromJson(bodyObject.optString("msg_list"),
                            new com.google.gson.reflect.TypeToken<List<MessageInfoBean>>(){}.getType());
                    if (list == null || list.size() == 0) {
                        // An empty page leaves pageNum unchanged, so the next pull-up asks for the
                        // same page again.
                        ToastUtils.showToast("没有更多数据了");
                    } else {
                        // For example, with pageNum 1 a pull-up requests page 2; if 10 items
                        // arrive, pageNum becomes 2 and the list holds 20 rows.
                        pageNum++;
                        messageList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case -100:
                    DialogHelper.showResponseDialog(getActivity(), responseBean);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        initPresenter();
        // The request goes out before the binding exists; its reply uses binding in onUploadStep.
        requestData(1);

        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.msg_or_notice_list_view,
                container, false);
        setPullMode();
        setListeners();

        // Paired with the unregister in onDestroyView, so events only arrive while the list view
        // exists.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // The adapter check covers an event that arrives before the first page has loaded.
        if ("message_all_read".equals(msg) && adapter != null) {
            adapter.markAllAsRead();
        }
    }
}
