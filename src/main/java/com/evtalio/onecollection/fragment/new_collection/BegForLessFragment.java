/*
 * Builds the form page for a settlement-amount collection record and hands the entered values to
 * the hosting NewCollectionRecordActivity through public getters. onCreateView sets up the
 * presenter, fires the task-list request and wires the views, and bindListeners runs later in
 * onActivityCreated, once every view and adapter it touches exists. A shared bottom popup serves
 * the collection-way and address pickers, switched by popupMode. The task-list response decides
 * whether a separate debt picker appears, and results from the photo picker and the audio and
 * video list screens come back through onActivityResult, which updates the selections the getters
 * expose.
 */
package com.evtalio.onecollection.fragment.new_collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.DebtListAdapter;
import com.evtalio.onecollection.adapter.SimplePopAdapter;
import com.evtalio.onecollection.adapter.UploadImageAdapter;
import com.evtalio.onecollection.activity.AudioListActivity;
import com.evtalio.onecollection.activity.NewCollectionRecordActivity;
import com.evtalio.onecollection.activity.VideoListActivity;
import com.evtalio.onecollection.api.UrlUtils;
import com.evtalio.onecollection.bean.DebtInfoBean;
import com.evtalio.onecollection.bean.EntrustFirstPartyBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.error.DialogHelper;
import com.evtalio.onecollection.interfaces.ActionListener;
import com.evtalio.onecollection.interfaces.SelectListener;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.presenter.BaseRequest;
import com.evtalio.onecollection.presenter.DelegatingRequest;
import com.evtalio.onecollection.util.KeyboardUtil;
import com.evtalio.onecollection.util.PreferenceUtil;
import com.evtalio.onecollection.view.HorizontalListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the presenter's listener, so network results come back into onUploadStep on this
 * same instance.
 */
public class BegForLessFragment extends Fragment implements UploadStepListener {
    private RelativeLayout debtChooseLayout;
    private TextView debtChoicesText;
    private EditText settlementAmountEdit;
    private TextView collectionWayText;
    private RelativeLayout collectionAddressLayout;
    private TextView collectionAddressText;
    private HorizontalListView imagesListView;
    private EditText remarkEdit;
    private TextView counterText;
    private TextView audioChoiceText;
    private TextView videoChoiceText;

    /**
     * Both option lists are filled in loadDebtList, which must run before any picker click reaches
     * showPopup.
     */
    private List<String> collectionWayOptions;
    private List<String> collectionAddressOptions;

    /**
     * Backing list for popupAdapter; showPopup refills it in place, so the adapter and the
     * item-click handler read the same contents.
     */
    private List<String> popupItems;
    private PopupWindow popupWindow;
    private SimplePopAdapter popupAdapter;

    /**
     * Becomes true only when the task list holds two or more debts, which is also the only case
     * where the debt picker is shown.
     */
    private boolean debtSelected = false;
    /**
     * Position in the debt popup's list, -1 meaning nothing picked; it outlives each popup so a
     * reopened picker highlights the last pick.
     */
    private int selectedDebtIndex = -1;
    private String selectedDebtId;
    /**
     * Both stay null until the matching list screen returns with data, so their getters can return
     * null.
     */
    private ArrayList<String> selectedAudioIds;
    private ArrayList<String> selectedVideoIds;
    /**
     * Tells the shared popup's click handler which field to fill: 3 is collection way, 4 is
     * collection address, 5 is the entrust party.
     */
    private int popupMode;

    private ArrayList<String> selectedPhotos;
    private UploadImageAdapter photosAdapter;
    private TextView optionalChoiceText;

    /**
     * Created in initPresenter; it must exist before loadDebtList sends its request.
     */
    private BaseRequest taskPresenter;
    private List<EntrustFirstPartyBean> entrustFirstParties;
    private String selectedEntrustPartyId;

    /**
     * Loads the given options into the shared popup, records the mode the click handler will use,
     * and shows the popup at the bottom of the host activity's container.
     */
    private void showPopup(int mode, List<String> items) {
        popupMode = mode;
        // The list is cleared and refilled rather than replaced, because the adapter and the click
        // handler hold this same list object.
        popupItems.clear();
        popupItems.addAll(items);
        popupAdapter.setData(popupItems);
        popupAdapter.notifyDataSetChanged();
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.new_record_collection_container), Gravity.BOTTOM, 0, 0);
        // Hides the soft keyboard so it does not cover the popup when the click came while an
        // amount or remark field had focus.
        KeyboardUtil.hideKeyboard(getActivity());
    }

    /**
     * Only finds views and builds adapters; click and text listeners are attached later in
     * bindListeners, which relies on photosAdapter created here.
     */
    private void initViews(View contentView) {
        debtChooseLayout = contentView.findViewById(R.id.new_record_choose_debt_rl);
        debtChoicesText = contentView.findViewById(R.id.new_record_choose_debt_choices);
        settlementAmountEdit = contentView.findViewById(R.id.new_record_settlement_amount_content);
        settlementAmountEdit.setGravity(Gravity.RIGHT);
        collectionWayText = contentView.findViewById(R.id.new_record_collection_way_choices);
        collectionAddressLayout = contentView.findViewById(R.id.new_record_collection_address_rl);
        collectionAddressText = contentView.findViewById(R.id.new_record_collection_address_choices);
        imagesListView = contentView.findViewById(R.id.imgs_hlv);
        optionalChoiceText = contentView.findViewById(R.id.optional_choice);

        // The adapter is given this same list, so adding to or removing from selectedPhotos
        // changes what the image strip shows once it is notified.
        selectedPhotos = new ArrayList<>();
        photosAdapter = new UploadImageAdapter(getContext(), selectedPhotos);
        imagesListView.setAdapter(photosAdapter);

        remarkEdit = contentView.findViewById(R.id.remark_content_et);
        counterText = contentView.findViewById(R.id.text_number_counter);
        // The audio and video choice texts sit inside a nested item view, so they are looked up
        // from that subview.
        View subView = contentView.findViewById(R.id.relative_audio_and_video_item);
        audioChoiceText = subView.findViewById(R.id.relative_audio_choice);
        videoChoiceText = subView.findViewById(R.id.relative_video_choice);
        initPopup();
    }

    /**
     * Registers this fragment as the listener so the task-list response reaches onUploadStep.
     */
    private void initPresenter() {
        taskPresenter = new DelegatingRequest();
        taskPresenter.setListener(this);
    }

    /**
     * Fills the picker option lists and then asks the server for the task list of the current
     * entrust, sending the entrust_id from the host activity and the stored session key.
     */
    private void loadDebtList() {
        collectionWayOptions = new ArrayList<>();
        collectionWayOptions.add("外访");
        collectionWayOptions.add("电话");
        collectionAddressOptions = new ArrayList<>();
        collectionAddressOptions.add("身份证地址");
        collectionAddressOptions.add("其他地址");
        collectionAddressOptions.add("现住地址");
        collectionAddressOptions.add("单位地址");

        Map<String, String> params = new HashMap<>();
        // The fragment assumes it is hosted by NewCollectionRecordActivity, and getEntrustId
        // supplies the entrust_id for the request.
        NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();
        params.put("entrust_id", activity.getEntrustId());
        String key = PreferenceUtil.getString2(activity, "session_key");
        // The 1 passed here is matched by case 1 in onUploadStep, which parses the task list from
        // the response.
        taskPresenter.request(UrlUtils.buildUrl("onecollection_app/show_task_list", key), 1, params);
    }

    /**
     * Builds the shared option popup once; showPopup only swaps its contents and mode before
     * showing it.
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
                // The chosen item's text replaces the placeholder and its color is switched to the
                // normal color, marking the field as filled.
                switch (popupMode) {
                    case 3:
                        collectionWayText.setText(popupItems.get(position));
                        collectionWayText.setTextColor(getResources().getColor(R.color.colorNormal));
                        break;
                    case 4:
                        collectionAddressText.setText(popupItems.get(position));
                        collectionAddressText.setTextColor(getResources().getColor(R.color.colorNormal));
                        break;
                    case 5:
                        // In mode 5 the id is taken from entrustFirstParties at the same position,
                        // so that list must line up item for item with the popup's items.
                        selectedEntrustPartyId = entrustFirstParties.get(position).getId();
                        debtChoicesText.setText(popupItems.get(position));
                        debtChoicesText.setTextColor(getResources().getColor(R.color.colorNormal));
                }
                popupWindow.dismiss();
            }
        });
        // The focusable flag (last argument) together with outside touch and a non-null background
        // lets a tap outside the popup or the back key dismiss it.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Tapping the dimmed background inside the popup layout closes it without changing any
        // field.
        popupView.findViewById(R.id.popup_window_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Attaches every user interaction; runs from onActivityCreated, after initViews has created
     * all views and adapters used here.
     */
    private void bindListeners() {
        collectionWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(3, collectionWayOptions);
            }
        });
        collectionAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(4, collectionAddressOptions);
            }
        });
        // Watching the text rather than the click also catches changes that come from the popup's
        // setText.
        collectionWayText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Choosing "电话" hides the address row and any other value shows it;
                // getCollectionAddress still returns the row's text while it is hidden.
                if ("电话".equals(s.toString())) {
                    collectionAddressLayout.setVisibility(View.GONE);
                } else {
                    collectionAddressLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        settlementAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the length limit on every change, so the limit follows the current
                // integer part as the user edits.
                String amount = s.toString();
                // once a decimal point is typed, allow at most two digits after it
                if(amount.contains(".")){
                    // For "123.4" the split gives "123", so the limit is 3 + 3 = 6 and at most
                    // "123.45" fits; for ".5" the integer part is empty and the limit is 3.
                    String[] result = amount.split("\\.");
                    // Text that is only "." splits into an empty array, since trailing empty
                    // strings are dropped, so no limit is set in that case.
                    if(result.length != 0) {
                        int intLength = result[0].length();
                        settlementAmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(intLength + 3)});
                    } else {
                        settlementAmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                    }
                } else {
                    // Without a decimal point the integer part has no length limit.
                    settlementAmountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length out of 120; this listener only displays the count and
                // does not cap it.
                counterText.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        photosAdapter.setOnAddImageListener(new ActionListener() {
            @Override
            public void onAction() {
                // Caps the picker at 5 photos overall: with 2 already chosen, at most 3 more can
                // be picked.
                me.iwf.photopicker.PhotoPicker.builder()
                        .setPhotoCount(5 - (selectedPhotos == null ? 0 : selectedPhotos.size()))
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(BegForLessFragment.this.getContext(), BegForLessFragment.this, 233);
            }
        });
        photosAdapter.setOnCancelUploadListener(new SelectListener() {
            @Override
            public void onSelected(int position) {
                // Removes the tapped photo by its position in the strip, which matches its index
                // in selectedPhotos.
                selectedPhotos.remove(position);
                photosAdapter.setImageList(selectedPhotos);
                photosAdapter.notifyDataSetChanged();
            }
        });
        audioChoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the audio list in selectable mode for the same entrust; the result comes
                // back with request code 100.
                NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();
                Intent audioListIntent = new Intent(activity, AudioListActivity.class);
                audioListIntent.putExtra("entrust_id", activity.getEntrustId());
                audioListIntent.putExtra("is_selectable", true);
                startActivityForResult(audioListIntent, 100);
            }
        });
        videoChoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the audio choice, but for videos, using request code 101.
                NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();
                Intent videoListIntent = new Intent(activity, VideoListActivity.class);
                videoListIntent.putExtra("entrust_id", activity.getEntrustId());
                videoListIntent.putExtra("is_selectable", true);
                startActivityForResult(videoListIntent, 101);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initPresenter must run before loadDebtList, since the request goes through
        // taskPresenter.
        View contentView = inflater.inflate(R.layout.new_record_collection_beg_reduce, container, false);
        initPresenter();
        loadDebtList();
        initViews(contentView);
        return contentView;
    }

    public ArrayList<String> getSelectedVideos() {
        return selectedVideoIds;
    }

    @Override
    public void onUploadStep(int uploadState, Object obj) {
        switch (uploadState) {
            case 1:
                final ResponseBean responseBean1 = (ResponseBean) obj;
                // The data object is turned into a string and reparsed, and task_list is read from
                // it as a JSON array string that Gson maps to DebtInfoBean objects.
                String dataStr = responseBean1.getData().toString();
                try {
                    JSONObject dataJson = new JSONObject(dataStr);
                    String taskList = dataJson.optString("task_list");
                    Gson gson = new Gson();
                    final List<DebtInfoBean> debts = gson.fromJson(taskList, new TypeToken<List<DebtInfoBean>>() {
                    }.getType());
                    // With no debts or exactly one debt there is nothing to choose, so the debt
                    // row stays hidden and debtSelected stays false.
                    if (debts == null || debts.size() == 0 || debts.size() == 1) {
                        debtChooseLayout.setVisibility(View.GONE);
                    } else {
                        debtSelected = true;
                        debtChooseLayout.setVisibility(View.VISIBLE);
                        // The listener captures this response's debts list, so each popup lists
                        // these debts and confirm reads the id from it.
                        debtChoicesText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new popup and adapter are built on every click, starting with
                                // the last stored index highlighted.
                                View debtView = LayoutInflater.from(getContext()).inflate(R.layout.debt_list_pop, null, false);
                                ListView debtPopList = debtView.findViewById(R.id.debt_pop_list);
                                final DebtListAdapter debtAdapter = new DebtListAdapter(getContext(), debts);
                                debtAdapter.setSelectedPosition(selectedDebtIndex);
                                debtPopList.setAdapter(debtAdapter);
                                debtPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A tap only marks the row; selectedDebtId is set only
                                        // when confirm is pressed.
                                        debtAdapter.setSelectedPosition(position);
                                        debtAdapter.notifyDataSetChanged();
                                        selectedDebtIndex = position;
                                    }
                                });
                                final PopupWindow debtWindow = new PopupWindow(debtView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                                debtWindow.setTouchable(true);
                                debtWindow.setOutsideTouchable(true);
                                debtWindow.setBackgroundDrawable(new BitmapDrawable());
                                debtView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        debtWindow.dismiss();
                                        // Cancel clears the pick, while the background tap below
                                        // dismisses and keeps it, so a later reopen still
                                        // highlights it.
                                        selectedDebtIndex = -1;
                                    }
                                });
                                debtView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirm with nothing picked keeps the popup open and
                                        // shows a toast ("请选择债务").
                                        if (selectedDebtIndex < 0) {
                                            Toast.makeText(getContext(), "请选择债务", Toast.LENGTH_SHORT).show();
                                        } else {
                                            debtChoicesText.setText("已选择");
                                            debtChoicesText.setTextColor(getResources().getColor(R.color.colorNormal));
                                            debtWindow.dismiss();
                                            // Stores the chosen debt's id for getSelectedDebtId
                                            // and marks the field with "已选择".
                                            selectedDebtId = debts.get(selectedDebtIndex).getId();
                                        }
                                    }
                                });
                                debtView.findViewById(R.id.popup_window_bg).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        debtWindow.dismiss();
                                    }
                                });
                                debtWindow.showAtLocation((View) getActivity().findViewById(R.id.new_record_collection_container), Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -100:
                ResponseBean responseBean = (ResponseBean) obj;
                // -100 carries a ResponseBean that DialogHelper turns into a dialog on the host
                // activity.
                DialogHelper.showResponseDialog(getActivity(), responseBean);
                break;
        }
    }

    public String getSelectedDebtId() {
        return selectedDebtId;
    }

    public boolean isDebtSelected() {
        return debtSelected;
    }

    /**
     * The getters below return the current text as shown; an untouched picker returns its
     * placeholder text, not an empty string.
     */
    public String getSettlementAmount() {
        return settlementAmountEdit.getText().toString();
    }

    public String getCollectionWay() {
        return collectionWayText.getText().toString();
    }

    public String getCollectionAddress() {
        return collectionAddressText.getText().toString();
    }

    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    /**
     * Returns the same list the image strip uses, not a copy, so changes by the caller show up in
     * the strip after its next refresh.
     */
    public ArrayList<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public ArrayList<String> getSelectedAudios() {
        return selectedAudioIds;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are bound here instead of in onCreateView; by now initViews has run and the
        // host activity exists.
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo-picker result appends paths, so repeated picks add up in the
        // strip under the limit of 5 set at launch.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> selectedIds = data.getStringArrayListExtra("SELECTED_PHOTOS");
                selectedPhotos.addAll(selectedIds);
                photosAdapter.setImageList(selectedPhotos);
                photosAdapter.notifyDataSetChanged();
            }
        }
        // The audio and video branches do not check resultCode; any return with data replaces the
        // whole selection with the returned list.
        if(requestCode == 100 && data != null) {
            selectedAudioIds = data.getStringArrayListExtra("selected_audios");
            // A missing or empty list puts back the placeholder "请选择"; otherwise the label shows
            // the count, e.g. "已选择3个" for three ids.
            if(selectedAudioIds == null || selectedAudioIds.size() == 0) {
                audioChoiceText.setText("请选择");
            } else {
                audioChoiceText.setText(String.format("已选择%d个", selectedAudioIds.size()));
            }
            // Each returned id is logged at verbose level under the "tracer" tag.
            if (selectedAudioIds != null) {
                for(int i = 0; i < selectedAudioIds.size(); i++) {
                    Log.v("tracer", getClass().getSimpleName() + "---id = " + selectedAudioIds.get(i));
                }
            }
        }
        if(requestCode == 101 && data != null) {
            selectedVideoIds = data.getStringArrayListExtra("selected_videos");
            // Same handling as audio: a missing or empty list restores the placeholder, otherwise
            // the count is shown.
            if(selectedVideoIds == null || selectedVideoIds.size() == 0) {
                videoChoiceText.setText("请选择");
            } else {
                videoChoiceText.setText(String.format("已选择%d个", selectedVideoIds.size()));
            }
            if (selectedVideoIds != null) {
                for(int i = 0; i < selectedVideoIds.size(); i++) {
                    Log.v("tracer", getClass().getSimpleName() + "---id = " + selectedVideoIds.get(i));
                }
            }
        }
    }
}
