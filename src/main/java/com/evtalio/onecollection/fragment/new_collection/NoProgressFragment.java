/*
 * Drives a form for recording a collection attempt that made no progress, and hands the entered
 * values to the host NewCollectionRecordActivity through public getters. The user first picks a
 * method (visit or phone) from a bottom popup; that text change sets mType and resets the info and
 * result rows. Tapping the info row asks the server, through a TokenRequest, for contact numbers
 * or visit addresses, and onUploadStep turns the reply into a picker. The result row opens a
 * two-level picker whose lists depend on mType and, for phone, on the chosen number's type.
 * Images, audio and video are collected through other screens and come back in onActivityResult.
 */
package com.evtalio.onecollection.fragment.new_collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.evtalio.onecollection.OneCollectionApplication;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.SimplePopAdapter;
import com.evtalio.onecollection.adapter.UploadImageAdapter;
import com.evtalio.onecollection.activity.AudioListActivity;
import com.evtalio.onecollection.activity.MyCameraViewActivity;
import com.evtalio.onecollection.activity.NewCollectionRecordActivity;
import com.evtalio.onecollection.activity.VideoListActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.DebtorContactAddressBean;
import com.evtalio.onecollection.bean.DebtorContactMobileBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.TokenRequest;
import com.evtalio.onecollection.util.PermissionUtils;
import com.evtalio.onecollection.util.KeyboardUtil;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.evtalio.onecollection.interfaces.ActionListener;
import com.evtalio.onecollection.interfaces.SelectListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.view.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建催收记录 - 无进展
 */

public class NoProgressFragment extends Fragment implements UploadStepListener {

    /**
     * Scroll container, reset to the top whenever a picker dialog is dismissed.
     */
    private ScrollView mScrollView;
    private TextView mWyChoiceTv;
    private RelativeLayout mInfoRl;
    private TextView mInfoChoiceTv;
    private TextView mInfoTv;
    private RelativeLayout mResultRl;
    private TextView mResultChoiceTv;
    private TextView mResultTv;
    private HorizontalListView mImgsHlv;
    private EditText mRemarkEt;
    private TextView mOptionalHintTv;
    private TextView mNumberTv;
    private TextView mAudioChoiceTv;
    private TextView mVideoChoiceTv;

    /**
     * Ids returned by the audio and video list screens; they stay null until those screens return
     * data.
     */
    private ArrayList<String> mAudios, mVideos;


    private List<String> mWyOptionsList;
    private List<String> mConnectOptionsList;
    private List<String> mInfoOptionsList;
    private List<String> mPhoneInfoOptionsList;
    private List<String> mPhoneResultOptionsList;
    private List<String> mBroadCasterInfoOptionsList;
    private List<String> mBroadCasterResultOptionsList;
    /**
     * Phone-number picker, built on the first number reply and reused afterwards, with new labels
     * set each time.
     */
    private OptionsPickerView mPvOptions;
    private SimplePopAdapter mPwAdapter;
    private List<String> mTypesList;
    private ArrayList<String> mImageList;
    private UploadImageAdapter mImageAdapter;
    /**
     * 0 until a method is chosen, then 1 for phone and 2 for visit; it decides the server request,
     * the result lists and the image source.
     */
    private int mType;
    /**
     * Type code of the chosen contact number, where "1" picks the customer result list in the
     * result picker; it stays null until a number is picked.
     */
    private String mPhoneType;
    private String mCurrentMobile;
    /**
     * The latest number list and its labels, read by the reused picker's callback so a selection
     * always maps to the newest reply.
     */
    private List<DebtorContactMobileBean> mMobileList;
    private List<String> mMobileLabels;
    /**
     * Request object whose replies come back to this fragment through onUploadStep, since the
     * fragment registers itself as its listener.
     */
    private BaseRequest mLoginPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and the static option lists must exist before initViews, and the listeners
        // are bound later in onActivityCreated once these views are present.
        View view = inflater.inflate(R.layout.new_record_collection_no_progress, container, false);
        initLoginPresenter();
        initData();
        initViews(view);
        return view;
    }

    /**
     * Returns the live field, so this is null if the video screen never returned data.
     */
    public ArrayList<String> getSelectedVideos() {
        return mVideos;
    }

    private void initLoginPresenter() {
        mLoginPresenter = new TokenRequest();
        mLoginPresenter.setListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until this point so that every view and the image adapter created in
        // onCreateView already exist.
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only image results pass here: code 233 from the photo picker or code 0 from the camera
        // screen, because 100 and 101 are the audio and video screens.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode != 100 && requestCode != 101) {
            //相机返回结果
            //图库返回结果

            if (mType == 1) {
                //图库选择的图片
                ArrayList<String> imgList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Phone mode (1) used the photo picker, which returns a list of paths; visit mode
                // (2) used the camera screen, which returns one path.
                mImageList.addAll(imgList);
            } else if (mType == 2) {
                String path = data.getStringExtra("pic_path");
                mImageList.add(path);
            }
            // The adapter is given the same list again, then redrawn to show the appended images.
            mImageAdapter.setImageList(mImageList);
            mImageAdapter.notifyDataSetChanged();
        }
        if (requestCode == 100 && data != null) {  //选择录音
            // The returned list replaces the earlier choice instead of adding to it; an empty or
            // missing list resets the label to the placeholder, otherwise it reads for example
            // "已选择3个" for three items.
            mAudios = data.getStringArrayListExtra("selected_audios");
            if (mAudios == null || mAudios.size() == 0) {
                mAudioChoiceTv.setText("请选择");
            } else {
                int audioSize = mAudios.size();
                mAudioChoiceTv.setText(String.format("已选择%d个", audioSize));
            }
            for (int i = 0; mAudios != null && i < mAudios.size(); i++) {
                Log.v("trace", this.getClass().getSimpleName() + "---id = " + mAudios.get(i));
            }
        }
        if (requestCode == 101 && data != null) {  //选择录视频
            // Same handling as audio: the returned ids replace the earlier selection and the label
            // shows their count.
            mVideos = data.getStringArrayListExtra("selected_videos");
            if (mVideos == null || mVideos.size() == 0) {
                mVideoChoiceTv.setText("请选择");
            } else {
                int videoSize = mVideos.size();
                mVideoChoiceTv.setText(String.format("已选择%d个", videoSize));
            }

            for (int i = 0; mVideos != null && i < mVideos.size(); i++) {
                Log.v("trace", this.getClass().getSimpleName() + "---id = " + mVideos.get(i));
            }
        }

    }

    /**
     * 监听事件
     */
    private void bindListeners() {

        /*
            点击选择【催收方式】
         */
        mWyChoiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists visit and phone; a tap sets the method text, which then triggers
                // the text watcher below.
                showPopup(POP_TYPE_WAY, mTypesList);
            }
        });

        /*
            点击【信息】item
         */
        mInfoChoiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();

                // Entrust id from the host activity scopes the contact lookup to the current case.
                params.put("entrust_id", ((NewCollectionRecordActivity) getActivity()).getEntrustId());

                // Defaults match phone mode, so with no method chosen yet (mType 0) the mobile
                // list is requested; 50 and 51 come back as the step argument of onUploadStep.
                int type = 50;
                String functionUrl = "onecollection_app/debtor_contact_mobile";
                switch (mType) {
                    case 1:
                        type = 50;
                        functionUrl = "onecollection_app/debtor_contact_mobile";
                        break;
                    case 2:
                        type = 51;
                        functionUrl = "onecollection_app/debtor_contact_address";
                        break;
                }
                String targetUrl = UrlUtils.buildUrl(functionUrl, PreferenceUtil.getString2(getContext(), "session_key"));
                mLoginPresenter.request(targetUrl, type, params);
                // Disabled until the reply is handled, to stop duplicate requests; onUploadStep
                // re-enables it on an empty list or when its picker is dismissed.
                mInfoChoiceTv.setClickable(false);
            }
        });

        /*
            点击【结果】item
         */
        mResultChoiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // options2 is indexed in step with options1: entry i holds the second-level
                // choices for first-level choice i.
                final List<String> options1 = new ArrayList<>();
                final List<List<String>> options2 = new ArrayList<>();
                String title = "";
                switch (mType) {
                    case 1: //电话
                        title = "拨打情况";

                        // Phone: index 0 is connected and index 1 is not connected; the connected
                        // sub-list depends on whether the chosen number's type is "1".
                        options1.addAll(mConnectOptionsList);

                        // No result can be chosen before a number, since the connected sub-list
                        // depends on mPhoneType.
                        if (mPhoneType == null) {
                            ToastUtils.showToast("请先选择拨打号码");
                            return;
                        }

                        if ("1".equals(mPhoneType)) {
                            options2.add(mBroadCasterInfoOptionsList);
                        } else {
                            options2.add(mPhoneResultOptionsList);
                        }

                        options2.add(mPhoneInfoOptionsList);

                        break;
                    case 2: //外访
                        title = "外访情况";

                        // Visit: index 0 is found, paired with the found-person reasons, and index
                        // 1 is not found, paired with the address outcomes.
                        options1.addAll(mWyOptionsList);

                        options2.add(mInfoOptionsList);

                        options2.add(mBroadCasterResultOptionsList);
                        break;
                }


                // Built anew on each tap so that it captures the option lists for the current
                // mode.
                final OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1Index, int options2Index, int options3, View v) {
                        // Joins both levels with two spaces; for example visit with indices 1 and
                        // 0 gives "找不到人  已更换地址" and also asks the host activity to show its tip
                        // popup.
                        String content = options1.get(options1Index) + "  " + options2.get(options1Index).get(options2Index);
                        mResultChoiceTv.setText(content);
                        mResultChoiceTv.setTextColor(getResources().getColor(R.color.colorNormal));
                        if (mType == 2) {//外访
                            if (options1Index == 1 && options2Index == 0) {
                                ((NewCollectionRecordActivity) getActivity()).showTipPopup();
                            }
                        }
                    }
                })
                        .setTitleText(title)   // 标题
                        .setTitleColor(getResources().getColor(R.color.colorNormal))
                        .setSubmitColor(getResources().getColor(R.color.colorMain))
                        .setCancelColor(getResources().getColor(R.color.colorGray))
                        .setContentTextSize(24)
                        .build();

                // Two-level form: the picker shows options2 entry by the selected first-level
                // index.
                pvOptions.setPicker(options1, options2);
                pvOptions.show();
                pvOptions.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        mScrollView.scrollTo(0, 0);
                    }
                });
            }
        });

        /*
            监听点击催收方式产生的联动效果，【信息】【结果】
         */
        mWyChoiceTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every method change hides nothing but clears both dependent choices, so an
                // earlier phone number or result cannot carry over to the other mode.
                mInfoRl.setVisibility(View.VISIBLE);
                mResultRl.setVisibility(View.VISIBLE);
                mInfoChoiceTv.setText("请选择");
                mInfoChoiceTv.setTextColor(getResources().getColor(R.color.colorGray));
                mResultChoiceTv.setText("请选择");
                mResultChoiceTv.setTextColor(getResources().getColor(R.color.colorGray));
                String content = s.toString();
                // Any text other than "电话" is treated as a visit, which also marks the image
                // section as required instead of optional.
                if ("电话".equals(content)) {
                    mType = 1;
                    mInfoTv.setText("拨打电话");
                    mResultTv.setText("拨打情况");
                    mOptionalHintTv.setText("(选填)");
                } else {
                    mType = 2;
                    mInfoTv.setText("外访地址");
                    mResultTv.setText("外访情况");
                    mOptionalHintTv.setText("(必填)");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
            监听记录长度
         */
        mRemarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 120, for example 37 characters gives "37/120".
                mNumberTv.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*
            点击添加图片监听
         */
        mImageAdapter.setOnAddImageListener(new ActionListener() {
            @Override
            public void onAction() {
                // Phone mode picks from the gallery with the camera allowed; the count left is 5
                // minus the images already held, so with 2 images at most 3 more can be picked,
                // returning under request code 233.
                if (mType == 1) { //电话
                    PhotoPicker.builder()
                            .setPhotoCount(5 - (mImageList == null ? 0 : mImageList.size()))
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(getContext(), NoProgressFragment.this, 233);
                } else if (mType == 2) { //外访
                    // Visit mode only takes new camera shots, gated by the permission flow below.
                    requestCameraPermission();
                } else {
                    ToastUtils.showToast("请先选择催收方式");
                }
            }
        });

        /*
            点击取消上传监听
         */
        mImageAdapter.setOnCancelUploadListener(new SelectListener() {
            @Override
            public void onSelected(int position) {
                // Removes by adapter position, which equals the index in mImageList because the
                // adapter is given this same list.
                mImageList.remove(position);
                mImageAdapter.setImageList(mImageList);
                mImageAdapter.notifyDataSetChanged();
            }
        });

        /*
            点击选择录音
         */
        mAudioChoiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCollectionRecordActivity activity = ((NewCollectionRecordActivity) getActivity());
                Intent intent = new Intent(activity, AudioListActivity.class);
                intent.putExtra("entrust_id", activity.getEntrustId());
                intent.putExtra("is_selectable", true);
                // Code 100 is routed to the audio branch of onActivityResult.
                startActivityForResult(intent, 100);
            }
        });

        /*
            点击选择录视频
         */
        mVideoChoiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCollectionRecordActivity activity = ((NewCollectionRecordActivity) getActivity());
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("entrust_id", activity.getEntrustId());
                intent.putExtra("is_selectable", true);
                // Code 101 is routed to the video branch of onActivityResult.
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * Checks the camera permission first; if granted, onGuarantee opens the camera screen with
     * request code 0, otherwise onDeny shows a permission prompt whose onFinish tries again.
     */
    private void requestCameraPermission() {
        HiPermission.create(OneCollectionApplication.getAppContext()).checkSinglePermission("android.permission.CAMERA", new PermissionCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onDeny(String permission, int position) {
                // A single-item prompt with a camera icon and label, shown after the first check
                // was denied.
                List<PermissionItem> permissonItems = new ArrayList<>();
                PermissionItem permissionItem = new PermissionItem("android.permission.CAMERA", "相机", R.drawable.ic_camera);
                permissonItems.add(permissionItem);
                HiPermission.create(OneCollectionApplication.getAppContext()).animStyle(R.style.PermissionAnimFade).permissions(permissonItems).checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // Denial here only shows a hint; no camera is opened.
                        ToastUtils.showToast("获取相机权限才方便上传图片，下次记得允许获取相机权限");
                    }

                    @Override
                    public void onFinish() {
                        // Besides the runtime permission, the app-op state for the camera and the
                        // device camera must both be available; if not, a dialog tells the user
                        // where to enable it in system settings.
                        if (PermissionUtils.hasOpPermission(getContext(), "android:camera") && PermissionUtils.isCameraAvailable()) {
                            Intent intent = new Intent(getActivity(), MyCameraViewActivity.class);
                            startActivityForResult(intent, 0);
                        } else {
                            DialogHelper.showSingleButtonDialog(getActivity(), "请到 设置-->授权管理-->应用权限管理-->易回 中，打开相机权限，方便上传催收图片", "知道了");
                        }
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                // Granted at runtime can still be blocked by the app-op state, so it is checked
                // before starting the camera screen.
                if (PermissionUtils.hasOpPermission(getContext(), "android:camera")) {
                    Intent intent = new Intent(getActivity(), MyCameraViewActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    DialogHelper.showSingleButtonDialog(getActivity(), "请到 设置-->授权管理-->应用权限管理-->易回 中，打开相机权限，方便上传催收图片", "知道了");
                }
            }
        });
    }

    /**
     * Which field a popup selection writes to; only POP_TYPE_WAY is handled in the item click.
     */
    private int mPopType;    //popupwindow类型

    private void initViews(View view) {
        mScrollView = view.findViewById(R.id.scroll_view);

        //【催收方式】类
        mWyChoiceTv = view.findViewById(R.id.new_record_collection_way_choices);
        //【信息】类
        mInfoRl = view.findViewById(R.id.new_record_collection_info_rl);
        mInfoChoiceTv = view.findViewById(R.id.new_record_collection_info_choices);
        mInfoTv = view.findViewById(R.id.new_record_collection_info);
        //【结果】类
        mResultRl = view.findViewById(R.id.new_record_collection_result_rl);
        mResultChoiceTv = view.findViewById(R.id.new_record_collection_result_choices);
        mResultTv = view.findViewById(R.id.new_record_collection_result);
        //图片
        mImgsHlv = view.findViewById(R.id.imgs_hlv);
        mOptionalHintTv = view.findViewById(R.id.optional_choice);
        // The adapter shares this list, so later changes to mImageList are what the adapter shows.
        mImageList = new ArrayList<>();
        mImageAdapter = new UploadImageAdapter(getContext(), mImageList);
        mImgsHlv.setAdapter(mImageAdapter);

        //记录
        mRemarkEt = view.findViewById(R.id.remark_content_et);
        mNumberTv = view.findViewById(R.id.text_number_counter);

        //录音
        //录视频
        mAudioChoiceTv = view.findViewById(R.id.relative_audio_and_video_item).findViewById(R.id.relative_audio_choice);
        mVideoChoiceTv = view.findViewById(R.id.relative_audio_and_video_item).findViewById(R.id.relative_video_choice);

        //popupWindow布局
        initPopupWindow();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        //【催收方式】列表
        mTypesList = new ArrayList<>();
        // Popup order for the method: index 0 is visit, index 1 is phone.
        mTypesList.add("外访");
        mTypesList.add("电话");

        //【结果】一级列表 - 外访
        mWyOptionsList = new ArrayList<>();
        mWyOptionsList.add("找到人");
        mWyOptionsList.add("找不到人");

        //【结果】一级列表 - 电话
        mConnectOptionsList = new ArrayList<>();
        mConnectOptionsList.add("有接通");
        mConnectOptionsList.add("没接通");

        //【结果】二级列表 - 外访找到人
        mInfoOptionsList = new ArrayList<>();
        mInfoOptionsList.add("称非本人");
        mInfoOptionsList.add("否认债务");
        mInfoOptionsList.add("经济困难");
        mInfoOptionsList.add("称已结清");
        mInfoOptionsList.add("亲人");
        mInfoOptionsList.add("其他");

        //【结果】二级列表 - 电话有接通（非客户号码）
        mPhoneResultOptionsList = new ArrayList<>();
        mPhoneResultOptionsList.add("称不认识客户");
        mPhoneResultOptionsList.add("称非本人");
        mPhoneResultOptionsList.add("同意转达客户");
        mPhoneResultOptionsList.add("拒接转达客户");
        mPhoneResultOptionsList.add("其他");

        //【结果】二级列表 - 电话没接通
        mPhoneInfoOptionsList = new ArrayList<>();
        mPhoneInfoOptionsList.add("拒听");
        mPhoneInfoOptionsList.add("忙线");
        mPhoneInfoOptionsList.add("空号");
        mPhoneInfoOptionsList.add("关机");
        mPhoneInfoOptionsList.add("停机");

        //【结果】二级列表 - 电话有接通（客户号码）
        mBroadCasterInfoOptionsList = new ArrayList<>();
        mBroadCasterInfoOptionsList.add("称非本人");
        mBroadCasterInfoOptionsList.add("否认债务");
        mBroadCasterInfoOptionsList.add("经济困难");
        mBroadCasterInfoOptionsList.add("称已结清");
        mBroadCasterInfoOptionsList.add("亲人");
        mBroadCasterInfoOptionsList.add("其他");

        //【结果】二级列表 - 外访找不到人
        mBroadCasterResultOptionsList = new ArrayList<>();
        mBroadCasterResultOptionsList.add("已更换地址");
        mBroadCasterResultOptionsList.add("地址错误");
        mBroadCasterResultOptionsList.add("无人在家");
    }

    /**
     * popupwindow 类型：催收方式
     */
    private static final int POP_TYPE_WAY = 3;

    private List<String> mPopupItems;
    private PopupWindow mPopupWindow;

    /**
     * 初始化popupwindow 弹窗
     */
    private void initPopupWindow() {
        // One popup and one adapter are built once here and refilled by showPopup on each use.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.new_collection_record_pop, null, false);
        ListView listView = popView.findViewById(R.id.new_record_collection_pop_list);
        mPopupItems = new ArrayList<>();
        mPwAdapter = new SimplePopAdapter(getContext(), mPopupItems);
        listView.setAdapter(mPwAdapter);

        //listview点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the method row uses the popup; setting its text fires the watcher that
                // switches mode.
                switch (mPopType) {
                    case POP_TYPE_WAY:
                        mWyChoiceTv.setText(mPopupItems.get(position));
                        mWyChoiceTv.setTextColor(getResources().getColor(R.color.colorNormal));
                        break;
                }
                mPopupWindow.dismiss();
            }
        });

        //宽度铺满，高度自适应
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置可触摸
        mPopupWindow.setTouchable(true);
        //设置外面可触摸
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable so that touches outside the
        // popup can dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        //取消按钮的点击监听
        TextView cancelTv = popView.findViewById(R.id.cancel_btn);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        //点击空白处消失
        popView.findViewById(R.id.popup_window_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 显示popupwindow
     */
    private void showPopup(int type, List<String> list) {
        // The list is copied into mPopupItems, the same list the item click reads, so the clicked
        // position matches what is shown.
        mPopType = type;
        mPopupItems.clear();
        mPopupItems.addAll(list);
        mPwAdapter.setData(mPopupItems);
        mPwAdapter.notifyDataSetChanged();

        // Anchored at the bottom of the host activity's container view, then the keyboard is
        // hidden so it does not cover the popup.
        mPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.new_record_collection_container), Gravity.BOTTOM, 0, 0);

        KeyboardUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onUploadStep(int step, Object data) {
        ResponseBean result = (ResponseBean) data;
        Gson gson = new Gson();
        Type beanType;
        String content;
        switch (step) {
            case 50: //通讯号码列表
                try {
                    // The reply's data is parsed as JSON and its "list" field is read as text,
                    // then Gson turns it into beans; an empty list re-enables the info row and
                    // shows nothing.
                    JSONObject phoneObject = new JSONObject(result.getData().toString());
                    content = phoneObject.optString("list");
                    beanType = new TypeToken<List<DebtorContactMobileBean>>() {
                    }.getType();
                    final List<DebtorContactMobileBean> mobileList = gson.fromJson(content, beanType);
                    if (mobileList == null || mobileList.size() == 0) {
                        mInfoChoiceTv.setClickable(true);
                        break;
                    }

                    final List<String> labels = new ArrayList<>();
                    for (int i = 0; i < mobileList.size(); i++) {
                        DebtorContactMobileBean mobileBean = mobileList.get(i);
                        String wrapNumber = mobileBean.getType();
                        String showType = "";
                        // Type codes map to role names: "1" customer, "2" guarantor, "3" contact;
                        // any other code leaves the role empty, for example "Li()  138...".
                        switch (wrapNumber) {
                            case "1":
                                showType = "客户";
                                break;
                            case "2":
                                showType = "担保人";
                                break;
                            case "3":
                                showType = "联系人";
                                break;
                        }
                        wrapNumber = mobileBean.getName() + "(" + showType + ")  " + mobileBean.getMobile();
                        labels.add(i, wrapNumber);
                    }

                    // Stored in fields because the picker's callback, created only once, must read
                    // the latest lists rather than those captured at build time.
                    mMobileList = mobileList;
                    mMobileLabels = labels;
                    if (mPvOptions == null) {
                        mPvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int i1, int i2, int i3, View v) {
                                mInfoChoiceTv.setText(mMobileLabels.get(i1));
                                // Picking a number records its type, which selects the connected
                                // sub-list in the result picker, and its mobile, returned by
                                // getSelectedMobile; the result is reset since its options may now
                                // differ.
                                mPhoneType = mMobileList.get(i1).getType();
                                mCurrentMobile = mMobileList.get(i1).getMobile();
                                mInfoChoiceTv.setTextColor(getResources().getColor(R.color.colorNormal));
                                mResultChoiceTv.setText("请选择");
                                mResultChoiceTv.setTextColor(getResources().getColor(R.color.colorGray));
                            }
                        })
                                .setTitleText("拨打号码")   // 标题
                                .setTitleColor(getResources().getColor(R.color.colorNormal))
                                .setSubmitColor(getResources().getColor(R.color.colorMain))
                                .setCancelColor(getResources().getColor(R.color.colorGray))
                                .setContentTextSize(24)
                                .build();
                    }

                    mPvOptions.setPicker(labels);

                    // The picker is reused, so it is only shown if not already on screen.
                    if (!mPvOptions.isShowing()) {
                        mPvOptions.show();
                    }

                    // Dismissing restores the scroll position and re-enables the info row that was
                    // disabled when the request was sent.
                    mPvOptions.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            mScrollView.scrollTo(0, 0);
                            mInfoChoiceTv.setClickable(true);
                        }
                    });
                } catch (JSONException e) {
                    // The visit-address branch below shows the same message on a parse failure.
                    ToastUtils.showToast("系统繁忙，请稍候!");
                    e.printStackTrace();
                }
                break;
            case 51: //外访地址列表
                try {
                    JSONObject addressObject = new JSONObject(result.getData().toString());
                    content = addressObject.optString("list");
                    beanType = new TypeToken<List<DebtorContactAddressBean>>() {
                    }.getType();
                    // Unlike the number picker, a new address picker is built for each reply; a
                    // selection writes the chosen address text into the info row.
                    final List<DebtorContactAddressBean> addressList = gson.fromJson(content, beanType);
                    if (addressList == null || addressList.size() == 0) {
                        mInfoChoiceTv.setClickable(true);
                        break;
                    }
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int i1, int i2, int i3, View v) {
                            mInfoChoiceTv.setText(addressList.get(i1).getAddress());
                            mInfoChoiceTv.setTextColor(getResources().getColor(R.color.colorNormal));
                        }
                    })
                            .setTitleText("外访地址")   // 标题
                            .setTitleColor(getResources().getColor(R.color.colorNormal))
                            .setSubmitColor(getResources().getColor(R.color.colorMain))
                            .setCancelColor(getResources().getColor(R.color.colorGray))
                            .setContentTextSize(24)
                            .build();

                    pvOptions.setPicker(addressList);
                    pvOptions.show();
                    pvOptions.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            mScrollView.scrollTo(0, 0);
                            mInfoChoiceTv.setClickable(true);
                        }
                    });
                } catch (JSONException e) {
                    ToastUtils.showToast("系统繁忙，请稍候!");
                    // On a parse failure the info row is re-enabled so the user can request again.
                    mInfoChoiceTv.setClickable(true);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获得-催收方式
     */
    public String getWay() {
        // Returns the row's displayed text, whatever the layout initially shows until a method is
        // picked.
        return mWyChoiceTv.getText().toString();
    }

    public int getCollectionType() {
        // 0 until a method is picked, 1 for phone, 2 for visit.
        return mType;
    }

    /**
     * 获得--【信息】
     */
    public String getInfoChoice() {
        // Returns the displayed text, which is the placeholder "请选择" after a method change until a
        // choice is made.
        return mInfoChoiceTv.getText().toString();
    }

    /**
     * 获得--【结果】
     */
    public String getResultChoice() {
        // Returns the joined text of both result levels, or the placeholder if none is chosen for
        // the current mode.
        return mResultChoiceTv.getText().toString();
    }

    public String getSelectedMobile() {
        // Null until a number is picked; a method change does not clear it here.
        return mCurrentMobile;
    }

    public String getRemark() {
        return mRemarkEt.getText().toString();
    }

    public ArrayList<String> getPhotoPaths() {
        // Returns the live list shared with the image adapter, holding up to five paths in phone
        // mode.
        return mImageList;
    }

    public ArrayList<String> getSelectedAudios() {
        // Null until the audio screen has returned data.
        return mAudios;
    }
}
