/*
 * Shows the detail page of one collection task and lets the collector act on it. onCreate checks
 * location permission, builds the views for the mission type from the intent, binds the four-tab
 * pager and attaches the click handlers. Once permission is held, a one-shot location fix is
 * started. onLocationChanged then sends the detail request (code 1) with the coordinates, or "0"
 * and "0" if there is no fix. The presenter reports back through onUploadStep, which fills the
 * header, saves addresses and location to preferences and posts the bean on EventBus. debtorInfo
 * stays null until that first response, so the handlers that need it check for null first.
 */
package com.evtalio.onecollection.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.MissionDetailDebtorInfoBeanNew;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.error.PopupHelper;
import com.evtalio.onecollection.presenter.MissionDetailRequest;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.util.PasteMenuHelper;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.TextFormatUtil;
import com.evtalio.onecollection.fragment.mission_detail.AlreadyRefundCollectionRecordFragment;
import com.evtalio.onecollection.fragment.mission_detail.CollectionRecordFragment;
import com.evtalio.onecollection.fragment.mission_detail.DebtorDetailInfoFragmentBak;
import com.evtalio.onecollection.fragment.mission_detail.RefundRecordFragment;
import com.evtalio.onecollection.interfaces.AppBarStateChangeListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务详情页面
 */

public class MissionDetailActivity extends BaseActivity implements AMapLocationListener, UploadStepListener {

    /**
     * Both tab strips are bound to the same pager. The second one is shown only while the app bar
     * is collapsed, so a tab row stays reachable after the header scrolls away.
     */
    private SmartTabLayout tabLayout;
    private SmartTabLayout tabLayoutHide;
    private ViewPager viewPager;

    /**
     * Read from the "entrust_id" extra. It identifies the task in the detail request and is passed
     * to every child screen started from here.
     */
    private String entrustId;
    private ImageView returnBtn;
    private TextView applyForCancelView;
    private AppBarLayout appBarLayout;
    private TextView applyForHelpBtn;
    private TextView writeRecordBtn;
    private TextView taskNumText;
    private TextView debtTotalAmountText;
    private TextView principalAmountText;
    private TextView interestAmountText;
    private TextView compensationAmountText;
    private TextView countDownText;
    private TextView minExpireDaysText;
    private ImageView infoRepairBtn;
    private ImageView addressQueryBtn;
    private ImageView recordBtn;
    private ImageView videoBtn;
    private RelativeLayout consultTipView;
    private LatLng currentLatLng;

    /**
     * Set only when a detail response (code 1) arrives. Until then it is null, and the help button
     * passes that null on.
     */
    private String debtorId;

    /**
     * Read from the "mission_type" extra. "1" hides the refund views, "2" turns the cancel button
     * into a read-only reason viewer, and "3" hides the cancel button. The value is also forwarded
     * to DebtListActivity.
     */
    private String missionType;
    private RelativeLayout markLayout;
    private TextView noMarkText;
    private TextView alreadyMarkText;
    /**
     * Set to "" when following and "取消" when unfollowing, before the request goes out. Case 25
     * uses it to build the toast (for example "取消关注成功") and to choose which way to flip the label.
     */
    private String followAction;
    private View followTipsView;
    private View containerView;
    /**
     * Null until the first code-1 response. Handlers that read it check for null and show a toast
     * instead.
     */
    private MissionDetailDebtorInfoBeanNew debtorInfo;
    /**
     * Replaced by each initLocation call and released in onDestroy.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    /**
     * Sends the entrust id and the new follow flag, with the stored session key in the URL, under
     * request code 25. Success comes back as case 25 in onUploadStep.
     */
    private void updateFollow(String isFollow) {
        Map<String, String> params = new HashMap<>();
        params.put("id", debtorInfo.getEntrust_id());
        params.put("is_follow", isFollow);
        presenter.request(UrlUtils.buildUrl("onecollection_app/update_isfollow", PreferenceUtil.getString2(this, "session_key")),
                25, params);
    }

    /**
     * Four tabs: customer info, refund records, recovered records and collection records.
     */
    private void initViewPager() {
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("客户信息", DebtorDetailInfoFragmentBak.class)
                        .add("还款记录", RefundRecordFragment.class)
                        .add("催回记录", AlreadyRefundCollectionRecordFragment.class)
                        .add("催收记录", CollectionRecordFragment.class)
                        .create());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages' fragments alive once created, because the current
        // page plus three neighbours covers the whole set.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
        tabLayoutHide.setViewPager(viewPager);
    }

    /**
     * Any earlier client is destroyed first, because this method runs again after
     * "add_info_success". Skipping that would leave the old client alive next to the new one.
     */
    private void initLocation() {
        //初始化client
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode gives a single callback per start, so each initLocation call leads to
        // exactly one detail request from onLocationChanged.
        locationOption.setOnceLocation(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    private void initViews() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_mission_detail_backup);
        containerView = findViewById(R.id.mission_detail_container);
        returnBtn = findViewById(R.id.btn_return);
        applyForCancelView = findViewById(R.id.apply_for_cancel);
        taskNumText = findViewById(R.id.task_num);
        debtTotalAmountText = findViewById(R.id.debt_total_amount);
        principalAmountText = findViewById(R.id.should_refund_principal_amount);
        interestAmountText = findViewById(R.id.should_refund_interest_amount);
        compensationAmountText = findViewById(R.id.should_refund_compensation_amount);
        countDownText = findViewById(R.id.count_down_or_end_time);
        minExpireDaysText = findViewById(R.id.min_expire_days);
        applyForHelpBtn = findViewById(R.id.apply_for_help);
        writeRecordBtn = findViewById(R.id.write_collection_record);
        markLayout = findViewById(R.id.mark_rl);
        noMarkText = findViewById(R.id.no_mark);
        alreadyMarkText = findViewById(R.id.already_mark);
        followTipsView = findViewById(R.id.follow_tips_view);


        // These branches must come after applyForCancelView and minExpireDaysText are looked up,
        // because hideRefundViews touches both.
        if ("1".equals(missionType)) {
            hideRefundViews();
        }
        if ("2".equals(missionType)) {
            applyForCancelView.setText("退单原因");
            findViewById(R.id.refund_offline_and_write_collection_item).setVisibility(View.GONE);
        }
        if ("3".equals(missionType)) {
            applyForCancelView.setVisibility(View.GONE);
            findViewById(R.id.refund_offline_and_write_collection_item).setVisibility(View.GONE);
        }
        tabLayout = findViewById(R.id.mission_detail_tab);
        tabLayoutHide = findViewById(R.id.mission_detail_tab_hide);
        viewPager = findViewById(R.id.mission_detail_viewpager);
        appBarLayout = findViewById(R.id.mission_detail_whole_content);
        infoRepairBtn = findViewById(R.id.info_repair_btn);
        addressQueryBtn = findViewById(R.id.active_address_query_btn);
        recordBtn = findViewById(R.id.record_btn);
        videoBtn = findViewById(R.id.video_btn);
        consultTipView = findViewById(R.id.consult_success_tip_view);
    }

    /**
     * Also called from onUploadStep when the status is "61" or "62", so finished tasks lose the
     * action views whatever the mission type.
     */
    private void hideRefundViews() {
        applyForCancelView.setVisibility(View.GONE);
        findViewById(R.id.refund_offline_and_write_collection_item).setVisibility(View.GONE);
        findViewById(R.id.four_btn_ll).setVisibility(View.GONE);
        minExpireDaysText.setVisibility(View.GONE);
    }

    private void setListeners() {
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // For type "2" the button shows the stored abandon reason read-only. For other types it
        // asks for confirmation and then opens the retreat application for this task.
        applyForCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(missionType)) {
                    if (debtorInfo != null) {
                        String abandonReason = debtorInfo.getAbandon_reason();
                        DialogHelper.showNoCancelDialog(MissionDetailActivity.this, "退单原因", abandonReason, "确定");
                    } else {
                        ToastUtils.showToast("系统繁忙，请稍候!");
                    }
                } else {
                    // DialogHelper returns a list whose index 0 is the dialog and index 1 is the
                    // confirm view. The casts below depend on that order.
                    List<Object> objects = DialogHelper.showDialog(MissionDetailActivity.this, "是否确认退单", "是", "否");
                    final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) objects.get(0);
                    TextView confirmView = (TextView) objects.get(1);
                    confirmView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MissionDetailActivity.this, ApplyOrderRetreatActivity.class);
                            intent.putExtra("entrust_id", entrustId);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        applyForHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MissionDetailActivity.this, ApplyForHelpActivity.class);
                intent.putExtra("debtor_id", debtorId);
                intent.putExtra("entrust_id", entrustId);
                startActivity(intent);
            }
        });
        // Opened with request code 0. onActivityResult posts "update_content" whatever the request
        // or result code, so pages listening for it can refresh.
        writeRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MissionDetailActivity.this, NewCollectionRecordActivity.class);
                intent.putExtra("entrust_id", entrustId);
                intent.putExtra("debt_id", debtorId);
                // 用startActivityForResult在返回后更新页面
                startActivityForResult(intent, 0);
            }
        });
        // COLLAPSED shows the pinned tab strip and IDLE hides it. Any other state leaves its
        // visibility unchanged.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case COLLAPSED:
                        tabLayoutHide.setVisibility(View.VISIBLE);
                        break;
                    case IDLE:
                        tabLayoutHide.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Needs debtorInfo for the debtor id and status, so it only shows a toast until the detail
        // has loaded.
        infoRepairBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (debtorInfo == null) {
                    ToastUtils.showToast("网络不好，未获取数据，请稍后再试");
                    return;
                }
                Intent intent = new Intent(MissionDetailActivity.this, InfoRepairActivity.class);
                intent.putExtra("debtor_id", debtorInfo.getDebtor_id());
                // 0为未分案
                if ("0".equals(debtorInfo.getStatus())) {
                    intent.putExtra("is_unopen_case", true);
                }
                intent.putExtra("debtor_id", debtorInfo.getDebtor_id());
                startActivity(intent);
            }
        });
        addressQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (debtorInfo == null) {
                    ToastUtils.showToast("网络不好，未获取数据，请稍后再试");
                    return;
                }
                Intent intent = new Intent(MissionDetailActivity.this, ActiveAddressQueryActivity.class);
                intent.putExtra("debtor_id", debtorInfo.getDebtor_id());
                startActivity(intent);
            }
        });
        // The intent is built first but started only when debtorInfo exists. The debtor's real
        // name is taken from its nested debtor object.
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MissionDetailActivity.this, AudioRecorderActivity.class);
                if (debtorInfo == null) {
                    ToastUtils.showToast("网络不好，未获取数据，请稍后再试");
                } else {
                    intent.putExtra("entrust_id", entrustId);
                    intent.putExtra("debtor_name", debtorInfo.getDebtor().getReal_name());
                    startActivity(intent);
                }
            }
        });
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While recordingActive is set, video recording is refused with a toast, so audio
                // and video recording do not run together.
                if (recordingActive) {
                    ToastUtils.showToast("正在录音当中，无法录像，请等录音完成再录像");
                } else {
                    Intent intent = new Intent(MissionDetailActivity.this, VideoRecordActivity.class);
                    intent.putExtra("entrust_id", entrustId);
                    startActivity(intent);
                }
            }
        });
        consultTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultTipView.setVisibility(View.GONE);
            }
        });

        // An empty or missing is_follow shows a busy toast. "0" follows at once. "1" opens a
        // bottom popup and unfollows only when its confirm button is tapped. Any other value does
        // nothing.
        markLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isFollow = debtorInfo == null ? null : debtorInfo.getIs_follow();
                if (TextUtils.isEmpty(isFollow)) {
                    ToastUtils.showToast("系统繁忙，请稍后");
                } else {
                    switch (isFollow) {
                        case "0":
                            updateFollow("1");
                            followAction = "";
                            break;
                        case "1":
                            followAction = "取消";
                            // PopupHelper returns the popup at index 0 and its confirm view at
                            // index 1.
                            List<Object> stuff = PopupHelper.createUnfollowPopup(MissionDetailActivity.this);
                            final PopupWindow popupWindow = (PopupWindow) stuff.get(0);
                            popupWindow.showAtLocation(containerView, Gravity.BOTTOM, 0, 0);
                            TextView sureBtn = (TextView) stuff.get(1);
                            sureBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateFollow("0");
                                    popupWindow.dismiss();
                                }
                            });
                            break;
                    }
                }
            }
        });

        followTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followTipsView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts six fixed event strings, one for each mission list category named in them. It runs
     * after a follow change succeeds.
     */
    private void sendSortChangedEvents() {
        EventBus.getDefault().post("all_mission_sort_type_changed");
        EventBus.getDefault().post("un_open_case_mission_sort_type_changed");
        EventBus.getDefault().post("already_refund_mission_sort_type_changed");
        EventBus.getDefault().post("promise_refund_mission_sort_type_changed");
        EventBus.getDefault().post("beg_for_less_mission_sort_type_changed");
        EventBus.getDefault().post("no_progress_mission_sort_type_changed");
    }

    /**
     * Dispatches presenter results by code. -99 is a timeout toast, 1 is the loaded detail, 25 is
     * a follow change, -100 shows a response dialog and -98 toasts the server message. Any other
     * code is ignored.
     */
    @Override
    public void onUploadStep(int action, Object object) {
        switch (action) {
            case -99:
                ToastUtils.showToast("连接超时，请检查网络设置");
                break;
            case 1:
                debtorInfo = (MissionDetailDebtorInfoBeanNew) object;
                // debtorId is assigned before "debtor_id_is_ready" is posted, so a subscriber
                // calling getDebtorId during that event gets the new value.
                debtorId = debtorInfo.getDebtor_id();

                EventBus.getDefault().post("debtor_id_is_ready");

                String status = debtorInfo.getStatus();

                // total_count arrives as a string. A count of 1 shows the task code, and a larger
                // count such as 3 shows "3个债务(点击查看)". Both open DebtListActivity; zero or a
                // negative count only shows a toast.
                Integer totalCount = Integer.valueOf(debtorInfo.getTotal_count());
                if (totalCount == 1) {
                    taskNumText.setText("任务编号 " + debtorInfo.getTask_code());
                    taskNumText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MissionDetailActivity.this, DebtListActivity.class);
                            intent.putExtra("entrust_id", entrustId);
                            intent.putExtra("mission_type", missionType);
                            startActivity(intent);
                        }
                    });
                } else if (totalCount > 1) {
                    taskNumText.setText(totalCount + "个债务(点击查看)");
                    taskNumText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MissionDetailActivity.this, DebtListActivity.class);
                            intent.putExtra("entrust_id", entrustId);
                            intent.putExtra("mission_type", missionType);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(this, "出错，债务数量小于0了", Toast.LENGTH_SHORT).show();
                }

                // Each amount is formatted with the pattern "#,###.00". A long press offers the
                // text with commas removed, so "12,345.60" copies as "12345.60".
                if (!TextUtils.isEmpty(debtorInfo.getShould_refund_total())) {
                    final String amount = TextFormatUtil.formatAmount(debtorInfo.getShould_refund_total(), "#,###.00");
                    debtTotalAmountText.setText(amount);
                    debtTotalAmountText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            PasteMenuHelper.showPasteMenu(MissionDetailActivity.this, view, amount.replace(",", ""));
                            return true;
                        }
                    });
                }

                if (!TextUtils.isEmpty(debtorInfo.getShould_refund_principal())) {
                    final String amount = TextFormatUtil.formatAmount(debtorInfo.getShould_refund_principal(), "#,###.00");
                    principalAmountText.setText(amount);
                    principalAmountText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            PasteMenuHelper.showPasteMenu(MissionDetailActivity.this, view, amount.replace(",", ""));
                            return true;
                        }
                    });
                }

                if (!TextUtils.isEmpty(debtorInfo.getShould_refund_interest())) {
                    final String amount = TextFormatUtil.formatAmount(debtorInfo.getShould_refund_interest(), "#,###.00");
                    interestAmountText.setText(amount);
                    interestAmountText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            PasteMenuHelper.showPasteMenu(MissionDetailActivity.this, view, amount.replace(",", ""));
                            return true;
                        }
                    });
                }
                compensationAmountText.setText(TextFormatUtil.formatAmount(debtorInfo.getShould_refund_compensation(), "#,###.00"));
                if (!TextUtils.isEmpty(debtorInfo.getShould_refund_compensation())) {
                    final String amount = TextFormatUtil.formatAmount(debtorInfo.getShould_refund_compensation(), "#,###.00");
                    compensationAmountText.setText(amount);
                    compensationAmountText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            PasteMenuHelper.showPasteMenu(MissionDetailActivity.this, view, amount.replace(",", ""));
                            return true;
                        }
                    });
                }

                String countDownContent;
                // 61退单，62结案
                if ("61".equals(debtorInfo.getStatus())) {
                    // entrust_end_time is parsed as a long timestamp and shown as yyyy.MM.dd. Both
                    // the "61" and "62" branches then hide the refund views.
                    countDownContent = "退单时间 " + DateUtils.formatTimestamp(Long.valueOf(debtorInfo.getEntrust_end_time()), "yyyy.MM.dd");
                    hideRefundViews();
                } else if ("62".equals(debtorInfo.getStatus())) {
                    countDownContent = "结案时间 " + DateUtils.formatTimestamp(Long.valueOf(debtorInfo.getEntrust_end_time()), "yyyy.MM.dd");
                    Log.v("appdev", getClass().getSimpleName() + "---已结案");
                    hideRefundViews();
                } else {
                    // Tasks still running show the days left instead, for example "倒计时 5天".
                    countDownContent = "倒计时 " + debtorInfo.getRemaining_day() + "天";
                }
                countDownText.setText(countDownContent);

                // The minimum out-of-storage days are filled in only for types other than "1",
                // where initViews has already hidden that view.
                if (!"1".equals(missionType)) {
                    String remainingOutDay = debtorInfo.getRemaining_out_day();
                    if (!TextUtils.isEmpty(remainingOutDay)) {
                        minExpireDaysText.setText(String.format("距离最小出库时间 %s天", remainingOutDay));
                    }
                }

                // Only "1" counts as followed. Any other value, including null, shows the
                // unfollowed label.
                if ("1".equals(debtorInfo.getIs_follow())) {
                    noMarkText.setVisibility(View.GONE);
                    alreadyMarkText.setVisibility(View.VISIBLE);
                } else {
                    noMarkText.setVisibility(View.VISIBLE);
                    alreadyMarkText.setVisibility(View.GONE);
                }

                Gson gson = new Gson();
                // The address list and the last location are saved as JSON under fixed keys for
                // other screens to read. If no fix has succeeded yet, currentLatLng is null and
                // Gson writes "null".
                PreferenceUtil.putStringWithContext(this, "current_address_info_list", gson.toJson(debtorInfo.getCustom_contact_info().getAddress_info_list()));
                PreferenceUtil.putStringWithContext(this, "collector_current_location", gson.toJson(currentLatLng));
                // The whole bean is posted last, after the preferences are written, so subscribers
                // receive the fully loaded data.
                EventBus.getDefault().post(debtorInfo);

                break;
            // The local flag and labels are flipped according to followAction without fetching the
            // detail again. A followAction of "" sets "1" and "取消" sets "0".
            case 25:
                ToastUtils.showToast(String.format("%s关注成功", followAction));
                switch (followAction) {
                    case "":
                        debtorInfo.setIs_follow("1");
                        noMarkText.setVisibility(View.GONE);
                        alreadyMarkText.setVisibility(View.VISIBLE);
                        break;
                    case "取消":
                        debtorInfo.setIs_follow("0");
                        noMarkText.setVisibility(View.VISIBLE);
                        alreadyMarkText.setVisibility(View.GONE);
                        break;
                }
                sendSortChangedEvents();
                break;
            case -100:
                ResponseBean responseBean = (ResponseBean) object;
                DialogHelper.showResponseDialog(this, responseBean);
                break;
            case -98:
                ToastUtils.showToast(((ResponseBean) object).getMsg());
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix that succeeds sends its coordinates and updates currentLatLng. A failed or null
        // fix sends "0" for both and leaves currentLatLng as it was. In every case the detail
        // request (code 1) is sent, so each location callback reloads the page.
        Map<String, String> params = new HashMap<>();
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                params.put("latitude", String.valueOf(aMapLocation.getLatitude()));
                params.put("longitude", String.valueOf(aMapLocation.getLongitude()));
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                params.put("latitude", "0");
                params.put("longitude", "0");
                Log.v("appdev", getClass().getSimpleName() + "---location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        } else {
            params.put("latitude", "0");
            params.put("longitude", "0");
            Log.v("appdev", getClass().getSimpleName() + "---aMapLocation为null");
        }
        params.put("entrust_id", entrustId);
        presenter.request(UrlUtils.buildUrl("onecollection_app/show_task_order_detail", PreferenceUtil.getString2(this, "session_key")),
                1, params);
    }

    @Override
    protected void initData() {
        // initViews reads missionType, so these extras must be in place before it runs.
        Intent intent = getIntent();
        entrustId = intent.getStringExtra("entrust_id");
        missionType = intent.getStringExtra("mission_type");
    }

    @Override
    protected void initPresenter() {
        // Registers this activity as the listener, so every response to presenter.request arrives
        // in onUploadStep.
        presenter = new MissionDetailRequest();
        presenter.setListener(this);
    }

    public String getEntrustId() {
        return entrustId;
    }

    public String getMissionType() {
        return missionType;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Fires after any child opened with startActivityForResult returns, including a cancelled one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post("update_content");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Location setup starts first; the detail request follows only from its callback.
        // initViews must precede initViewPager and setListeners, which use the fields it fills.
        super.onCreate(savedInstanceState);
        checkLocationPermission();
        initViews();
        initViewPager();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Stops the one-shot client and releases it before the activity is torn down.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
        super.onMessageEvent(s);
        // "add_info_success" re-runs the permission check, which restarts location and so fetches
        // the detail again. "show_follow_tips" reveals the tip only when the task is not followed
        // ("0").
        if ("close_mission_detail_activity".equals(s)) {
            finish();
        } else if ("add_info_success".equals(s)) {
            checkLocationPermission();
        } else if ("consult_active_address_success".equals(s)) {
            consultTipView.setVisibility(View.VISIBLE);
        } else if ("show_follow_tips".equals(s)) {
            String isFollow = debtorInfo.getIs_follow();
            if ("0".equals(isFollow)) {
                followTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null until the first detail response arrives.
     */
    public String getDebtorId() {
        return debtorId;
    }

    /**
     * A request is made only when both fine and coarse location are missing. On API 23 and above
     * it asks for coarse location, fine location and phone state with request code 1; below 23
     * nothing happens. If either permission is held, location starts straight away.
     */
    public void checkLocationPermission() {
        int checkSelfForLocationPermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int checkDeviceStatePermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        if (checkSelfForLocationPermission != PackageManager.PERMISSION_GRANTED
                && checkDeviceStatePermission != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                        .ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE}, 1);
            }
        } else {
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts only for request code 1 with at least one location permission granted.
        // Otherwise no location fix runs, so the detail request is not sent.
        if (requestCode == 1 && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            initLocation();
        }
    }
}
