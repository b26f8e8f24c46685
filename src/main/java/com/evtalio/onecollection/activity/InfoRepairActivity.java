/*
 * Shows the repair plans available for one debtor, lets the user pick one and buy it with points,
 * then announces the change and closes. onCreate binds the layout with the buy button dimmed and
 * unclickable, wires the click handlers and requests the plan list under step id 1. Each server
 * reply arrives in onUploadStep keyed by that step id. Step 1 parses the list into repairService,
 * fills the list view and decides whether the buy button stays visible. A row click records
 * selectedIndex, which the buy dialog later turns into a plan value and a type code for the step 2
 * purchase request.
 */
package com.evtalio.onecollection.activity;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.RepairCaseAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.RepairCaseBean;
import com.evtalio.onecollection.bean.RepairServiceBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.InfoRepairBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.CodeCheckRetryRequest;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户失联修复界面
 */
public class InfoRepairActivity extends BaseActivity implements RepairCaseAdapter.OnTitleClickListener,
        UploadStepListener {

    /**
     * Read from the intent in initData and sent with both the plan-list and purchase requests, so
     * loadRepairTypes relies on initData having run before onCreate calls it.
     */
    private String debtorId;
    /**
     * When true, the buy button only shows a toast and never opens the purchase dialog.
     */
    private boolean isUnopenCase;

    private InfoRepairBinding binding;
    /**
     * List-view position of the chosen plan. Position 0 is not a plan row, so 0 here means nothing
     * is chosen yet.
     */
    private int selectedIndex = 0;
    /**
     * Null until the step 1 reply is parsed; the buy dialog reads the chosen plan's value from its
     * list.
     */
    private RepairServiceBean repairService;
    /**
     * Set by the step 1 scan when any open plan has repair_status "0"; while true, the row handler
     * refuses every new choice.
     */
    private boolean hasRepairing;

    @Override
    protected void initPresenter() {
        presenter = new CodeCheckRetryRequest();
        presenter.setListener(this);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info_repair);
        // The button stays dimmed and inert until a row is tapped or a reply other than step 1
        // arrives.
        binding.confirmBuyBtn.setAlpha(0.5f);
        binding.confirmBuyBtn.setClickable(false);
    }

    private void setListeners() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back
                InfoRepairActivity.this.finish();
            }
        });
        binding.confirmBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnopenCase) {
                    ToastUtils.showToast("该案件您还未进行催收，不可提交哦!");
                    return;
                }
                if (selectedIndex == 0) {
                    ToastUtils.showToast("请选择修复方案");
                    return;
                }

                // Element 0 of the returned list is the dialog and element 1 its confirm button,
                // as the casts below assume.
                final List<Object> dialogs = DialogHelper.showDialog(InfoRepairActivity.this,
                        "本次购买需花费20积分，\n是否确定购买？", "购买", "取消");
                final AlertDialog dialog = (AlertDialog) dialogs.get(0);
                TextView buyButton = (TextView) dialogs.get(1);

                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // submit
                        Map<String, String> params = new HashMap<>();

                        // Rows are offset by one from the plan list, so position 2 reads list
                        // index 1.
                        String credit = ((RepairCaseBean) repairService.getList().get(selectedIndex - 1)).getValue();
                        params.put("credit", credit);
                        params.put("debtor_id", debtorId);

                        String type = "";
                        // Positions 1 to 4 map to type codes 1, 2, 4 and 8; any other position
                        // leaves type as the empty string.
                        switch (selectedIndex) {
                            case 1:
                                type = "1";
                                break;
                            case 2:
                                type = "2";
                                break;
                            case 3:
                                type = "4";
                                break;
                            case 4:
                                type = "8";
                                break;
                        }

                        params.put("type", type);

                        // Step id 2 routes the reply to the purchase branch of onUploadStep.
                        presenter.request(UrlUtils.buildUrl("onecollection_app/repair_debtor",
                                PreferenceUtil.getString2(InfoRepairActivity.this, "session_key")), 2, params);
                        // The button is disabled until a reply comes back, and onUploadStep
                        // re-enables it for every step except 1.
                        binding.confirmBuyBtn.setClickable(false);
                        binding.confirmBuyBtn.setAlpha(0.5f);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        debtorId = getIntent().getStringExtra("debtor_id");
        isUnopenCase = getIntent().getBooleanExtra("is_unopen_case", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        setListeners();
        loadRepairTypes();
    }

    private void loadRepairTypes() {
        Map<String, String> params = new HashMap<>();
        // The list request always sends type "1" together with the debtor id.
        params.put("type", "1");
        params.put("debtor_id", debtorId);
        presenter.request(UrlUtils.buildUrl("onecollection_app/show_repair_type",
                PreferenceUtil.getString2(this, "session_key")), 1, params);
    }

    @Override
    public void onTitleClick() {
        // show dialog
        showRepairDocument();

        // track
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        // The tracking reply comes back under step id -1000, which matches no case in
        // onUploadStep's switch.
        presenter.request(UrlUtils.buildUrl("onecollection_app/click_repair_info_count",
                PreferenceUtil.getString2(this, "session_key")), -1000, params);
    }

    private void showRepairDocument() {
        String document = "";

        InputStream inputStream = null;
        Resources res = getResources();

        try {
            // The whole raw resource is read into one buffer sized by available() and decoded with
            // the platform default charset. If an IOException occurs, the dialog still opens with
            // an empty text.
            inputStream = res.openRawResource(R.raw.repair_document);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            document = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        DialogHelper.showDescDialog(this, "失联修复说明", document);
    }

    @Override
    public void onUploadStep(int step, Object response) {
        // Any reply except the list reply, including the purchase and tracking replies, makes the
        // buy button usable again.
        if (step != 1) {
            binding.confirmBuyBtn.setAlpha(1f);
            binding.confirmBuyBtn.setClickable(true);
        }
        ResponseBean responseBean = (ResponseBean) response;
        switch (step) {
            case 1:
                // 设置修复列表
                String dataStr = responseBean.getData().toString();

                // parse data
                Gson gson = new Gson();
                // The data element is turned back into a JSON string and parsed by Gson into the
                // plan list and the user's credit.
                repairService = gson.fromJson(dataStr, RepairServiceBean.class);

                // show list
                final List<RepairCaseBean> repairCases = repairService.getList();
                final RepairCaseAdapter adapter = new RepairCaseAdapter(this, repairCases);
                binding.repairCaseList.setAdapter(adapter);
                ListViewUtils.setListViewHeight(binding.repairCaseList);
                adapter.setTitleClickListener(this);
                binding.repairCaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is not a plan row, so plan i sits at position i + 1.
                        if (position == 0)
                            return;
                        // The button lights up before the eligibility checks below run. If a row
                        // is rejected, selectedIndex keeps its earlier value, and the buy handler
                        // still refuses when that value is 0.
                        binding.confirmBuyBtn.setAlpha(1f);
                        binding.confirmBuyBtn.setClickable(true);

                        RepairCaseBean repairCase = repairCases.get(position - 1);
                        String repairStatus = repairCase.getRepair_status();
                        // A row can be chosen only when its status is "1" and its repair_status is
                        // neither "0" nor "1".
                        if (!"1".equals(repairCase.getStatus()) || "0".equals(repairStatus) || "1".equals(repairStatus)) {
                            return;
                        }

                        if (hasRepairing) {
                            ToastUtils.showToast("已有方案正在修复中，请等该方案修复结果完成后再选择其他方案");
                            return;
                        }

                        selectedIndex = position;
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();

                        // The chosen plan's value is shown as a negative cost, for example value
                        // 20 is shown as "-20分".
                        binding.needIntegration.setText("-" + repairCase.getValue() + "分");
                    }
                });

                // set credit
                binding.myIntegration.setText(repairService.getCredit() + "分");

                // hide the buy button while a repair is running or every open case is repaired
                hasRepairing = false;
                // The flag starts true and is cleared by any open plan whose repair_status is not
                // "1". With statuses ("1","1") and ("1","2"), hasBought ends false; if the list
                // has no open plan at all, it stays true and the button is hidden.
                boolean hasBought = true;
                for (RepairCaseBean repairCase : repairCases) {
                    if ("1".equals(repairCase.getStatus())) {
                        if ("0".equals(repairCase.getRepair_status())) {
                            hasRepairing = true;
                        }
                        if (!"1".equals(repairCase.getRepair_status())) {
                            hasBought = false;
                        }
                    }
                }

                // The button is set to GONE here, and nothing in this class makes it visible
                // again.
                if (hasRepairing || hasBought) {
                    binding.confirmBuyBtn.setVisibility(View.GONE);
                }
                break;
            case 2:
                // 购买完成
                String code = responseBean.getCode();
                // Only code "0" closes the screen. Any other code leaves it open, with the button
                // already re-enabled at the top of this method.
                if ("0".equals(code)) {
                    ToastUtils.showToast("购买成功!");
                    EventBus.getDefault().post("notify_mission_order_changed");
                    finish();
                }
                break;
        }
    }
}
