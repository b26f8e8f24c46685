/*
 * Collects and submits an assistance application of one of three types for the entrust_id passed
 * in the intent. Picking a type in the popup first asks the server to accept it as step 10, and
 * only a reply with code "0" commits it to applyType and reshapes the form through
 * updateFormForType. The confirm button checks the fields of the committed type and then sends one
 * of three requests. A delay goes out as step 13 and an information request with email and text as
 * step 15. Retaining a case fetches an upload token (step 12), uploads each picked image and sends
 * the uploaded keys with the chosen creditor ids (step 14). Every reply arrives in onUploadStep,
 * which re-enables the controls, and a successful submission clears the form through resetForm.
 */
package com.evtalio.onecollection.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.HelpCreditorAdapter;
import com.evtalio.onecollection.adapter.UploadImageAdapter;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.CreditorInfoBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.databinding.ApplyForHelpBinding;
import com.evtalio.onecollection.error.PopupHelper;
import com.evtalio.onecollection.interfaces.ActionListener;
import com.evtalio.onecollection.interfaces.SelectListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.RetryCodeRequest;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import image.compress.util.ImageCompressor;
import me.iwf.photopicker.PhotoPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForHelpActivity extends BaseActivity implements UploadStepListener {
    /**
     * Fetched on the first creditor click as step 11; selectedCreditorIndexes point into this
     * list, so it must not change between selection and submission.
     */
    private List<CreditorInfoBean> creditors;
    private String entrustId;
    private List<String> typeOptions;
    /**
     * Popup position awaiting server approval; it is copied into applyType only when the step 10
     * reply has code "0".
     */
    private int pendingType = -1;
    /**
     * Confirmed type: 0 retain, 1 delay, 2 information, or -1 when none is chosen; it decides
     * which checks the confirm button runs.
     */
    private int applyType = -1;
    private UploadImageAdapter imageAdapter;
    /**
     * Local paths of the picked photos; every change to this list is followed by setImageList and
     * notifyDataSetChanged so the adapter shows it.
     */
    private ArrayList<String> imagePaths;
    private Gson gson;
    private ApplyForHelpBinding binding;
    /**
     * Selected creditors, stored as decimal strings of their positions in creditors and turned
     * back into ints with Integer.valueOf.
     */
    private List<String> selectedCreditorIndexes;

    /**
     * PopupHelper returns the popup at index 0 and its confirm TextView at index 1; the selection
     * listener replaces the whole selection each time it fires.
     */
    private void showCreditorPopup(List<String> items) {
        HelpCreditorAdapter adapter = new HelpCreditorAdapter(this, items);
        List<Object> result = PopupHelper.createCreditorPopup(this, "债权方选择(可多选)", adapter,
                selectedCreditorIndexes, new PopupHelper.SelectionListener() {
            @Override
            public void onSelectionChanged(List<String> selectedItems) {
                selectedCreditorIndexes.clear();
                selectedCreditorIndexes.addAll(selectedItems);
            }
        });

        final PopupWindow  popup = (PopupWindow) result.get(0);
        TextView confirm = (TextView) result.get(1);

        popup.showAtLocation((View) findViewById(R.id.apply_for_help_container), Gravity.BOTTOM, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the field text is left unchanged, and the popup simply
                // closes.
                if (selectedCreditorIndexes.size() != 0) {
                    String names = "";
                    // Joins the chosen names with ";" and no trailing separator, so indexes "0"
                    // and "2" over creditors A, B, C give "A;C".
                    for (int i = 0; i < selectedCreditorIndexes.size(); i++) {
                        CreditorInfoBean creditor = creditors.get(Integer.valueOf(selectedCreditorIndexes.get(i)));
                        names += creditor.getCreditor_name();
                        if (i != selectedCreditorIndexes.size() - 1) {
                            names += ";";
                        }
                    }
                    binding.creditorChoices.setText(names);
                    binding.creditorChoices.setTextColor(getResources().getColor(R.color.colorNormal));
                }
                popup.dismiss();
            }
        });
    }

    /**
     * Returns false at the first unfinished entry and true otherwise, so {true, false, true} gives
     * false while an empty array gives true.
     */
    private boolean allTrue(boolean[] state) {
        boolean result = false;
        for (boolean aState : state) {
            if (!aState) return result;
        }
        return true;
    }

    /**
     * Sends the 1-based type for the picked position; the reply comes back as step 10.
     */
    private void requestApplyType(int index) {
        Map<String, String> map = new HashMap<>();
        map.put("entrust_id", entrustId);
        map.put("type", String.valueOf(index));
        presenter.request(UrlUtils.buildUrl("onecollection_app/assist/select_apply_type",
                    PreferenceUtil.getString2(this, "session_key")), 10, map);
    }

    /**
     * @param type 申请类型，0：申请留案、1：申请延期、2：资料调取
     */
    private void updateFormForType(int type) {
        // -1 means there is no confirmed type, so the form is left untouched.
        if (type == -1) return;
        binding.applyTypeChoices.setText(typeOptions.get(type));
        binding.applyTypeChoices.setTextColor(getResources().getColor(R.color.colorNormal));
        // Each case shows only the rows its submission needs; the remark hint changes because the
        // same text field carries either the retain reason or the requested documents.
        switch (type) {
            // 申请留案
            case 0:
                binding.creditorChooseRl.setVisibility(View.VISIBLE);
                binding.remarkContentRl.setVisibility(View.VISIBLE);
                binding.remarkContentEt.setHint("请填写留案原因");
                binding.uploadRefundWillPicLl.setVisibility(View.VISIBLE);
                binding.handOutDaysRl.setVisibility(View.GONE);
                binding.emailAddressRl.setVisibility(View.GONE);
                break;
            // 申请延期
            case 1:
                binding.creditorChooseRl.setVisibility(View.GONE);
                binding.remarkContentRl.setVisibility(View.GONE);
                binding.uploadRefundWillPicLl.setVisibility(View.GONE);
                binding.handOutDaysRl.setVisibility(View.VISIBLE);
                binding.emailAddressRl.setVisibility(View.GONE);
                break;
            // 资料调取
            case 2:
                binding.creditorChooseRl.setVisibility(View.GONE);
                binding.remarkContentRl.setVisibility(View.VISIBLE);
                binding.remarkContentEt.setHint("请填写需要的资料");
                binding.uploadRefundWillPicLl.setVisibility(View.GONE);
                binding.handOutDaysRl.setVisibility(View.GONE);
                binding.emailAddressRl.setVisibility(View.VISIBLE);
                break;
            default:break;
        }
        // The confirm button stays hidden until a type is confirmed, and resetForm hides it again.
        binding.btnConfirm.setVisibility(View.VISIBLE);
    }
    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_for_help);
        binding.blueTitle.titleView.setText("申请协催");

        imageAdapter = new UploadImageAdapter(this, imagePaths);
        binding.imgsHlv.setAdapter(imageAdapter);
    }

    /**
     * 设置事件监听
     */
    private void initListeners() {
        binding.blueTitle.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.applyTypeChoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> result = PopupHelper.createRecordCollectionPopup(ApplyForHelpActivity.this,
                        "申请类型选择", typeOptions, applyType);
                final PopupWindow popup = (PopupWindow) result.get(0);
                ListView content = (ListView) result.get(1);

                popup.showAtLocation((View) findViewById(R.id.apply_for_help_container), Gravity.BOTTOM, 0, 0);
                content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping the already confirmed type just closes the popup; any other pick
                        // is sent for approval, and the type chooser stays disabled until
                        // onUploadStep re-enables it.
                        if (applyType == position) {
                            popup.dismiss();
                            return;
                        }
                        // Positions are 0-based but the request is 1-based. Picking the delay
                        // option at position 1 sends type "2" and keeps pendingType 1, which
                        // becomes applyType once step 10 returns code "0".
                        requestApplyType(position + 1);
                        pendingType = position;
                        binding.applyTypeChoices.setClickable(false);
                        popup.dismiss();
                    }
                });

            }
        });


        binding.creditorChoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing creditor list triggers a fetch as step 11, and that reply
                // opens the selector; after resetForm clears the list, the next click fetches it
                // again.
                if (creditors == null || creditors.size() == 0) {
                    //重新获取债权方
                    Map<String, String> map = new HashMap<>();
                    map.put("entrust_id", entrustId);
                    presenter.request(UrlUtils.buildUrl("onecollection_app/assist/get_creditor_list",
                            PreferenceUtil.getString2(ApplyForHelpActivity.this,"session_key")), 11, map);
                } else {
                    showCreditorSelector();
                }
            }
        });

        binding.remarkContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length over 120, so 37 typed characters read "37/120"; this
                // watcher only displays the count.
                binding.textNumberCounter.setText(String.format("%s/120", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 我要添加照片
         */
        imageAdapter.setOnAddImageListener(new ActionListener() {
            @Override
            public void onAction() {
                // Caps the picker at the remaining slots of five, so with two photos already
                // chosen only three more can be picked; 233 is matched again in onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount((5 - (imagePaths == null ? 0 : imagePaths.size()))) // 照片最大个数
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(ApplyForHelpActivity.this, 233);
            }
        });

        imageAdapter.setOnCancelUploadListener(new SelectListener() {
            @Override
            public void onSelected(int position) {
                // Removes by the tapped position, so adapter positions must match the order of
                // imagePaths.
                imagePaths.remove(position);
                imageAdapter.setImageList(imagePaths);
                imageAdapter.notifyDataSetChanged();
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run per confirmed type, and each failed check returns early, leaving the
                // button enabled.
                switch (applyType) {
                    case 0:
                        // The creditor field still showing its placeholder means no creditor was
                        // confirmed in the popup.
                        if ("请选择".equals(binding.creditorChoices.getText())) {
                            ToastUtils.showToast("请选择债权方");
                            return;
                        }
                        // The retain reason must be non-empty and at least 10 characters long.
                        if (TextUtils.isEmpty(binding.remarkContentEt.getText())) {
                            ToastUtils.showToast("留案原因不能为空");
                            return;

                        } else if (binding.remarkContentEt.getText().length() < 10) {
                            ToastUtils.showToast("备注不能少于10个字");
                            return;
                        }
                        if (imagePaths.size() == 0) {
                            ToastUtils.showToast("请选择要上传的图片");
                            return;
                        }

                        // Retaining a case needs uploaded images first, so this only requests an
                        // upload token (step 12, no parameters); the actual submission is step 14,
                        // sent after all uploads finish.
                        presenter.request(UrlUtils.buildUrl("onecollection_app/qiniu_uptoken",
                                PreferenceUtil.getString2(ApplyForHelpActivity.this,"session_key")), 12, null);
                        break;
                    case 1:
                        // A delay application sends only entrust_id.
                        Map<String, String> map = new HashMap<>();
                        map.put("entrust_id", entrustId);
                        presenter.request(UrlUtils.buildUrl("onecollection_app/assist/apply_delay",
                                PreferenceUtil.getString2(ApplyForHelpActivity.this,"session_key")), 13, map);
                        break;
                    case 2:
                        String emailAddress = binding.emailAddress.getText().toString();
                        if (TextUtils.isEmpty(emailAddress)) {
                            ToastUtils.showToast("请填写邮箱");
                            return;
                        }
                        // Requires letters, digits, underscore, dot or hyphen before the @, then
                        // one or more dot-separated domain labels ending in a label of 2 to 6
                        // letters or digits.
                        if (!emailAddress.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$")) {
                            ToastUtils.showToast("请填写正确的邮箱格式");
                            return;
                        }
                        if (TextUtils.isEmpty(binding.remarkContentEt.getText())) {
                            ToastUtils.showToast("请填写需要的资料");
                            return;
                        }
                        if (binding.remarkContentEt.getText().length() < 10) {
                            ToastUtils.showToast("备注不能少于10个字");
                            return;
                        }

                        Map<String, String> emailMap = new HashMap<>();
                        emailMap.put("entrust_id", entrustId);
                        emailMap.put("email", emailAddress);
                        emailMap.put("content", binding.remarkContentEt.getText().toString());
                        presenter.request(UrlUtils.buildUrl("onecollection_app/assist/fetch_information",
                                PreferenceUtil.getString2(ApplyForHelpActivity.this,"session_key")), 15, emailMap);

                        break;
                }

                // Disabled once a request is sent so a second tap cannot send it again;
                // onUploadStep re-enables it for every step except 12.
                binding.btnConfirm.setClickable(false);
                binding.btnConfirm.setAlpha(0.6f);
            }
        });
    }


    private void resetForm() {
        // Clearing creditors along with the selection forces a fresh creditor fetch on the next
        // click, so stored indexes and the list stay in step.
        selectedCreditorIndexes.clear();
        imagePaths.clear();
        imageAdapter.setImageList(imagePaths);
        imageAdapter.notifyDataSetChanged();
        applyType = -1;
        if (creditors != null) {
            creditors.clear();
        }
        binding.applyTypeChoices.setText("请选择");
        binding.applyTypeChoices.setTextColor(getResources().getColor(R.color.colorGray));
        binding.creditorChoices.setText("请选择");
        binding.creditorChoices.setTextColor(getResources().getColor(R.color.colorGray));
        binding.remarkContentEt.setText("");
        binding.emailAddress.setText("");
        binding.textNumberCounter.setText("0/120");
        binding.handOutDays.setText("");
        binding.creditorChooseRl.setVisibility(View.GONE);
        binding.handOutDaysRl.setVisibility(View.GONE);
        binding.emailAddressRl.setVisibility(View.GONE);
        binding.remarkContentRl.setVisibility(View.GONE);
        binding.uploadRefundWillPicLl.setVisibility(View.GONE);
        binding.btnConfirm.setVisibility(View.GONE);
    }
    /**
     * 显示债权方选择弹窗
     */
    private void showCreditorSelector() {
        List<String> data = new ArrayList<String>();
        if (creditors == null || creditors.size() == 0) {
            ToastUtils.showToast("没有债权方");
            return;
        }
        // Names are added in creditors order, so a popup row position equals the index into
        // creditors that selectedCreditorIndexes stores.
        for (CreditorInfoBean creditorInfo : creditors) {
            data.add(creditorInfo.getCreditor_name());
        }

        showCreditorPopup(data);
    }

    @Override
    public void onUploadStep(int step, Object data) {
        // Step 12 leaves the button disabled because the upload chain continues and ends in the
        // step 14 request, whose reply re-enables it.
        if (step != 12) {
            binding.btnConfirm.setClickable(true);
            binding.btnConfirm.setAlpha(1.0f);
        }
        // Undoes the disable made when a type was picked; it runs for every reply, not only step
        // 10.
        binding.applyTypeChoices.setClickable(true);

        switch (step) {
            case 11:
                ResponseBean creditorResponse = (ResponseBean) data;
                String creditorData = creditorResponse.getData().toString();
                // The reply data is parsed as a JSON array of creditors and shown at once; an
                // empty result makes showCreditorSelector show a toast instead.
                creditors = gson.fromJson(creditorData, new TypeToken<List<CreditorInfoBean>>() {
                }.getType());

                showCreditorSelector();
                break;
            case 12:
                ResponseBean response = (ResponseBean) data;
                String token = "";
                try {
                    // The token is read from the "token" field of the reply data; a parse error
                    // leaves it as an empty string.
                    token = new JSONObject(response.getData().toString()).optString("token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (token != null) {
                    UploadManager uploadManager = new UploadManager();

                    ImageCompressor compressor;
                    compressor = new ImageCompressor(this);
                    // One flag per image, set by its completion handler; the step 14 request fires
                    // from whichever handler finds every flag set.
                    final boolean[] uploadSuccess = new boolean[imagePaths.size()];// 各图片是否已上传完成
                    final List<String> qiniuUrls = new ArrayList<String>();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        try {
                            // Each image is scaled to at most 1024 by 1024 and re-encoded as JPEG
                            // at quality 75, then uploaded under a random UUID key.
                            Bitmap bitmap = compressor.setMaxWidth(1024).setMaxHeight(1024)
                                    .compressToBitmap(new File(imagePaths.get(i)));
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                            final int index = i;
                            uploadManager.put(baos.toByteArray(),
                                    UUID.randomUUID().toString(), token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info,
                                                      JSONObject res) {
                                            // This image counts as finished only when its upload
                                            // succeeded.
                                            // 上传成功
                                            if (info.isOK()) {
                                                uploadSuccess[index] = true;
                                                // Keys are appended in completion order, so
                                                // case_imgs may not follow the order of imagePaths.
                                                qiniuUrls.add(key);
                                                if (allTrue(uploadSuccess)) {
                                                    if (qiniuUrls.size() != 0) {
                                                        final JSONArray urls = new JSONArray(qiniuUrls);
                                                        Map<String, String> map = new HashMap<>();
                                                        // case_imgs and creditor_ids are sent as JSON array
                                                        // strings; for example, two uploads give a
                                                        // two-element array of their keys.
                                                        map.put("case_imgs",  urls.toString());
                                                        List<String> ids = collectCreditorIds();
                                                        map.put("creditor_ids", new JSONArray(ids).toString());
                                                        map.put("content", binding.remarkContentEt.getText().toString());
                                                        map.put("entrust_id", entrustId);
                                                        presenter.request(UrlUtils.buildUrl("onecollection_app/assist/retain_case",
                                                                        PreferenceUtil.getString2(ApplyForHelpActivity.this,"session_key")), 14, map);

                                                    } else {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                binding.btnConfirm.setClickable(true);
                                                                binding.btnConfirm.setAlpha(1.0f);

                                                                ToastUtils.showToast("所有均图片上传失败，请重新上传");
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                // A failed upload re-enables confirm and shows a
                                                // network warning; the flag for that image stays
                                                // false.
                                                binding.btnConfirm.setClickable(true);
                                                binding.btnConfirm.setAlpha(1.0f);
                                                Log.v("dev", getClass().getSimpleName() + "---" + "上传失败" + info.error);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.showToast("您网络不好，请稍后重试");
                                                        Log.v("dev", getClass().getSimpleName() + "---" + info.statusCode);
                                                    }
                                                });
                                            }
                                        }
                                    }, null);
                        } catch (IOException e) {
                            // A file that cannot be read re-enables confirm, and the loop still
                            // goes on with the remaining images.
                            ToastUtils.showToast("获取本地图片失败，请重新填写催记");
                            binding.btnConfirm.setClickable(true);
                            binding.btnConfirm.setAlpha(1.0f);
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 10:
                // pendingType is committed, and the form changes, only when the code is "0".
                ResponseBean selectTypeResponse = (ResponseBean) data;
                if ("0".equals(selectTypeResponse.getCode())) {
                    // Only here does the picked position become the confirmed type.
                    applyType = pendingType;
                    updateFormForType(applyType);
                    if (applyType == 1) {
                        //获取倒计时天数
                        String day = selectTypeResponse.getData().toString();
                        try {
                            JSONObject obj = new JSONObject(day);
                            String dayStr = obj.optString("count_down_day");
                            if (!TextUtils.isEmpty(dayStr)) {
                                binding.handOutDays.setText(String.format("%s天", dayStr));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // All three submissions finish the same way: code "0" shows success and clears the
            // form for a new application, while other codes leave the form as it is.
            case 14:
            case 13:
            case 15:
                ResponseBean retainResponse = (ResponseBean) data;
                if ("0".equals(retainResponse.getCode())) {
                    ToastUtils.showToast("提交成功");
                    resetForm();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Order matters: popup positions 0 to 2 map to these labels and to the cases in
        // updateFormForType.
        typeOptions = new ArrayList<>();
        typeOptions.add("申请留案");
        typeOptions.add("申请延期");
        typeOptions.add("资料调取");

        selectedCreditorIndexes = new ArrayList<>();
        imagePaths = new ArrayList<>();
        entrustId = getIntent().getStringExtra("entrust_id");
        gson = new Gson();
    }

    @Override
    protected void initPresenter() {
        presenter = new RetryCodeRequest();
        presenter.setListener(this);
    }

    /**
     * 获取所有选中的债权方id
     */
    public List<String> collectCreditorIds() {
        // Maps each stored index back through creditors to its id, keeping the selection order.
        List<String> result = new ArrayList<String>();
        for (String index : selectedCreditorIndexes) {
            result.add(creditors.get(Integer.valueOf(index)).getCreditor_id());
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code used when starting the photo picker; new paths are appended to
        // those already chosen.
        if (resultCode == RESULT_OK
                && requestCode == 233) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                imagePaths.addAll(paths);
                imageAdapter.setImageList(imagePaths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initViews must come before initListeners, which attaches to binding and imageAdapter.
        initViews();
        initListeners();
    }
}
