/*
 * Shows the creditor bank accounts for the entrust id received in the launching Intent and opens
 * the debt list for the one the user picks. loadBankList sends the request through presenter with
 * request code 1, and the presenter reports back through onUploadStep, while the adapter reports
 * taps through onNamedValue. loadBankList reads entrustId and presenter, so initData and
 * initPresenter must have run before it.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.RefundOfflineAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.NamedValueListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.CreditorBankRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundOfflineActivity extends BaseActivity implements UploadStepListener,
        NamedValueListener {
    private ImageView returnBtn;
    private ListView bankListView;
    private String entrustId;

    private void initListeners() {
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_refund_offline);
        returnBtn = findViewById(R.id.return_btn);
        bankListView = findViewById(R.id.refund_by_offline_debt_list);
    }

    private void loadBankList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("entrust_id", entrustId);
        // Request code 1 is the one onUploadStep matches to the bank list result.
        presenter.request(UrlUtils.buildUrl("onecollection_app/show_creditor_bank_info_list",
                PreferenceUtil.getString2(this, "session_key")), 1, maps);
    }

    @Override
    public void onUploadStep(int resultCode, Object extraData) {
        // -100 shows the response dialog, -99 a timeout toast and -98 the server message; other
        // codes are ignored.
        switch (resultCode) {
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) extraData);
                break;
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            case -98:
                ToastUtils.showToast(((ResponseBean) extraData).getMsg());
                break;
            case 1:
                // For code 1 extraData is the parsed list, and the activity registers itself as
                // the adapter's tap listener so taps come back to onNamedValue.
                List bankList = (List) extraData;
                RefundOfflineAdapter adapter = new RefundOfflineAdapter(this, bankList);
                adapter.setOnRefundClickListener(this);
                bankListView.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onNamedValue(String name, String value) {
        // The adapter's name goes out as entrust_id and its value as creditor_id, independent of
        // the entrustId field.
        Intent intent = new Intent(RefundOfflineActivity.this, DebtListActivity.class);
        intent.putExtra("entrust_id", name);
        intent.putExtra("creditor_id", value);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Null when the launching Intent has no entrust_id extra; it is then put into the request
        // map as null.
        entrustId = intent.getStringExtra("entrust_id");
    }

    @Override
    protected void initPresenter() {
        presenter = new CreditorBankRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadBankList();
        initListeners();
    }
}
