/*
 * Shows one refund summary split into an offline collector section and a phone collection section.
 * Intent extras give the title, a month label and a start/end date pair; the title decides both
 * the header layout and whether the dates are sent. requestRefundDetail queries
 * get_refund_item_detail through SwitchCodeRequest. onUploadStep then fills eight amount views
 * from a DepartmentRefundDetailBean on flag 100, or shows a DialogHelper dialog on -100.
 */
package com.evtalio.onecollection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.DepartmentRefundDetailBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.SwitchCodeRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DepartmentRefundDetailActivity extends BaseActivity implements UploadStepListener {

    private TextView offlineTotalView;//线下总金额
    private TextView offlineCapitalView;//线下本金
    private TextView offlineInterestView;//线下总利息
    private TextView offlineDamagesView;//线下违约金
    private TextView onlineTotalView;//线上总金额
    private TextView onlineCapitalView;//线上本金
    private TextView onlineInterestView;//线上总利息
    private TextView onlineLiquidatedDamagesView;//线上违约金
    private String title;
    private String month;//月份
    private ImageView returnButton;//返回按钮
    /**
     * Both values go into the request unchanged as strings, and each is 0 when its extra is
     * absent.
     */
    private long startDate;
    private long endDate;

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("activity_title");
        month = getIntent().getStringExtra("month");
        startDate = getIntent().getLongExtra("start_date", 0);
        endDate = getIntent().getLongExtra("end_date", 0);
    }

    @Override
    protected void initPresenter() {
        presenter = new SwitchCodeRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads title and month, and requestRefundDetail needs presenter, so initData
        // and initPresenter must have set them first.
        initViews();
        initListener();
        requestRefundDetail();
    }

    private void initViews() {
        setContentView(R.layout.activity_department_refund_detail);

        returnButton = findViewById(R.id.btn_return);
        TextView textView = findViewById(R.id.refund_total_title);
        TextView monthView = findViewById(R.id.refund_total_count_month);
        View dividerView = findViewById(R.id.divider_view);
        // Only the '月份回款' title shows the month label and hides the divider; every other title
        // keeps the layout defaults.
        if ("月份回款".equals(title)) {
            monthView.setText(month);
            monthView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
        }
        textView.setText(title);
        // Both sections use the same child ids, so each lookup goes through its container view to
        // reach the right copy.
        View view = findViewById(R.id.offline_department);
        offlineTotalView = view.findViewById(R.id.department_refund_total);
        offlineCapitalView = view.findViewById(R.id.department_refund_capital);
        offlineInterestView = view.findViewById(R.id.department_refund_interest);
        offlineDamagesView = view.findViewById(R.id.department_refund_liquidated_damages);

        view = findViewById(R.id.online_department);
        TextView name= view.findViewById(R.id.department_name);
        // Only the online section's heading is replaced here; the offline heading keeps its layout
        // text.
        name.setText("电催回款(元)");
        onlineTotalView = view.findViewById(R.id.department_refund_total);
        onlineCapitalView = view.findViewById(R.id.department_refund_capital);
        onlineInterestView = view.findViewById(R.id.department_refund_interest);
        onlineLiquidatedDamagesView = view.findViewById(R.id.department_refund_liquidated_damages);
    }

    private void initListener() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestRefundDetail() {
        Map<String, String> param = new HashMap<>();
        // The '回款总额' title requests without dates. Every other title sends both, for example
        // start_date '0' when the extra was missing.
        if (!"回款总额".equals(title)) {
            param.put("start_date", String.valueOf(startDate));
            param.put("end_date", String.valueOf(endDate));
        }
        // Request flag 100 sends the reply to the matching case in onUploadStep.
        presenter.request(UrlUtils.buildUrl("onecollection_app/get_refund_item_detail",
                PreferenceUtil.getString2(this, "session_key")), 100,param);
    }

    @Override
    public void onUploadStep(int flag, Object result) {
        // The cast runs before the switch, so every flag has to deliver a ResponseBean.
        ResponseBean response = (ResponseBean) result;
        switch (flag) {
            case 100:
                Gson gson = new Gson();
                // collector_* fields fill the offline section and electric_* fields the online
                // one. Both use the whole-number pattern '#,###', unlike the '#,###.00' pattern
                // the other screens pass.
                DepartmentRefundDetailBean detailBean = gson.fromJson(response.getData().toString(), DepartmentRefundDetailBean.class);
                offlineTotalView.setText(TextFormatUtil.formatAmount(detailBean.getCollector_all(),"#,###"));
                offlineCapitalView.setText(TextFormatUtil.formatAmount(detailBean.getCollector_principal(),"#,###"));
                offlineInterestView.setText(TextFormatUtil.formatAmount(detailBean.getCollector_interest(),"#,###"));
                offlineDamagesView.setText(TextFormatUtil.formatAmount(detailBean.getCollector_compensation(),"#,###"));
                onlineTotalView.setText(TextFormatUtil.formatAmount(detailBean.getElectric_all(),"#,###"));
                onlineCapitalView.setText(TextFormatUtil.formatAmount(detailBean.getElectric_principal(),"#,###"));
                onlineInterestView.setText(TextFormatUtil.formatAmount(detailBean.getElectric_interest(),"#,###"));
                onlineLiquidatedDamagesView.setText(TextFormatUtil.formatAmount(detailBean.getElectric_compensation(),"#,###"));
                break;
            case -100:
                DialogHelper.showResponseDialog(this, response);
                break;

        }
    }
}
