/*
 * Loads the refund-and-collection records for the host mission's entrust id and shows them in a
 * list. loadRecords posts the request through a MissionDetailRequest presenter, tagged with step
 * 15. The presenter calls back onUploadStep, which parses the reply, or shows the error, and
 * always installs a fresh adapter. The first load runs in onActivityCreated, and later loads run
 * whenever an "update_content" string event arrives on the EventBus.
 */
package com.evtalio.onecollection.fragment.mission_detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.adapter.RefundRecordAdapter2;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.AlreadyRefundCollectionRecordBean;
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
 * 已销分案的回销催收记录
 */

public class AlreadyRefundCollectionRecordFragment extends Fragment implements MultiSelectListener, UploadStepListener {
    /**
     * Created in onCreateView with this fragment as its listener, so every reply comes back
     * through onUploadStep.
     */
    private BaseRequest presenter;

    private RecyclerView recyclerView;

    /**
     * Must run before loadRecords. onCreateView calls it before onActivityCreated triggers the
     * first load.
     */
    private void initPresenter() {
        presenter = new MissionDetailRequest();
        presenter.setListener(this);
    }

    private void loadRecords() {
        Map<String, String> params = new HashMap<>();
        // The entrust id comes from the host's getEntrustId(), so the host must be a
        // MissionDetailActivity or this cast throws.
        params.put("entrust_id", ((MissionDetailActivity) getActivity()).getEntrustId());
        // The step code 15 passed here is the value onUploadStep switches on to parse this reply.
        // The URL carries the session key stored in preferences.
        presenter.request(UrlUtils.buildUrl("onecollection_app/query_refund_record_list",
                PreferenceUtil.getString2(getContext(), "session_key")), 15, params);
    }

    @Override
    public void onUploadStep(int step, Object obj) {
        // Starts true so the error branches (-98, -99, -100) render the adapter's empty state.
        // Only an unknown step clears it.
        boolean isEmpty = true;
        List<AlreadyRefundCollectionRecordBean> recordList = null;
        String commitRefundTotal = null;
        switch (step) {
            case 15:
                Gson gson = new Gson();
                ResponseBean response = (ResponseBean) obj;
                try {
                    // The data object is turned to a string and re-parsed. A JSONException shows
                    // the timeout toast and leaves the list null and isEmpty true.
                    JSONObject j = new JSONObject(response.getData().toString());
                    commitRefundTotal = j.optString("commit_refund_total");
                    // optString returns "" when the key is missing, so an absent total is shown as
                    // "0".
                    if (TextUtils.isEmpty(commitRefundTotal)) {
                        commitRefundTotal = "0";
                    }
                    // When the key is absent, optString gives "" and Gson returns null for an
                    // empty string, so the list is null and isEmpty becomes true.
                    recordList = gson.fromJson(j.optString("refund_record_list"), new TypeToken<List<AlreadyRefundCollectionRecordBean>>() {
                    }.getType());
                    // For example, a reply holding [] gives a list of size 0, so isEmpty is true.
                    isEmpty = recordList == null || recordList.size() == 0 ? true : false;
                } catch (JSONException e) {
                    ToastUtils.showToast("连接超时，请检查网络设置");
                }
                break;
            case -98:
                ToastUtils.showToast(((ResponseBean) obj).getMsg());
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            case -100:
                DialogHelper.showResponseDialog(getActivity(), (ResponseBean) obj);
                break;
            default:
                // An unexpected step code builds a non-empty adapter whose list and total are both
                // null.
                isEmpty = false;
                break;
        }

        // A new adapter is built on every callback, including errors, replacing whatever was shown
        // before.
        RefundRecordAdapter2 adapter = new RefundRecordAdapter2(getContext(), recordList, commitRefundTotal, isEmpty);
        adapter.setImageClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemsSelected(String[] images, int index) {
        // The image URLs and the tapped index come from the adapter's image click and are passed
        // straight to the photo viewer.
        ActivityNavigator.openPhotoViewer(getActivity(), images, index);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has set recyclerView and the presenter, which the reply handler and
        // the request need.
        loadRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mission_detail_refund_record_fg, container, false);
        recyclerView = view.findViewById(R.id.refund_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initPresenter();
        // Paired with the unregister in onDestroyView, so reload events are only handled while the
        // view exists.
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
        // Any other string event is ignored. A reload replaces the adapter when its reply arrives.
        if ("update_content".equals(typeEvent)) {
            loadRecords();
        }
    }
}
