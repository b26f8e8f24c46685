/*
 * Shows a debtor's phone numbers, addresses and contact-repair details in one sectioned list and
 * acts on taps from it. It dials numbers, opens navigation to an address, shows a copy menu for
 * text, and marks an address as valid or invalid. Data comes from the serialized contact bean in
 * the launching intent. A mark changes the bean objects held here, refreshes the adapter and sends
 * a request whose reply, code 200, arrives in onUploadStep and is broadcast as
 * "update_debtor_info". Address validation happens in another screen, and its
 * "address_validation_success" event swaps in a new address list.
 */
package com.evtalio.onecollection.activity.debtor_info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.DebtorInfoSectionAdapter;
import com.evtalio.onecollection.activity.AddressValidationActivity;
import com.evtalio.onecollection.activity.BaseActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.DebtorAddressInfoBean;
import com.evtalio.onecollection.bean.DebtorContactInfoBean;
import com.evtalio.onecollection.bean.DebtorPhoneInfoBean;
import com.evtalio.onecollection.bean.DebtorRepairSuccessInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.MissionDetailRequest;
import com.evtalio.onecollection.databinding.DebtInfoBinding;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.error.PopupHelper;
import com.evtalio.onecollection.util.AppUtils;
import com.evtalio.onecollection.util.LocationHelper;
import com.evtalio.onecollection.util.PasteMenuHelper;
import com.evtalio.onecollection.util.PhoneDialer;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.util.ValidityCodeMapper;
import com.evtalio.onecollection.interfaces.DoneListener;
import com.evtalio.onecollection.interfaces.ItemListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 债务人信息
 */

public class DebtorInfoActivity extends BaseActivity implements DoneListener, ItemListener, UploadStepListener {

    private DebtInfoBinding binding;
    private List<String> statusOptions;
    private DebtorContactInfoBean contactInfo;
    /**
     * Taken from contactInfo in initData and handed to the adapter in initView.
     */
    private List<DebtorPhoneInfoBean> mobilePhoneList;
    /**
     * Replaced by the list parsed in onMessageEvent. Marks in onDataChanged write into its
     * elements by index.
     */
    private List<DebtorAddressInfoBean> addressList;
    /**
     * Its own address status is the target of index -1 in onDataChanged, and its active address is
     * the target of index -2.
     */
    private DebtorRepairSuccessInfoBean repairSuccessInfo;
    /**
     * The two labels offered when marking an address. The popup is built from this list, so a
     * clicked row position indexes straight back into it.
     */
    private List<String> validityOptions;
    /**
     * Only passed on to the adapter.
     */
    private String missionStatus;
    private DebtorInfoSectionAdapter adapter;


    /**
     * Opens the external map app in keyword-navigation mode for the given address. If that app is
     * missing, it offers a download page instead.
     */
    private void navigateToMap(String keyWord) {
        //高德地图包名
        String packageName = "com.autonavi.minimap";
        //判断是否安装了高德地图
        if (!AppUtils.isAppInstalled(this, packageName)) {
            // Element 0 of the returned list is the dialog and element 1 is its confirm view. Only
            // the confirm button gets a handler here.
            List<Object> list = DialogHelper.showDialog(this, "请前往安装高德地图APP，\n方便导航", "前往下载", "取消");
            final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) list.get(0);
            TextView okView = (TextView) list.get(1);
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.autonavi.minimap");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.encode keeps spaces, '&' or '=' in an address from breaking the query string.
            Uri uri = Uri.parse("androidamap://keywordNavi?sourceApplication=OneCollection&keyword=" + Uri.encode(keyWord)
                    + "&style=2");
            intent.setData(uri);
            // setPackage limits the intent to the map app, so no chooser appears and no other app
            // handles the scheme.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        }
    }

    /**
     * Sends one mark request, with the status code under the "state" key. Request code 200 routes
     * the reply to the 200 case of onUploadStep, which refreshes the list and broadcasts the
     * change.
     */
    private void markStatus(String type, String id, String role, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        map.put("role", role);
        map.put("state", status);
        presenter.request(UrlUtils.buildUrl("onecollection_app/mark_status",
                PreferenceUtil.getString2(this, "session_key")), 200, map);
    }

    /**
     * Asks for confirmation before dialing. realMark only decides whether a reminder to mark the
     * number is shown afterwards.
     */
    private void showCallDialog(final String phone, final boolean realMark) {
        List<Object> list = DialogHelper.showDialog(DebtorInfoActivity.this, "是否拨打 " + TextFormatUtil.formatPhone(phone), "是", "否");
        final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) list.get(0);
        TextView okView = (TextView) list.get(1);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialer.dial(DebtorInfoActivity.this, phone);
                dialog.dismiss();
                if (realMark) {
                    // The reminder is delayed 500 ms on a plain thread, so it comes up about half
                    // a second after dialing starts. It is posted back through runOnUiThread
                    // because dialogs have to be shown on the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(500);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogHelper.showSingleButtonDialog(DebtorInfoActivity.this, "为了下一次催收更方便，\n拨打号码后记得标记哦。", "知道了");
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
                // Location starts on every confirmed call, whether or not realMark is set.
                LocationHelper.getInstance().startLocation(DebtorInfoActivity.this);
            }
        });

    }

    @Override
    protected void initData() {
        // The intent must carry a DebtorContactInfoBean under "serializable_obj". Without it,
        // contactInfo is null and the next line throws.
        contactInfo = (DebtorContactInfoBean) getIntent().getSerializableExtra("serializable_obj");
        mobilePhoneList = contactInfo.getMobile_info_list();
        addressList = contactInfo.getAddress_info_list();
        repairSuccessInfo = contactInfo.getDebtor_repair_success_info();
        missionStatus = getIntent().getStringExtra("mission_status");
        statusOptions = new ArrayList<>();
        statusOptions.add("拒接");
        statusOptions.add("非本人");
        statusOptions.add("关/停");
        statusOptions.add("空号");
        statusOptions.add("有效");
        validityOptions = new ArrayList<>();
        validityOptions.add("有效");
        validityOptions.add("无效");
    }

    @Override
    protected void initPresenter() {
        presenter = new MissionDetailRequest();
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
        binding.debtorInfoList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built from the fields filled in initData, so initData must have run
        // before initView.
        adapter = new DebtorInfoSectionAdapter(this, mobilePhoneList, addressList,
                repairSuccessInfo, missionStatus);
        adapter.setItemListener(this);
        adapter.setSectionListener(this);
        binding.debtorInfoList.setAdapter(adapter);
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
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * index selects what gets marked: -1 is the repair info's own address, -2 is its active
     * address, and 0 or more is that position in addressList. type, id and role are passed to the
     * server unchanged.
     */
    @Override
    public void onDataChanged(final int type, final int index, final String id, final String role) {
        List<Object> list = PopupHelper.createRecordCollectionPopup(this, "", validityOptions, -1);
        final PopupWindow popup = (PopupWindow) list.get(0);
        final ListView listView = (ListView) list.get(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long rowId) {
                final String status = validityOptions.get(position);
                // The chosen label is turned into the code that is stored locally and sent in the
                // request.
                final String code = ValidityCodeMapper.toValidityCode(status);
                List<Object> list = DialogHelper.showDialog(DebtorInfoActivity.this,
                        "标记后不可修改，请您在催收完成后再进行标记，是否确定标记为" + status, "确定", "取消");
                final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) list.get(0);
                TextView okView = (TextView) list.get(1);
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: picking "无效" for index 2 stores its code on addressList.get(2).
                        // Picking it for index -2 stores the code on repairSuccessInfo's active
                        // address.
                        if (-1 == index) {
                            repairSuccessInfo.setAddress_status(code);
                        } else if (-2 == index) {
                            repairSuccessInfo.getDebtor_active_address().setAddress_status(code);
                        } else {
                            addressList.get(index).setStatus(code);
                        }
                        popup.dismiss();
                        markStatus(String.valueOf(type), id, role, code);
                        // The list is refreshed before the server replies, so the new code shows
                        // at once. The 200 reply refreshes it again.
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
            }
        });
        popup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Step -100 carries a ResponseBean, which is shown in a dialog. Step 200 is the reply to
     * markStatus. Any other code, such as -1000 from the navigation counter, is ignored.
     */
    @Override
    public void onUploadStep(int step, Object object) {
        switch (step) {
            case -100:
                DialogHelper.showResponseDialog(this, (ResponseBean) object);
                break;
            case 200:
                adapter.notifyDataSetChanged();
                ToastUtils.showToast("标记成功");
                // Screens subscribed on the event bus receive this string and reload their debtor
                // data.
                EventBus.getDefault().post("update_debtor_info");
                break;
        }
    }

    @Override
    public void onViewClicked(View view, String content) {
        // Shows a copy menu anchored to the tapped view, holding that view's text.
        PasteMenuHelper.showPasteMenu(this, view, content);
    }

    @Override
    public void onCheckedChanged(String phone, boolean realMark) {
        // The adapter reports a phone tap here, and realMark is passed through to control the
        // post-call reminder.
        showCallDialog(phone, realMark);
    }

    /**
     * Navigation always opens. When realToggle is true, a click-count request with type "2" is
     * also sent under code -1000, whose reply onUploadStep does not handle.
     */
    @Override
    public void onStateToggled(String address, boolean realToggle) {
        navigateToMap(address);

        if (realToggle) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            // 导航点击计数
            presenter.request(UrlUtils.buildUrl("onecollection_app/click_repair_info_count",
                    PreferenceUtil.getString2(this, "session_key")), -1000, map);
        }
    }

    @Override
    public void onTitleClick() {
        DialogHelper.showNoCancelDialog(this, "失联修复信息", "为了更为有效的给您提供后续的修复服务，" +
                "请您在进行修复地址催收后及时标记结果", "知道了");
    }

    @Override
    public void onDone() {
        // Passes the whole contact bean to the validation screen. The result comes back through
        // the event bus, not as an activity result.
        Intent intent = new Intent(this, AddressValidationActivity.class);
        intent.putExtra("debtor_contact_info_bean", contactInfo);
        startActivity(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String action) {
        // The base class handles the event first, and only "address_validation_success" is handled
        // here.
        super.onMessageEvent(action);

        if ("address_validation_success".equals(action)) {
            // The validated addresses come back as a JSON array in preferences, under
            // "address_info_list", and are parsed with Gson using a TypeToken for the list type.
            String addressContent = PreferenceUtil.getString2(this, "address_info_list");
            Type type = new TypeToken<List<DebtorAddressInfoBean>>(){}.getType();
            Gson gson = new Gson();
            List<DebtorAddressInfoBean> simpleList = gson.fromJson(addressContent, type);

            // Distances are copied from the old list by position, so new entry i gets old entry
            // i's distance. The stored list must be in the same order and at least as long as
            // addressList, or get(i) throws.
            for (int i = 0; i < addressList.size(); i++) {
                DebtorAddressInfoBean target = addressList.get(i);
                DebtorAddressInfoBean source = simpleList.get(i);

                source.setDistance(target.getDistance());
            }

            // The bean, the field and the adapter all point to the new list afterwards, so a later
            // onDone passes the validated addresses on.
            contactInfo.setAddress_info_list(simpleList);
            addressList = simpleList;

            adapter.setAddressList(simpleList);
        }
    }
}
