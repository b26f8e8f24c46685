/*
 * Lists a debtor's reserved contacts, fetched from the server, and lets the user dial them.
 * initData takes debtor_id from the intent, and onCreate builds the views with an empty
 * IntimateRelativeAdapter and then sends the request with code 40. The reply arrives in
 * onUploadStep, which either fills the adapter or shows an empty state. A tap on a call entry
 * reaches onCall through the adapter's listener.
 */
package com.evtalio.onecollection.activity.debtor_info;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.IntimateRelativeAdapter;
import com.evtalio.onecollection.activity.BaseActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MissionDetailUrgentContactorInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.MissionDetailRequest;
import com.evtalio.onecollection.databinding.DebtInfoBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.util.PhoneDialer;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservedRelativeInfoActivity extends BaseActivity implements IntimateRelativeAdapter.OnCallClickListener, UploadStepListener {
    private IntimateRelativeAdapter adapter;
    private DebtInfoBinding binding;
    /**
     * Read from the "debtor_id" extra; if it is absent, the request is sent with a null value.
     */
    private String debtorId;

    @Override
    protected void initData() {
        debtorId = getIntent().getStringExtra("debtor_id");
    }

    @Override
    protected void initPresenter() {
        presenter = new MissionDetailRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
        // The request is sent after initViews so that the binding and the adapter exist before the
        // reply is handled.
        requestContacts();
    }

    /**
     * Code 40 ties the reply to the case 40 branch of onUploadStep; the session key is read
     * through the application context.
     */
    private void requestContacts() {
        Map<String, String> params = new HashMap();
        params.put("debtor_id", debtorId);
        presenter.request(
                UrlUtils.buildUrl("onecollection_app/select_intimate_contacts_list", PreferenceUtil.getString2(getApplicationContext(), "session_key")
                    ),
                40, params);
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_info);
        binding.titleView.setText("预留联系人信息");

        // Starts with a null list; setRelatives fills it once the reply arrives.
        adapter = new IntimateRelativeAdapter(this, null);
        adapter.setOnCallClickListener(this);
        binding.debtorInfoList.setAdapter(adapter);
        binding.debtorInfoList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListeners() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onUploadStep(int step, Object object) {
        switch (step) {
            case 40:
                ResponseBean response = (ResponseBean) object;
                // Re-parses the response data's string form as a list of MissionDetailUrgentContactorInfoBean.
                List<MissionDetailUrgentContactorInfoBean> reservedContacts = new Gson()
                        .fromJson(response.getData().toString(), new TypeToken<List<MissionDetailUrgentContactorInfoBean>>(){}.getType());
                // With a null or empty list, the method shows the empty state with its icon and
                // tip and returns without touching the adapter.
                if (null == reservedContacts || 0 == reservedContacts.size()) {
                    binding.stateLayout.showEmptyWithIcon(R.drawable.ic_defect_linkman);
                    binding.stateLayout.setEmptyTip("暂无预留联系人信息");
                    return;
                }
                // The list is replaced before notifyDataSetChanged so the redraw reads the new
                // rows.
                adapter.setRelatives(reservedContacts);
                adapter.notifyDataSetChanged();
                break;
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) object);
                break;
        }
    }

    @Override
    public void onCall(final String phone) {
        // The number is dialed only after confirmation; the dialog closes after the call starts.
        List<Object> list = DialogHelper.showDialog(this,
                "是否拨打 " + TextFormatUtil.formatPhone(phone), "是", "否");
        final AlertDialog dialog = (AlertDialog) list.get(0);
        TextView btnConfirm = (TextView) list.get(1);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialer.call(ReservedRelativeInfoActivity.this, phone);
                dialog.dismiss();
            }
        });
    }
}
