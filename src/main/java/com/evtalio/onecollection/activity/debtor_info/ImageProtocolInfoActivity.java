/*
 * Lists a debtor's image agreements and, when a creditor is picked, asks the server for that
 * creditor's entrust image and opens it in a viewer. The image list, debtor id, entrust id and
 * mission status all come from the launching intent. The request uses code 15. onUploadStep hides
 * the loading state for any reply, then shows a response dialog, opens the viewer with the
 * returned url, or shows a toast when no url came back.
 */
package com.evtalio.onecollection.activity.debtor_info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.DebtorImageAdapter;
import com.evtalio.onecollection.activity.BaseActivity;
import com.evtalio.onecollection.activity.EntrustImageViewActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.DebtorImageInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.DelegatingRequest;
import com.evtalio.onecollection.databinding.DebtInfoBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.interfaces.UploadStepListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片协议
 */

public class ImageProtocolInfoActivity extends BaseActivity implements DebtorImageAdapter.CreditorSelectListener, UploadStepListener {

    private DebtInfoBinding binding;
    private List<DebtorImageInfoBean> imageList;
    private String debtorId;
    private String entrustId;
    private String missionStatus;

    @Override
    protected void initData() {
        debtorId = getIntent().getStringExtra("debtor_id");
        entrustId = getIntent().getStringExtra("entrust_id");
        missionStatus = getIntent().getStringExtra("mission_status");
        try {
            // If reading the extra throws, a toast is shown and imageList stays null.
            imageList = (List<DebtorImageInfoBean>) getIntent().getSerializableExtra("serializable_obj");
        } catch (Exception e) {
            ToastUtils.showToast("数据异常，请重启应用");
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new DelegatingRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_info);
        // The shared debt-info layout is reused, and only its title changes.
        binding.titleView.setText("图片协议信息");

        DebtorImageAdapter simpleAdapter = new DebtorImageAdapter(this, imageList, missionStatus);
        binding.debtorInfoList.setAdapter(simpleAdapter);
        binding.debtorInfoList.setLayoutManager(new LinearLayoutManager(this));
        simpleAdapter.setListener(this);
    }

    /**
     * 监听
     */
    private void initListener() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onUploadStep(int step, Object object) {
        // Hidden before the switch, so the loading view started in onCreditorSelected ends on
        // every reply, including error codes.
        binding.stateLayout.hideAll();

        switch (step) {
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) object);
                break;
            case 15:
                ResponseBean responseBean = (ResponseBean) object;

                String url = null;
                try {
                    // The response data is turned back into text and re-parsed as JSON. A parse
                    // failure leaves url null, which falls into the toast branch below.
                    url = new JSONObject(responseBean.getData().toString()).optString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // optString can return the literal text "null" when the server sends a JSON null,
                // so that text is treated the same as an empty url.
                if (TextUtils.isEmpty(url) || "null".equals(url)) {
                    ToastUtils.showToast("系统繁忙，请稍候!");
                } else {
                    Intent intent = new Intent(this, EntrustImageViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreditorSelected(String creditorId) {
        // Loading is shown until onUploadStep hides it.
        binding.stateLayout.showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("creditor_id", creditorId);
        map.put("debtor_id", debtorId);
        map.put("entrust_id", entrustId);
        // The reply is matched by code 15 in onUploadStep.
        presenter.request(UrlUtils.buildUrl("onecollection_app/show_entrust_img",
                PreferenceUtil.getString2(this, "session_key")), 15, map);
    }
}
