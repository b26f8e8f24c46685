/*
 * Shows two lists of collection records, the collector's own and others', for the host's debtor
 * id. Unlike its sibling fragments, it makes no request when created. It loads only when a
 * "debtor_id_is_ready" or "update_content" string event arrives on the EventBus. Each load goes
 * through a MissionDetailRequest tagged with step 11, and onUploadStep parses the reply, or
 * reports the error, and then installs a new CollectionRecordAdapter.
 */
package com.evtalio.onecollection.fragment.mission_detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.adapter.CollectionRecordAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.CollectionRecordBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.MultiSelectListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.MissionDetailRequest;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 催收记录
 */

public class CollectionRecordFragment extends Fragment implements MultiSelectListener, UploadStepListener {
    /**
     * Built in onCreateView, so an event arriving before the view exists cannot reach loadRecords:
     * registration happens after initPresenter.
     */
    private BaseRequest presenter;

    private RecyclerView recyclerView;

    private void initPresenter() {
        presenter = new MissionDetailRequest();
        presenter.setListener(this);
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        // The debtor id is read from the host MissionDetailActivity at request time. This is why
        // loading waits for the "debtor_id_is_ready" event.
        params.put("debtor_id", ((MissionDetailActivity) getActivity()).getDebtorId());
        // Step 11 tags the request, and onUploadStep matches it to pick the parsing branch.
        presenter.request(UrlUtils.buildUrl("onecollection_app/query_collection_record_list",
                PreferenceUtil.getString2(getContext(), "session_key")), 11, params);
    }

    @Override
    public void onUploadStep(int step, Object obj) {
        // Starts false. Only the error codes, or a reply where both lists are null or empty, set
        // it to true.
        boolean isEmpty = false;
        List<CollectionRecordBean> selfRecords = null;
        List<CollectionRecordBean> otherRecords = null;
        switch (step) {
            case 11:
                ResponseBean response = (ResponseBean) obj;
                try {
                    JSONObject j = new JSONObject(response.getData().toString());
                    String selfStr = j.optString("self_collection_record_list");
                    String otherStr = j.optString("other_collection_record_list");
                    Gson gson = new Gson();
                    // A missing key gives "" from optString, which Gson turns into null rather
                    // than an empty list.
                    selfRecords = gson.fromJson(selfStr, new TypeToken<List<CollectionRecordBean>>() {}.getType());
                    otherRecords = gson.fromJson(otherStr, new TypeToken<List<CollectionRecordBean>>() {}.getType());
                    // The view is marked empty only when both lists are empty. For example, no own
                    // records but three others gives isEmpty false.
                    if (selfRecords == null || selfRecords.size() == 0) {
                        if (otherRecords == null || otherRecords.size() == 0) {
                            isEmpty = true;
                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure, isEmpty stays false and both lists stay null.
                    e.printStackTrace();
                }
                break;
            case -98:
                ToastUtils.showToast(((ResponseBean) obj).getMsg());
                isEmpty = true;
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                isEmpty = true;
                break;
            case -100:
                DialogHelper.showResponseDialog(getActivity(), (ResponseBean) obj);
                isEmpty = true;
                break;
        }

        // The adapter is rebuilt after every callback, so an error replaces any records already
        // shown with the empty state.
        CollectionRecordAdapter adapter = new CollectionRecordAdapter(getContext(), selfRecords, otherRecords, isEmpty);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemsSelected(String[] images, int index) {
        ActivityNavigator.openPhotoViewer(getActivity(), images, index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mission_detail_refund_record_fg, container, false);
        recyclerView = view.findViewById(R.id.refund_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initPresenter();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String typeEvent) {
        // Both the first load and later refreshes come only from these two events.
        if ("debtor_id_is_ready".equals(typeEvent) || "update_content".equals(typeEvent)) {
            loadRecords();
        }
    }
}
