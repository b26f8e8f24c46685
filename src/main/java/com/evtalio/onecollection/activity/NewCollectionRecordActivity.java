/*
 * Lets the user file a collection record for an entrust under one of four outcome tabs, each
 * backed by its own fragment, and sends it through the presenter. Pressing submit first gets
 * location permission and a single location fix; onLocationChanged saves the coordinates and only
 * then calls submit, which validates the selected tab's fragment and fills the shared params map.
 * With images, submit first asks for an upload token, onUploadStep compresses and uploads each
 * image through the Qiniu UploadManager, and the record is posted once all uploads report success;
 * without images it posts directly. Presenter results come back through onUploadStep, which
 * restores the submit button on errors and closes the screen on success.
 */
package com.evtalio.onecollection.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.fragment.new_collection.AlreadyPayBackFragment;
import com.evtalio.onecollection.fragment.new_collection.BegForLessFragment;
import com.evtalio.onecollection.fragment.new_collection.NoProgressFragment;
import com.evtalio.onecollection.fragment.new_collection.PromiseToPayBackFragment;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.presenter.TokenRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.StringUtils;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.view.StateLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import image.compress.util.ImageCompressor;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the AMap location listener, whose callback starts submit, and as the presenter's
 * UploadStepListener, whose onUploadStep drives the token, upload and record steps.
 */
public class NewCollectionRecordActivity extends BaseActivity implements AMapLocationListener, UploadStepListener {
    private ImageView returnBtn;
    private TextView newInformation;
    private TextView alreadyPayBackTv;
    private View alreadyPayBackIndicator;
    private TextView applyForLessTv;
    private View applyForLessIndicator;
    private TextView promisePayBackTv;
    private View promisePayBackIndicator;
    private TextView noProcessTv;
    private View noProcessIndicator;
    private RelativeLayout alreadyPayBackRl;
    private RelativeLayout applyForLessRl;
    private RelativeLayout promisePayBackRl;
    private RelativeLayout noProcessRl;
    private FragmentManager fragmentManager;
    private AlreadyPayBackFragment alreadyPayBackFragment;
    private BegForLessFragment begForLessFragment;
    private PromiseToPayBackFragment promisePayBackFragment;
    private NoProgressFragment noProgressFragment;
    private PercentLinearLayout container;
    /**
     * Read from the "entrust_id" intent extra in initData and sent as entrust_id with every
     * record.
     */
    private String entrustId;
    /**
     * Only forwarded to AddNewDebtorInfoActivity; submit declares its own local debtId for the
     * reduction tab, which hides this field there.
     */
    private String debtId;
    private TextView submitBtn;
    private StateLayout stateLayout;
    /**
     * Both are rebuilt by startLocation on every submit press and released in onDestroy.
     */
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient;

    /**
     * These fields are filled from whichever fragment is active each time submit runs; imagePaths
     * is read again later by onUploadStep when the token arrives, so it must still hold the list
     * from the latest submit.
     */
    private String payMethod;
    private String amount;
    private String remark;
    private ArrayList<String> imagePaths;
    private ArrayList<String> audioPaths;
    private ArrayList<String> videoPaths;

    private String collectWay;
    private String collectAddress;

    private String promiseRefundDate;

    /**
     * Set by submit to -1 (already paid), -4 (reduction), -2 (promise) or -3 (no progress);
     * onUploadStep uses it after a successful post to pick between finishing directly and showing
     * a dialog.
     */
    private int submitType;
    /**
     * Rebuilt by each submit and filled in place; the upload callback later adds
     * collection_image_key to this same map before posting it, so it is shared between submit and
     * onUploadStep.
     */
    private Map<String, String> params;

    /**
     * Uses replace, so the container holds one tab fragment at a time; the instances created in
     * initView are re-added whenever their tab is clicked.
     */
    private void switchFragment(Fragment conent, String sign) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.new_record_container, conent, sign);
        fragmentTransaction.commit();
    }

    /**
     * Returns true only when every entry is true, stopping at the first false; for example [true,
     * false, true] stops at index 1 and returns false. An empty array yields true.
     */
    private boolean allUploaded(boolean[] completeFlag) {
        boolean ans = true;
        for (boolean flag : completeFlag) {
            ans = ans && flag;
            if (!ans) {
                break;
            }
        }
        return ans;
    }

    private void initView() {
        // Views must be bound here before initListeners attaches click handlers to them.
        setContentView(R.layout.activity_new_collection_record);
        returnBtn = findViewById(R.id.return_btn);
        submitBtn = findViewById(R.id.submit_btn);
        newInformation = findViewById(R.id.new_information);
        container = findViewById(R.id.new_record_collection_container);
        alreadyPayBackTv = findViewById(R.id.already_payback);
        alreadyPayBackIndicator = findViewById(R.id.already_payback_indicator);
        applyForLessTv = findViewById(R.id.apply_for_less);
        applyForLessIndicator = findViewById(R.id.apply_for_less_indicator);
        promisePayBackTv = findViewById(R.id.promise_payback);
        promisePayBackIndicator = findViewById(R.id.promise_payback_indicator);
        noProcessTv = findViewById(R.id.no_process);
        noProcessIndicator = findViewById(R.id.no_process_indicator);

        alreadyPayBackRl = findViewById(R.id.already_payback_rl);
        applyForLessRl = findViewById(R.id.apply_for_less_rl);
        promisePayBackRl = findViewById(R.id.promise_payback_rl);
        noProcessRl = findViewById(R.id.no_process_rl);
        stateLayout = findViewById(R.id.state_layout);
        // This tip shows while submit's showLoading is active, until an onUploadStep branch calls
        // hideAll.
        stateLayout.setLoadingTip("正在上传");
        fragmentManager = getSupportFragmentManager();
        // Each tab fragment is created once per activity, so switching tabs reuses the same
        // instance that submit later reads values from.
        alreadyPayBackFragment = new AlreadyPayBackFragment();
        begForLessFragment = new BegForLessFragment();
        promisePayBackFragment = new PromiseToPayBackFragment();
        noProgressFragment = new NoProgressFragment();
    }

    @Override
    protected void initPresenter() {
        // The numbers 1 and 2 that submit passes to presenter.request match the token and record
        // cases handled in onUploadStep.
        presenter = new TokenRequest();
        presenter.setListener(this);
    }

    private void initListeners() {
        alreadyPayBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit tells the tabs apart only by the TextViews' selected state, so clearing
                // all four first keeps a single tab selected.
                resetTabs();
                alreadyPayBackTv.setSelected(true);
                alreadyPayBackIndicator.setSelected(true);
                switchFragment(alreadyPayBackFragment, "already_payback_tag");
            }
        });

        applyForLessRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                applyForLessTv.setSelected(true);
                applyForLessIndicator.setSelected(true);
                switchFragment(begForLessFragment, "apply_for_less_tag");
            }
        });

        promisePayBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                promisePayBackTv.setSelected(true);
                promisePayBackIndicator.setSelected(true);
                switchFragment(promisePayBackFragment, "promise_payback_tag");
            }
        });

        noProcessRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                noProcessTv.setSelected(true);
                noProcessIndicator.setSelected(true);
                switchFragment(noProgressFragment, "no_progress_tag");
            }
        });

        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Simply closes the screen; nothing in progress is cancelled here.
                finish();
            }
        });

        newInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewCollectionRecordActivity.this, AddNewDebtorInfoActivity.class);
                // Passes the debt id from the launching intent, not any debt chosen inside a tab.
                intent.putExtra("debt_id", debtId);
                startActivity(intent);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting always goes through location first; submit itself is reached from
                // onLocationChanged.
                checkLocationPermission();
            }
        });
        // Selects the already-paid tab at start so a tab is marked before the first submit.
        alreadyPayBackRl.performClick();
    }

    /**
     * 提交逻辑
     * 1. 有图片时先请求获取token
     * 2. 上传图片，全部上传完成并返回后提交完整结果
     * 3. 没有图片，直接提交
     */
    private void submit() {
        String collectionResult;
        // A fresh map per attempt keeps keys from an earlier tab or failed attempt from being
        // sent.
        params = new HashMap<>();
        if (alreadyPayBackTv.isSelected()) {//已还款
            submitType = -1;
            collectionResult = "40";
            payMethod = alreadyPayBackFragment.getPayWay();
            amount = alreadyPayBackFragment.getAmount();
            remark = alreadyPayBackFragment.getRemark();
            imagePaths = alreadyPayBackFragment.getPhotoPaths();
            // A null method or the "请选择" option text counts as no choice made.
            if (payMethod == null || "请选择".equals(payMethod)) {
                ToastUtils.showToast("请选择还款方式");
                return;
            } else if ("线下还款".equals(payMethod)) {
                params.put("refund_way", "1");
                //打款方式  0 银行卡
                int way = alreadyPayBackFragment.getPayWayType();
                String name = alreadyPayBackFragment.getPersonName();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请输入打款人的姓名");
                    return;
                } else {
                    params.put("pay_money_name", name);
                }
                if (way == 0) {
                    params.put("pay_money_way", way + "");
                    String bankNumber = alreadyPayBackFragment.getBankNumber();
                    // A card number shorter than four characters is rejected like an empty one.
                    if (TextUtils.isEmpty(bankNumber) || bankNumber.length() < 4) {
                        ToastUtils.showToast("请输入打款银行卡号");
                        return;
                    } else {
                        params.put("bank_card", bankNumber);
                    }
                } else if (way == 1) {
                    params.put("pay_money_way", way + "");
                    String bankName = alreadyPayBackFragment.getBankName();
                    if (TextUtils.isEmpty(bankName)) {
                        ToastUtils.showToast("请输入汇款银行的名称");
                        return;
                    } else {
                        params.put("pay_money_bank", bankName);
                    }
                } else {
                    ToastUtils.showToast("请选择打款方式");
                    return;
                }
                if (imagePaths == null || imagePaths.size() == 0) {
                    ToastUtils.showToast("请上传还款凭证");
                    return;
                }
                if (TextUtils.isEmpty(alreadyPayBackFragment.getRemark())) {
                    ToastUtils.showToast("请填写备注");
                    return;
                }
            } else {
                // Any other chosen method is sent as refund_way 0 and skips the payer, image and
                // remark checks.
                params.put("refund_way", "0");
            }

            if (TextUtils.isEmpty(amount)) {
                ToastUtils.showToast("请填写提交金额");
                return;
            }
            // Overwrites the amount field with whole fen before it goes into params.
            convertAmountToFen();
            params.put("amount", amount);

            String refundTime = alreadyPayBackFragment.getRefundTime();
            if (TextUtils.isEmpty(refundTime)) {
                ToastUtils.showToast("请选择打款时间");
                return;
            }
            params.put("refund_time", refundTime);
            // first_party_id is required and sent only when the fragment reports that a debt can
            // be chosen.
            if (alreadyPayBackFragment.isDebtChoosable()) {
                String entruset_id = alreadyPayBackFragment.getEntrustId();
                if (TextUtils.isEmpty(entruset_id)) {
                    ToastUtils.showToast("请选择债务");
                    return;
                }
                params.put("first_party_id", entruset_id);
            }

            audioPaths = alreadyPayBackFragment.getSelectedAudios();
            videoPaths = alreadyPayBackFragment.getSelectedVideos();
        } else if (applyForLessTv.isSelected()) {//申请减免
            // Reduction requests send the settlement amount, converted to fen like the repayment
            // amount.
            submitType = -4;
            collectionResult = "92";
            amount = begForLessFragment.getSettlementAmount();
            collectWay = begForLessFragment.getCollectionWay();
            collectAddress = begForLessFragment.getCollectionAddress();
            remark = begForLessFragment.getRemark();
            imagePaths = begForLessFragment.getSelectedPhotos();
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.showToast("请填写提交金额");
                return;
            }
            convertAmountToFen();
            params.put("amount", amount);
            // A collection address is required only when the chosen way is the outward visit
            // option "外访".
            if ("外访".equals(collectWay) &&
                    (TextUtils.isEmpty(collectAddress) || "请选择".equals(collectAddress))) {
                ToastUtils.showToast("请选择催收地址");
                return;
            }
            if (begForLessFragment.isDebtSelected()) {
                // This local variable hides the debtId field; the value sent as debt_id comes from
                // the fragment.
                String debtId = begForLessFragment.getSelectedDebtId();
                if (TextUtils.isEmpty(debtId)) {
                    ToastUtils.showToast("请选择债务");
                    return;
                }
                params.put("debt_id", debtId);
            }
            audioPaths = begForLessFragment.getSelectedAudios();
            videoPaths = begForLessFragment.getSelectedVideos();
        } else if (promisePayBackTv.isSelected()) {//承诺还款
            submitType = -2;
            collectionResult = "2";
            promiseRefundDate = promisePayBackFragment.getPayBackTime();
            collectWay = promisePayBackFragment.getCollectionWay();
            collectAddress = promisePayBackFragment.getCollectionAddress();
            remark = promisePayBackFragment.getRemark();
            imagePaths = promisePayBackFragment.getSelectedPhotos();
            // The promised date is mandatory and is sent as promise_refund_date.
            if (TextUtils.isEmpty(promiseRefundDate)) {
                ToastUtils.showToast("请选择还款时间");
                return;
            }
            if ("外访".equals(collectWay) &&
                    (TextUtils.isEmpty(collectAddress) || "请选择".equals(collectAddress))) {
                ToastUtils.showToast("请选择催收地址");
                return;
            }
            params.put("promise_refund_date", promiseRefundDate);
            audioPaths = promisePayBackFragment.getSelectedAudios();
            videoPaths = promisePayBackFragment.getSelectedVideos();
        } else {//无进展
            submitType = -3;
            collectionResult = "1";
            collectWay = noProgressFragment.getWay();
            int way = noProgressFragment.getCollectionType();
            String address = noProgressFragment.getInfoChoice();
            String des = noProgressFragment.getResultChoice();
            // Collection type 1 needs a dialled number and its outcome; 2 needs a visit address
            // and its outcome; any other type adds no extra keys.
            switch (way) {
                case 1:
                    if (TextUtils.isEmpty(address) || "请选择".equals(address)) {
                        ToastUtils.showToast("请选择拨打号码");
                        return;
                    }
                    if (TextUtils.isEmpty(des) || "请选择".equals(des)) {
                        ToastUtils.showToast("请选择拨打情况");
                        return;
                    }
                    // The number sent is the fragment's selected mobile, while the check above is
                    // on getInfoChoice.
                    String mobile = noProgressFragment.getSelectedMobile();
                    params.put("dialMobile", mobile);
                    params.put("dialMobileCondition", des);
                    break;
                case 2:
                    if (TextUtils.isEmpty(address) || "请选择".equals(address)) {
                        ToastUtils.showToast("请选择外访地址");
                        return;
                    }
                    if (TextUtils.isEmpty(des) || "请选择".equals(des)) {
                        ToastUtils.showToast("请选择外访情况");
                        return;
                    }
                    params.put("visitAddress", address);
                    params.put("visitAddressCondition", des);
                    break;
            }
            remark = noProgressFragment.getRemark();
            imagePaths = noProgressFragment.getPhotoPaths();
            audioPaths = noProgressFragment.getSelectedAudios();
            videoPaths = noProgressFragment.getSelectedVideos();
        }
        // The result code set by the branch above goes with every record.
        params.put("collection_Result", collectionResult);
        // The already-paid tab has no collection way; every other tab must have one chosen, else a
        // toast is shown and nothing is sent.
        if (!alreadyPayBackTv.isSelected() && (collectWay == null || "请选择".equals(collectWay))) {
            ToastUtils.showToast("请选择催收方式");
        } else {
            String collection_way = null;
            // collection_way stays null for the already-paid tab, so it is neither sent nor able
            // to match the outward-visit rule below.
            if (!alreadyPayBackTv.isSelected()) {
                if ("外访".equals(collectWay)) {
                    collection_way = "0";//         外访：0   其他：1
                } else {
                    collection_way = "1";
                }
                params.put("collection_way", collection_way);
            }
            params.put("entrust_id", entrustId);
            // A null remark is sent as an empty string; the emoji check runs after this put but
            // still returns before any request is made.
            params.put("remark", remark == null ? "" : remark);
            if (remark != null && StringUtils.containsEmoji(remark)) {
                ToastUtils.showToast("不要输入表情");
                return;
            }

            // Paths are joined with ';' and no trailing separator, for example ["a.mp3","b.mp3"]
            // becomes "a.mp3;b.mp3".
            if (audioPaths != null && audioPaths.size() != 0) {
                String audio = "";
                for (int i = 0; i < audioPaths.size(); i++) {
                    audio += audioPaths.get(i);
                    if (i != audioPaths.size() - 1) {
                        audio += ";";
                    }
                }
                params.put("audio", audio);
            }

            if (videoPaths != null && videoPaths.size() != 0) {
                String video = "";
                for (int i = 0; i < videoPaths.size(); i++) {
                    video += videoPaths.get(i);
                    if (i != videoPaths.size() - 1) {
                        video += ";";
                    }
                }
                params.put("video", video);
            }
            // For a no-progress outward visit, images are mandatory, so this case always requests
            // an upload token.
            if ("0".equals(collection_way) && submitType == -3) {//在“无进展”中选择“外访”时
                if (imagePaths == null || imagePaths.size() == 0) {
                    ToastUtils.showToast("请上传催收图片");
                    return;
                }
                if ((collectAddress == null || "请选择".equals(collectAddress)) && !noProcessTv.isSelected()) {
                    ToastUtils.showToast("请选择催收地址");
                    return;
                }
                if (!noProcessTv.isSelected()) {
                    String address_type = "100";
                    if (collectAddress.contains("身份证")) {//身份证：1 现住：2 单位:3 其他：100
                        address_type = "1";
                    } else if (collectAddress.contains("现住")) {
                        address_type = "2";
                    } else if (collectAddress.contains("单位")) {
                        address_type = "3";
                    }
                    params.put("address_type", address_type);
                }
                // Step 1 only fetches a token; the record itself is posted from onUploadStep after
                // the uploads.
                presenter.request(
                        UrlUtils.buildUrl("onecollection_app/qiniu_uptoken", PreferenceUtil.getString2(this, "session_key")),
                        1,
                        null
                );
            } else {
                // Any images mean token first, then upload; otherwise the record is posted at once
                // as step 2.
                if (imagePaths != null && imagePaths.size() > 0) {
                    presenter.request(
                            UrlUtils.buildUrl("onecollection_app/qiniu_uptoken", PreferenceUtil.getString2(this, "session_key")),
                            1,
                            null
                    );
                } else {
                    presenter.request(
                            UrlUtils.buildUrl("onecollection_app/add_collection_record", PreferenceUtil.getString2(this, "session_key")),
                            2,
                            params
                    );
                }
            }
            // Reached only when every check passed; the button stays disabled and loading visible
            // until an onUploadStep branch resets them.
            submitBtn.setClickable(false);
            submitBtn.setAlpha(0.8f);
            stateLayout.showLoading();
        }
    }

    /**
     * Multiplies the yuan amount by 100 and drops any fraction below one fen, for example "12.34"
     * becomes "1234" and "12.345" becomes "1234". A non-numeric amount makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    private void convertAmountToFen() {
        //金额转换成"分"
        amount = (new BigDecimal(amount)).multiply(new BigDecimal("100")).longValue() + "";
    }

    /**
     * Clears text and indicator selection on all four tabs; each tab listener calls it before
     * selecting its own pair.
     */
    private void resetTabs() {
        alreadyPayBackTv.setSelected(false);
        alreadyPayBackIndicator.setSelected(false);
        applyForLessTv.setSelected(false);
        applyForLessIndicator.setSelected(false);
        promisePayBackTv.setSelected(false);
        promisePayBackIndicator.setSelected(false);
        noProcessTv.setSelected(false);
        noProcessIndicator.setSelected(false);
    }

    @Override
    protected void initData() {
        // Starts empty; submit replaces it with the active fragment's list.
        imagePaths = new ArrayList<>();
        entrustId = getIntent().getStringExtra("entrust_id");
        debtId = getIntent().getStringExtra("debt_id");
    }

    /**
     * Exposes the entrust id received through the intent.
     */
    public String getEntrustId() {
        return entrustId;
    }

    /**
     * Shows a tip layout covering the whole screen over the container; tapping the tip view
     * dismisses it.
     */
    public void showTipPopup() {
        View tipView = LayoutInflater.from(this).inflate(R.layout.show_new_add_info_tip, null);
        final PopupWindow popup = new PopupWindow(tipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(container, Gravity.CENTER, 0, 0);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Stops the location client, which exists only after submit has been pressed.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 动态权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request made in checkLocationPermission; only the first result,
        // coarse location, decides whether location starts. If it is denied, submit is not reached
        // from this callback.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;
        }
    }

    /**
     * 检查是否具有定位权限，若没有则申请
     */
    private void checkLocationPermission() {
        // Fine location is checked first, then coarse; either one being granted is enough to start
        // locating.
        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result != PackageManager.PERMISSION_GRANTED) {
            result = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Runtime requests exist only from API 23; the array also asks for
                // READ_PHONE_STATE in the same prompt.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
                    requestPermissions(permissions, 100);
                }
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    private void startLocation() {
        // Destroying the old client first means repeated submit presses do not leave several
        // clients reporting to this listener.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        //设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode gives a single onLocationChanged call per press, so submit runs once for
        // each start.
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result only logs and does not submit; any non-null result, failed or not, goes on
        // to submit.
        if (null != aMapLocation) {
            // On success the coordinates are stored as strings in preferences; on failure the
            // values already stored stay as they are.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // 经度
                PreferenceUtil.putString2("longitude", String.valueOf(aMapLocation.getLongitude()));
                // 纬度
                PreferenceUtil.putString2("latitude", String.valueOf(aMapLocation.getLatitude()));
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Log.v("collection_log", getClass().getSimpleName() + "---location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
            submit();
        } else {
            Log.v("collection_log", getClass().getSimpleName() + "---aMapLocation为null");
        }
    }

    /**
     * Presenter and upload results arrive here: -98, -99, -100 and -97 are error or message
     * outcomes, 1 carries the upload token and 2 the record response.
     */
    @Override
    public void onUploadStep(int what, Object obj) {
        switch (what) {
            // Each negative step hides loading and makes the submit button usable again so the
            // user can retry.
            case -98:
                stateLayout.hideAll();
                ToastUtils.showToast(((ResponseBean) obj).getMsg());
                submitBtn.setClickable(true);
                submitBtn.setAlpha(1f);
                break;
            case -99:
                stateLayout.hideAll();
                ToastUtils.showToast("连接超时，请检查网络设置");
                submitBtn.setClickable(true);
                submitBtn.setAlpha(1f);
                break;
            case -100:
                stateLayout.hideAll();
                DialogHelper.showResponseDialog(NewCollectionRecordActivity.this,
                        (ResponseBean) obj);
                submitBtn.setClickable(true);
                submitBtn.setAlpha(1f);
                break;
            // Besides showing the message, -97 broadcasts "notify_mission_order_changed" so
            // EventBus subscribers can refresh.
            case -97:
                stateLayout.hideAll();
                ToastUtils.showToast(
                        ((ResponseBean) obj).getMsg());
                EventBus.getDefault().post(
                        "notify_mission_order_changed");
                submitBtn.setClickable(true);
                submitBtn.setAlpha(1f);
                break;
            case 1:
                // The token from step 1 is used for every image upload in this batch.
                final String uploadToken = (String) obj;
                UploadManager uploadManager = new UploadManager();
                ImageCompressor mCompressor = new ImageCompressor(this);
                // One flag per image, indexed by its position; each callback captures its own
                // index k to set the matching flag.
                final boolean[] completeFlag = new boolean[imagePaths.size()];
                final List<String> paths = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    final int k = i;
                    try {
                        // Each image is scaled to at most 1024x1024 and re-encoded as JPEG at
                        // quality 75 before upload.
                        Bitmap bitmap = mCompressor.setMaxWidth(1024).setMaxHeight(1024).compressToBitmap(new File(imagePaths.get(i)));
                        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                        byte[] data = bos.toByteArray();// 将数据byte[]上传到七牛
                        // Each upload gets a random UUID as its key, and that key is what goes
                        // into the record.
                        uploadManager.put(data, UUID.randomUUID().toString(), uploadToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // Set only on success, so a failed upload keeps the record from
                                // being submitted with some of its images.
                                if (info.isOK()) {
                                    completeFlag[k] = true;
                                    // Keys are added in completion order, which need not match the
                                    // order of imagePaths.
                                    paths.add(key);
                                    // The callback that sets the last false flag posts the record,
                                    // with the keys as a JSON array such as ["k1","k2"].
                                    if (allUploaded(completeFlag)) {
                                        if (paths.size() != 0) {
                                            JSONArray json = new JSONArray(paths);
                                            params.put("collection_image_key", json.toString());
                                            presenter.request(
                                                    UrlUtils.buildUrl("onecollection_app/add_collection_record", PreferenceUtil.getString2(NewCollectionRecordActivity.this, "session_key")),
                                                    2,
                                                    params
                                            );
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stateLayout.hideAll();
                                                    ToastUtils.showToast("所有均图片上传失败，请重新上传");
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // A failed upload leaves its flag false and re-enables the
                                    // button; loading is hidden and a network toast shown on the
                                    // UI thread.
                                    submitBtn.setClickable(true);
                                    submitBtn.setAlpha(1f);
                                    Log.v("collection_log", getClass().getSimpleName() + "---上传失败" + info.error);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            stateLayout.hideAll();
                                            ToastUtils.showToast("您网络不好，请稍后重试");
                                            Log.v("collection_log", getClass().getSimpleName() + "---" + info.statusCode);
                                        }
                                    });
                                }
                            }
                        }, null);
                    } catch (IOException e) {
                        // A local image that cannot be read shows an error and resets the button,
                        // and the loop then continues with the next image.
                        ToastUtils.showToast("获取本地图片失败，请重新填写催记");
                        stateLayout.hideAll();
                        submitBtn.setClickable(true);
                        submitBtn.setAlpha(1f);
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                stateLayout.hideAll();
                // Only response code "0" counts as success; any other code just hides loading
                // here.
                if ("0".equals(((ResponseBean) obj).getCode())) {
                    EventBus.getDefault().post(
                            "notify_mission_order_changed");
                    // Already paid, promise and no progress show a toast and close; a promise also
                    // posts "show_follow_tips" before closing.
                    if (submitType == -1 || submitType == -2 || submitType == -3) {
                        ToastUtils.showToast("提交成功");
                        if (submitType == -2) {
                            EventBus.getDefault().post("show_follow_tips");
                        }
                        finish();
                    } else if (submitType == -4) {
                        //弹框，退出
                        final List<Object> views = DialogHelper.createNoCancelDialog(NewCollectionRecordActivity.this, "提交成功",
                                "该案件申请减免正在审核中，\n5分钟之内会给出反馈，请耐心等候。", "知道了");
                        final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) views.get(0);
                        ((TextView) views.get(1)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                finish();
                            }
                        });
                    }
                }
                break;
        }
    }
}
