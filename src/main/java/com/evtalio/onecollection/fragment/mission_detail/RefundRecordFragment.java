/*
 * Shows the host mission's repayment list together with summary figures: the actual refund total,
 * the last refund date and amount, and the refund count. loadRefundRecords sends a step-10 request
 * through a MissionDetailRequest, and onUploadStep parses the reply, or reports the error, and
 * then always sets a new RefundListAdapter. The first load runs in onActivityCreated, and an
 * "update_content" EventBus string triggers a reload.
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
import com.evtalio.onecollection.adapter.RefundListAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.RefundListBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.MissionDetailRequest;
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
 * 还款记录
 */

public class RefundRecordFragment extends Fragment implements UploadStepListener {
    private RecyclerView recyclerView;
    /**
     * Created in onCreateView, which runs before onActivityCreated makes the first request.
     */
    private BaseRequest presenter;

    private void loadRefundRecords() {
        Map<String, String> params = new HashMap<>();
        // The entrust id comes from the host's getEntrustId(), so the host must be a
        // MissionDetailActivity.
        params.put("entrust_id", ((MissionDetailActivity) getActivity()).getEntrustId());
        // Step 10 is the code onUploadStep switches on to parse this reply.
        presenter.request(UrlUtils.buildUrl("onecollection_app/query_refund_list", PreferenceUtil.getString2(getContext(), "session_key")), 10, params);
    }

    private void initPresenter() {
        presenter = new MissionDetailRequest();
        presenter.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mission_detail_refund_record_fg, container, false);
        recyclerView = view.findViewById(R.id.refund_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter must exist before any load. Registering for events afterwards keeps
        // reloads from reaching a null presenter.
        initPresenter();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops reloads once the RecyclerView is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String typeEvent) {
        if ("update_content".equals(typeEvent)) {
            loadRefundRecords();
        }
    }

    @Override
    public void onUploadStep(int step, Object obj) {
        // If the reply is an error or fails to parse, the adapter gets a null list and total, and
        // empty strings for the last date, amount and count.
        List<RefundListBean> refundList = null;
        String actualRefundTotal = null;
        String lastRefundDate = "", lastRefundAmount = "", countRefund = "";
        switch (step) {
            case 10:
                Gson gson = new Gson();
                ResponseBean loginBean = (ResponseBean) obj;
                try {
                    JSONObject j = new JSONObject(loginBean.getData().toString());
                    // optString yields "" for any missing key, so absent summary fields show as
                    // empty text and an absent total becomes "0".
                    actualRefundTotal = j.optString("actual_Refund_total");
                    lastRefundDate = j.optString("last_refund_date");
                    lastRefundAmount = j.optString("last_refund_amount");
                    countRefund = j.optString("count_refund");
                    if (TextUtils.isEmpty(actualRefundTotal)) {
                        actualRefundTotal = "0";
                    }
                    // A missing "refund_list" key gives "" here, which Gson turns into a null
                    // list.
                    refundList = gson.fromJson(j.optString("refund_list"), new TypeToken<List<RefundListBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    // On a parse failure, whatever fields were read before the exception are kept
                    // and passed to the adapter.
                    e.printStackTrace();
                }
                break;
            case -100:
                DialogHelper.showResponseDialog(getActivity(), (ResponseBean) obj);
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            case -98:
                ToastUtils.showToast(((ResponseBean) obj).getMsg());
                break;
        }
        // The adapter is built on every callback, including errors and unknown steps, replacing
        // the previous contents.
        RefundListAdapter adapter = new RefundListAdapter(getContext(), refundList, actualRefundTotal, lastRefundDate, lastRefundAmount, countRefund);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs only after the host activity exists, because loadRefundRecords casts
        // it to MissionDetailActivity.
        loadRefundRecords();
    }
}
