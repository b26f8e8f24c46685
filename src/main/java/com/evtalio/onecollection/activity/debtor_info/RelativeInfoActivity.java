/*
 * Shows a debtor's related contacts in a list and lets the user dial a number, start navigation to
 * an address, copy text, or mark an address as valid or invalid. initData reads the contact bean
 * and settings from the launching intent, and initViews passes them to ContactSectionAdapter and
 * registers this activity for its callbacks. Those callbacks arrive in onValue, onCheckedChanged,
 * onStateToggled, onViewClicked and onDataChanged. A mark first writes the chosen status into the
 * in-memory bean and then posts it through the presenter. onUploadStep handles code 20 for that
 * request and -100 for an error response.
 */
package com.evtalio.onecollection.activity.debtor_info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.ContactSectionAdapter;
import com.evtalio.onecollection.activity.BaseActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.DebtorRelevantContactInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.MissionDetailRequest;
import com.evtalio.onecollection.databinding.DebtInfoBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.error.PopupHelper;
import com.evtalio.onecollection.util.AppUtils;
import com.evtalio.onecollection.util.PasteMenuHelper;
import com.evtalio.onecollection.util.PhoneDialer;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.util.LocationHelper;
import com.evtalio.onecollection.util.ValidityCodeMapper;
import com.evtalio.onecollection.interfaces.ValueListener;
import com.evtalio.onecollection.interfaces.ItemListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RelativeInfoActivity extends BaseActivity implements ValueListener, ItemListener, UploadStepListener {
    /**
     * Bean taken from the "serializable_obj" extra; the adapter renders it and onDataChanged edits
     * its guarantor entries in place, so the next redraw shows the new status.
     */
    private DebtorRelevantContactInfoBean contactInfo;
    private List<String> callStatusOptions;
    private List<String> validOptions;
    private String missionType;
    private String debtorId;
    /**
     * Raw flag from the intent; only "on", in any letter case, shows the reserved-contacts button.
     */
    private String intimateContactsConfig;

    private DebtInfoBinding binding;
    private ContactSectionAdapter adapter;

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the extra is absent, and the adapter then
        // receives null.
        contactInfo = (DebtorRelevantContactInfoBean) getIntent().getSerializableExtra("serializable_obj");
        missionType = getIntent().getStringExtra("mission_type");
        intimateContactsConfig = getIntent().getStringExtra("intimate_contacts_config");
        debtorId = getIntent().getStringExtra("debtor_id");

        callStatusOptions = new ArrayList<>();
        callStatusOptions.add("拒接");
        callStatusOptions.add("非本人");
        callStatusOptions.add("关/停");
        callStatusOptions.add("空号");
        callStatusOptions.add("有效");

        // Order matters: the row position picked in the popup indexes this list in onDataChanged,
        // so row 0 means the first entry.
        validOptions = new ArrayList<>();
        validOptions.add("有效");
        validOptions.add("无效");
    }

    @Override
    protected void initPresenter() {
        // The presenter reports results back to this activity through
        // UploadStepListener.onUploadStep.
        presenter = new MissionDetailRequest();
        presenter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    private void initViews() {
        // Runs after super.onCreate and replaces the window content with the data-bound layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debt_info);
        binding.titleView.setText("相关联系人信息");

        // The adapter needs contactInfo and missionType, so the fields filled by initData must be
        // set before initViews runs.
        adapter = new ContactSectionAdapter(this, contactInfo, missionType);
        binding.debtorInfoList.setAdapter(adapter);
        binding.debtorInfoList.setLayoutManager(new LinearLayoutManager(this));

        adapter.setContactListener(this);
        adapter.setActionListener(this);

        // When the flag is null, the button keeps whatever visibility the layout gives it.
        if (null != intimateContactsConfig) {
            binding.btnLinkMan.setVisibility("on".equals(intimateContactsConfig.toLowerCase()) ? View.VISIBLE : View.GONE);
        }
    }

    private void initListeners() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnLinkMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opened activity uses debtor_id to request its own list, so the id must be
                // passed on here.
                Intent intent = new Intent(RelativeInfoActivity.this, ReservedRelativeInfoActivity.class);
                intent.putExtra("debtor_id", debtorId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onTitleClick() {
    }

    /**
     * Posts one status change. Request code 20 routes the server's reply to the case 20 branch of
     * onUploadStep. For example, choosing the second popup row for a present address sends type
     * "2", the given id and role, and the code that ValidityCodeMapper gives for that row's label.
     */
    private void markStatus(String type, String id, String role, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("role", role);
        params.put("type", type);
        params.put("id", id);
        params.put("state", status);
        presenter.request(UrlUtils.buildUrl("onecollection_app/mark_status", PreferenceUtil.getString2(this, "session_key")),
                20, params);
    }

    @Override
    public void onDataChanged(final int type, final int currentStep, final String id, final String role) {
        // The helper returns a two-item list: the popup at index 0 and its ListView at index 1.
        List<Object> list = PopupHelper.createRecordCollectionPopup(this, "", validOptions, -1);
        final PopupWindow popupWindow = (PopupWindow) list.get(0);
        ListView listView = (ListView) list.get(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                String status = ValidityCodeMapper.toValidityCode(validOptions.get(position));
                // Only types 3 and 2 update the local bean, and currentStep must be a valid index
                // into the guarantor list. Any other type skips the local write but still sends
                // the request.
                switch (type) {
                    case 3:
                        contactInfo.getGuarantor_list().get(currentStep).setCompany_address_status(status);
                        break;
                    case 2:
                        contactInfo.getGuarantor_list().get(currentStep).setPresent_address_status(status);
                        break;
                }
                // The popup closes before the request is sent, so the user is not left waiting on
                // it.
                popupWindow.dismiss();
                markStatus(String.valueOf(type), id, role, status);
            }
        });
        // Anchored to the bottom of the root layout.
        popupWindow.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onUploadStep(int step, Object object) {
        switch (step) {
            // Shows the response carried by an error reply in a dialog.
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) object);
                break;
            case 20:
                // Redraws from the bean already edited in onDataChanged, then posts the
                // "update_debtor_info" string so that subscribed screens can reload.
                adapter.notifyDataSetChanged();
                ToastUtils.showToast("标记成功");
                EventBus.getDefault().post("update_debtor_info");
                break;
        }
    }

    @Override
    public void onViewClicked(View view, String content) {
        PasteMenuHelper.showPasteMenu(this, view, content);
    }

    @Override
    public void onValue(String phone) {
        // Plain dial request with no follow-up reminder.
        confirmCall(phone, false);
    }

    @Override
    public void onCheckedChanged(String phone, boolean isPast) {
        // isPast decides whether the marking reminder appears after the call starts.
        confirmCall(phone, isPast);
    }

    @Override
    public void onStateToggled(String content, boolean state) {
        // The toggled state is not used; the content becomes the navigation keyword.
        openMapApp(content);
    }

    private void openMapApp(String keyword) {
        // When the map app's package is missing, the method offers a download page in the browser
        // and returns without navigating.
        if (!AppUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            List<Object> list = DialogHelper.showDialog(this, "请前往安装高德地图APP，\n方便导航", "前往下载", "取消");
            AlertDialog dialog = (AlertDialog) list.get(0);
            TextView btnConfirm = (TextView) list.get(1);

            final AlertDialog finalDialog = dialog;
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalDialog.dismiss();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.autonavi.minimap");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("androidamap://keywordNavi?sourceApplication=OneCollection&keyword=" + keyword + "&style=2"));
        // setPackage sends the intent only to the checked app, so no app chooser appears.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * Asks for confirmation before dialing. The optional reminder is shown on a worker-thread
     * delay so that the dialer appears first.
     */
    private void confirmCall(final String phone, final boolean isPastRecord) {
        List<Object> list = DialogHelper.showDialog(this,
                "是否拨打 " + TextFormatUtil.formatPhone(phone), "是", "否");
        AlertDialog dialog = (AlertDialog) list.get(0);
        TextView btnConfirm = (TextView) list.get(1);

        final AlertDialog finalDialog = dialog;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialer.call(RelativeInfoActivity.this, phone);

                finalDialog.dismiss();

                if (isPastRecord) {
                    // Remind the user to mark the number shortly after the call starts
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                // The 500 ms wait runs off the UI thread. The dialog is then
                                // posted back with runOnUiThread, because dialogs must be created
                                // on the main thread.
                                sleep(500);
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        DialogHelper.showSingleButtonDialog(RelativeInfoActivity.this, "为了下一次催收更方便，\n拨打号码后记得标记哦。",
                                                "知道了");
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                }
            }
        });
        // Location starts as soon as the dialog is shown, whether or not the user confirms the
        // call.
        LocationHelper.getInstance().startLocation(this);
    }
}
