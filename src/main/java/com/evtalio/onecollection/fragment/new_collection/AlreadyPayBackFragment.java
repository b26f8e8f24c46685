/*
 * Builds the "already paid back" form of a new collection record and exposes each entered value
 * through getters for the host activity to read. The form covers the debt party, offline or online
 * repayment, amount, refund time, payer details, photos, a remark and audio or video picks.
 * onCreateView creates the request object, asks the server for the entrust's first-party list as
 * step 10, then looks up the views and builds the shared popup. onActivityCreated wires the
 * listeners afterwards. The reply reaches onUploadStep, which shows the debt chooser only for two
 * or more entries. The host is cast to NewCollectionRecordActivity, so it must be one.
 */
package com.evtalio.onecollection.fragment.new_collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.SimplePopAdapter;
import com.evtalio.onecollection.adapter.UploadImageAdapter;
import com.evtalio.onecollection.activity.AudioListActivity;
import com.evtalio.onecollection.activity.NewCollectionRecordActivity;
import com.evtalio.onecollection.activity.VideoListActivity;
import com.evtalio.onecollection.bean.EntrustFirstPartyBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.DelegatingRequest;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.KeyboardUtil;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.interfaces.SelectListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.interfaces.ActionListener;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.view.HorizontalListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlreadyPayBackFragment extends Fragment implements UploadStepListener {

    /**
     * Request codes passed to startActivityForResult or the photo picker and matched again in
     * onActivityResult to tell the three results apart.
     */
    private static final int REQUEST_AUDIO_ID = 100;
    private static final int REQUEST_VIDEO_ID = 101;
    private static final int REQUEST_PHOTO_ID = 233;

    private RelativeLayout debtLayout;
    private TextView debtText;

    private TextView payWayText;

    private EditText amountEdit;

    private TextView refundTimeText;

    private RelativeLayout bankNumberLayout;
    private EditText bankNumberEdit;

    private HorizontalListView imageListView;

    private EditText remarkEdit;
    private TextView remarkCounter;

    private RelativeLayout payWayLayout;
    private ImageView transferIndicator, cashIndicator;

    private RelativeLayout personNameLayout;
    private EditText personNameEdit;

    private RelativeLayout bankNameLayout;
    private EditText bankNameEdit;

    private TextView audioChoiceText, videoChoiceText;
    private TextView optionalHintText;

    private PopupWindow popupWindow;

    private SimplePopAdapter popupAdapter;

    private List<String> popupItems;
    /**
     * Which list the shared popup shows: 1 for the repayment way, 2 for the debt party.
     * onItemClick reads it to decide which field the picked row updates.
     */
    private int popupType;

    private UploadImageAdapter photoAdapter;

    /**
     * Parsed from the step 10 reply. For popup type 2 its order matches popupItems, so a clicked
     * row position indexes straight into it.
     */
    private List<EntrustFirstPartyBean> debtList;

    /**
     * Set to true only when the reply lists two or more debt parties. It stays false for zero or
     * one entry, and selectedEntrustId then stays null.
     */
    private boolean debtChoosable = false;

    private List<String> payWayOptions;

    /**
     * Filled only by picking a row in the type 2 popup, so it is null until the user picks a debt
     * party.
     */
    private String selectedEntrustId;
    /**
     * Null until the time picker returns a date. getRefundTime turns null into an empty string.
     */
    private Date refundDate;

    private BaseRequest requester;

    private ArrayList<String> selectedAudios;
    private ArrayList<String> selectedVideos;
    private ArrayList<String> photoPaths;

    private int payWayType = 0; //"银行转账"是0，"现金"是1

    /**
     * Copies the items into the one list the adapter already holds, so positions seen in
     * onItemClick refer to what is on screen. It then shows the popup at the bottom of the
     * activity's container and hides the soft keyboard.
     */
    private void showPopupList(int type, List<String> items) {
        popupType = type;
        popupItems.clear();
        popupItems.addAll(items);
        popupAdapter.setData(popupItems);
        popupAdapter.notifyDataSetChanged();
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.new_record_collection_container), Gravity.BOTTOM, 0, 0);
        KeyboardUtil.hideKeyboard(getActivity());
    }


    /**
     * Must run before bindListeners, which runs later in onActivityCreated, because every listener
     * reads the fields set here. It also creates photoPaths and ends by building the popup.
     */
    private void initViews(View view) {

        debtLayout = view.findViewById(R.id.new_record_choose_debt_rl);
        debtText = view.findViewById(R.id.new_record_choose_debt_choices);

        payWayText = view.findViewById(R.id.new_record_payback_way_choices);

        amountEdit = view.findViewById(R.id.new_record_submit_amount_content);
        amountEdit.setGravity(Gravity.RIGHT);

        refundTimeText = view.findViewById(R.id.refund_time);

        bankNumberLayout = view.findViewById(R.id.bank_number_last_four_rl);
        bankNumberEdit = view.findViewById(R.id.txtBankNum);

        imageListView = view.findViewById(R.id.imgs_hlv);

        optionalHintText = view.findViewById(R.id.optional_choice);

        // The adapter gets this same list instance. Later adds and removes change photoPaths in
        // place and then hand it back through setImageList.
        photoPaths = new ArrayList<>();
        photoAdapter = new UploadImageAdapter(getContext(), photoPaths);
        imageListView.setAdapter(photoAdapter);

        remarkEdit = view.findViewById(R.id.remark_content_et);
        remarkCounter = view.findViewById(R.id.text_number_counter);

        payWayLayout = view.findViewById(R.id.payback_way_rl);
        cashIndicator = view.findViewById(R.id.payback_in_cash_indicator);
        transferIndicator = view.findViewById(R.id.payback_by_transfer_accounts_indicator);

        personNameLayout = view.findViewById(R.id.payback_person_name_rl);
        personNameEdit = view.findViewById(R.id.payback_person_name_et);

        bankNameLayout = view.findViewById(R.id.payback_bank_name_rl);
        bankNameEdit = view.findViewById(R.id.payback_bank_name_et);

        // The audio and video choice texts both sit inside the same included item, so each is
        // looked up inside that item.
        audioChoiceText =
                view.findViewById(R.id.relative_audio_and_video_item).findViewById(R.id
                        .relative_audio_choice);
        videoChoiceText =
                view.findViewById(R.id.relative_audio_and_video_item).findViewById(R.id
                        .relative_video_choice);

        initPopup();
    }

    /**
     * Registers this fragment as the listener, so every reply, including errors, arrives in
     * onUploadStep.
     */
    private void initPresenter() {
        requester = new DelegatingRequest();
        requester.setListener(this);
    }

    /**
     * Besides sending the request, this fills the two repayment-way choices: offline repayment
     * first, online repayment second.
     */
    private void loadEntrustList() {
        payWayOptions = new ArrayList<>();
        payWayOptions.add("线下还款");
        payWayOptions.add("线上还款");

        Map<String, String> params = new HashMap<>();
        NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();
        String entrustId = activity.getEntrustId();
        params.put("entrust_id", entrustId);

        // The session key stored in preferences goes into the URL. The step number 10 must match
        // the case handled in onUploadStep.
        String url = UrlUtils.buildUrl("onecollection_app/show_entrust_first_party",
                PreferenceUtil.getString2(activity, "session_key"));
        requester.request(url, 10, params);
    }

    /**
     * The popup is created focusable and outside-touchable. An empty BitmapDrawable is set as its
     * background so that touches outside the window can dismiss it.
     */
    private void initPopup() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.new_collection_record_pop, null, false);
        ListView popupList = popupView.findViewById(R.id.new_record_collection_pop_list);

        popupItems = new ArrayList<>();
        popupAdapter = new SimplePopAdapter(getContext(), popupItems);
        popupList.setAdapter(popupAdapter);
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The user picks a row from either list, then the popup closes. For type 1,
                // setting payWayText also fires its TextWatcher, which shows or hides the
                // offline-only fields.
                switch (popupType) {
                    case 2:
                        // Indexes debtList by the clicked position. This holds because
                        // showPopupList(2, ...) is only given names built from debtList in the
                        // same order.
                        selectedEntrustId = debtList.get(position).getId();
                        debtText.setText(popupItems.get(position));
                        debtText.setTextColor(getResources().getColor(R.color.colorNormal));
                        break;
                    case 1:
                        payWayText.setText(popupItems.get(position));
                        payWayText.setTextColor(getResources().getColor(R.color.colorNormal));
                        break;
                    default:
                        break;
                }
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView cancelBtn = popupView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Tapping the background area inside the popup layout dismisses it too, the same as the
        // cancel button.
        popupView.findViewById(R.id.popup_window_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Wires every input. Bank transfer is marked selected at the start to match payWayType
     * starting at 0.
     */
    private void bindListeners() {

        // 默认选中银行转账
        transferIndicator.setSelected(true);

        payWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupList(1, payWayOptions);
            }
        });

        // Reacts to every change of the repayment-way text. Only the exact online text hides the
        // bank number, transfer/cash and payer name rows and marks the remark optional. Any other
        // text, such as the offline choice, shows them again and marks the remark required.
        payWayText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("线上还款".equals(s.toString())) {
                    //选择线上还款,相关布局消失
                    remarkEdit.setHint("备注(选填)");
                    optionalHintText.setText("(选填)");
                    bankNumberLayout.setVisibility(View.GONE);
                    payWayLayout.setVisibility(View.GONE);
                    personNameLayout.setVisibility(View.GONE);

                    // In the online branch, the cash case also hides the bank name row, so no
                    // offline field stays visible.
                    switch (payWayType) {
                        case 0:
                            bankNumberLayout.setVisibility(View.GONE);
                            break;
                        case 1:
                            bankNameLayout.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }

                } else {
                    // 选择线下还款，相关布局显示
                    remarkEdit.setHint("备注(必填)");
                    optionalHintText.setText("(必填)");
                    // Offline repayment shows the bank number row only for bank transfer. For
                    // example, with payWayType 1 (cash) it stays GONE and the switch below shows
                    // the bank name row instead.
                    bankNumberLayout.setVisibility(payWayType == 0 ? View.VISIBLE : View.GONE);
                    payWayLayout.setVisibility(View.VISIBLE);
                    personNameLayout.setVisibility(View.VISIBLE);

                    switch (payWayType) {
                        case 0:
                            bankNumberLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            bankNameLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens a picker with year, month, day, hour and minute but no seconds. The current time
        // is passed as the end of the range, so the chosen time is bounded by now. The picked Date
        // is kept in refundDate and shown as "yyyy.MM.dd  HH:mm".
        refundTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(AlreadyPayBackFragment.this.getActivity());

                Calendar cal = Calendar.getInstance();

                TimePickerView pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        refundTimeText.setText(DateUtils.formatTimestamp(date.getTime(), "yyyy.MM.dd  HH:mm"));
                        refundTimeText.setTextColor(getResources().getColor(R.color.colorNormal));
                        refundDate = date;
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).setTitleText("还款时间")
                        .setRangDate(null, cal).build();

                // Reopening the picker starts from the last chosen time instead of now.
                if (refundDate != null) {
                    Calendar now = Calendar.getInstance();
                    now.setTime(refundDate);
                    pickerView.setDate(now);
                }

                pickerView.show();
            }
        });


        // Keeps the amount to at most two decimals by resetting a length filter on each change.
        // For example, "123.4" splits to ["123","4"], giving a limit of 3+1+2=6, so "123.45" is
        // the longest accepted. For ".5" the integer part is empty, so the limit is 3.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String amount = s.toString();
                if (amount.contains(".")) {
                    String[] array = amount.split("\\.");
                    if (array.length != 0) {
                        int length = array[0].length();
                        int maxLength = length + 2 + 1;
                        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    } else {
                        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer
                                .MAX_VALUE)});
                    }
                } else {
                    amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer
                            .MAX_VALUE)});
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        photoAdapter.setOnAddImageListener(new ActionListener() {
            @Override
            public void onAction() {
                // Lets the picker return only as many photos as fit in five in total. For example,
                // with 3 already chosen it allows 2 more.
                me.iwf.photopicker.PhotoPicker.builder().setPhotoCount(5 - (photoPaths == null ? 0 : photoPaths.size())).
                        setShowCamera(true).setShowGif(true).setPreviewEnabled(false)
                        .start(getContext(), AlreadyPayBackFragment.this, REQUEST_PHOTO_ID);
            }
        });

        photoAdapter.setOnCancelUploadListener(new SelectListener() {
            @Override
            public void onSelected(int position) {
                // Removes the photo from the shared list by the adapter's position, then refreshes
                // the adapter with the same list.
                AlreadyPayBackFragment.this.photoPaths.remove(position);
                AlreadyPayBackFragment.this.photoAdapter.setImageList(photoPaths);
                AlreadyPayBackFragment.this.photoAdapter.notifyDataSetChanged();
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed length against 120. This watcher only displays the count and
                // does not cut the text.
                remarkCounter.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        transferIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already selected choice does nothing. Otherwise it switches to bank
                // transfer (type 0), swaps the two indicators and shows the bank number row in
                // place of the bank name row.
                if (!transferIndicator.isSelected()) {
                    payWayType = 0;
                    cashIndicator.setSelected(false);
                    transferIndicator.setSelected(true);

                    bankNameLayout.setVisibility(View.GONE);
                    bankNumberLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        cashIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the transfer handler: it switches to cash (type 1) and shows the bank
                // name row in place of the bank number row.
                if (!cashIndicator.isSelected()) {
                    payWayType = 1;
                    cashIndicator.setSelected(true);
                    transferIndicator.setSelected(false);

                    bankNameLayout.setVisibility(View.VISIBLE);
                    bankNumberLayout.setVisibility(View.GONE);
                }
            }
        });

        // Opens the audio list in selection mode for the host's entrust. The picked ids come back
        // in onActivityResult under REQUEST_AUDIO_ID.
        audioChoiceText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();
                Intent audioIntent = new Intent(activity, AudioListActivity.class);
                audioIntent.putExtra("entrust_id", activity.getEntrustId());
                audioIntent.putExtra("is_selectable", true);
                startActivityForResult(audioIntent, REQUEST_AUDIO_ID);
            }
        });

        // Same as the audio picker but for videos, answered under REQUEST_VIDEO_ID.
        videoChoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();
                Intent videoIntent = new Intent(activity, VideoListActivity.class);
                videoIntent.putExtra("entrust_id", activity.getEntrustId());
                videoIntent.putExtra("is_selectable", true);
                startActivityForResult(videoIntent, REQUEST_VIDEO_ID);

            }
        });

    }


    /**
     * Null until the video list returns a result with data.
     */
    public ArrayList<String> getSelectedVideos() {
        return selectedVideos;
    }

    /**
     * Step 10 carries the first-party list for the entrust. Step -100 is shown to the user as a
     * response dialog. All other steps are ignored.
     */
    @Override
    public void onUploadStep(int step, Object object) {
        switch (step) {

            case 10:

                ResponseBean serverResponse = (ResponseBean) object;
                try {
                    // The reply's data is turned back into JSON, and its "list" string is parsed
                    // by Gson into EntrustFirstPartyBean objects using a TypeToken for the generic
                    // list type.
                    JSONObject data = new JSONObject(serverResponse.getData().toString());
                    debtList = new Gson().fromJson(data.optString("list"), new com.google.gson.reflect.TypeToken<List<EntrustFirstPartyBean>>() {
                    }.getType());

                    // The chooser is shown only for two or more parties. For zero or one entry the
                    // row is hidden, debtChoosable stays false and no entrust id is ever set.
                    if (debtList != null && debtList.size() != 0 && debtList.size() != 1) {
                        // 列表条目多于一个时，显示选择项
                        debtChoosable = true;
                        debtLayout.setVisibility(View.VISIBLE);
                        final List<String> items = new ArrayList<>();
                        for (EntrustFirstPartyBean debt : debtList) {
                            items.add(debt.getName());
                        }
                        // The click handler keeps this reply's name list, so a later reply
                        // replaces both the list and the handler.
                        debtText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopupList(2, items);
                            }
                        });

                    } else {
                        // 视为只有一个选项
                        debtLayout.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // On malformed JSON the stack trace is printed, and the debt row and flags are
                    // left as they were.
                    e.printStackTrace();
                }

                break;
            case -100:
                DialogHelper.showResponseDialog(getActivity(), (ResponseBean) object);
                break;
            default:
                break;
        }
    }

    /**
     * 0 means bank transfer and 1 means cash, as set by the two indicator handlers.
     */
    public int getPayWayType() {
        return payWayType;
    }

    public String getBankNumber() {
        return bankNumberEdit.getText().toString();
    }

    /**
     * Gives the chosen time as epoch milliseconds in text, or "" when no time was picked.
     */
    public String getRefundTime() {
        return refundDate == null ? "" : String.valueOf(refundDate.getTime());
    }

    public String getEntrustId() {
        return selectedEntrustId;
    }

    /**
     * Lets the host know whether a debt party choice was offered, since getEntrustId returns null
     * when it was not.
     */
    public boolean isDebtChoosable() {
        return debtChoosable;
    }

    public String getPayWay() {
        return payWayText.getText().toString();
    }

    public String getAmount() {
        return amountEdit.getText().toString();
    }

    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    public String getPersonName() {
        return personNameEdit.getText().toString();
    }

    public String getBankName() {
        return bankNameEdit.getText().toString();
    }

    public ArrayList<String> getSelectedAudios() {
        return selectedAudios;
    }

    /**
     * Listeners are bound here, after onCreateView has looked up the views they use.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Photos are added only when the picker returns RESULT_OK with data, and they are appended
        // to the existing list, not replacing it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PHOTO_ID && data != null) {
            ArrayList<String> photos = data
                    .getStringArrayListExtra("SELECTED_PHOTOS");
            photoPaths.addAll(photos);
            photoAdapter.setImageList(photoPaths);
            photoAdapter.notifyDataSetChanged();
        }

        // The audio result needs only non-null data, not RESULT_OK. It replaces any earlier
        // selection and shows "please choose" when the list is empty or missing, or the count,
        // such as 3 selected.
        if (requestCode == REQUEST_AUDIO_ID && data != null) {
            selectedAudios = data.getStringArrayListExtra("selected_audios");
            if (selectedAudios == null || selectedAudios.size() == 0) {
                audioChoiceText.setText("请选择");
            } else {
                audioChoiceText.setText(String.format("已选择%d个", selectedAudios.size()));
            }

            // Logs each returned id at verbose level. The null check in the loop condition skips
            // logging when no list came back.
            for (int i = 0; selectedAudios != null && i < selectedAudios.size(); ++i) {
                Log.v("tracer", getClass().getSimpleName() + "---id = " + selectedAudios.get(i));
            }
        }

        // Same handling as the audio result, for the video ids under their own extra key.
        if (requestCode == REQUEST_VIDEO_ID && data != null) {
            selectedVideos = data.getStringArrayListExtra("selected_videos");
            if (selectedVideos == null || selectedVideos.size() == 0) {
                videoChoiceText.setText("请选择");

            } else {
                videoChoiceText.setText(String.format("已选择%d个", selectedVideos.size()));
            }

            for (int i = 0; selectedVideos != null && i < selectedVideos.size(); ++i) {
                Log.v("tracer", getClass().getSimpleName() + "---id = " + selectedVideos.get(i));
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Order matters: the request object must exist before loadEntrustList sends through it,
        // and initViews then sets up the views and popup that the reply and listeners use.
        View view = inflater.inflate(R.layout.new_record_collection_already_payback, container, false);

        initPresenter();
        loadEntrustList();
        initViews(view);
        return view;
    }
}
