/*
 * Builds the promise-to-pay-back form of a new collection record: a repayment time picked to the
 * hour, a collection way and an address chosen from one bottom popup, up to five photos, a remark
 * with a character counter, and audio and video items picked in separate list activities.
 * onCreateView fills the fixed choice lists and the photo list first, then finds the views and
 * builds the popup. onActivityCreated wires the listeners once both exist. Picker results come
 * back through onActivityResult, keyed by request codes 233, 100 and 101, and update both the
 * stored selections and their labels. The host activity reads the finished form through the public
 * getters.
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

import com.bigkoo.pickerview.TimePickerView;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.SimplePopAdapter;
import com.evtalio.onecollection.adapter.UploadImageAdapter;
import com.evtalio.onecollection.activity.AudioListActivity;
import com.evtalio.onecollection.activity.NewCollectionRecordActivity;
import com.evtalio.onecollection.activity.VideoListActivity;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.KeyboardUtil;
import com.evtalio.onecollection.interfaces.SelectListener;
import com.evtalio.onecollection.interfaces.ActionListener;
import com.evtalio.onecollection.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Must be hosted by NewCollectionRecordActivity, whose layout must contain
 * new_record_collection_container, because the audio and video handlers cast to it and the popup
 * is anchored there.
 */
public class PromiseToPayBackFragment extends Fragment {

    private ScrollView scrollView;
    private TextView payBackTimeChoices;
    private TextView collectionWayChoices;
    private RelativeLayout addressLayout;
    private TextView addressChoices;
    private HorizontalListView imagesListView;
    private TextView optionalChoice;
    private UploadImageAdapter photoAdapter;
    private EditText remarkEditText;
    private TextView counterText;
    private TextView audioChoices;
    private TextView videoChoices;

    /**
     * One popup window serves both the collection-way and the address field, and popupType decides
     * which one a click fills.
     */
    private PopupWindow popupWindow;
    private List<String> collectionWays;
    private List<String> collectionAddresses;

    /**
     * Stays null until the user confirms a time in the picker, and getPayBackTime reports an empty
     * string until then.
     */
    private Date payBackTime;
    /**
     * Set by showPopup before the window opens; the item click handler fills the collection way
     * for 3 and the address for 4, and only dismisses for any other value.
     */
    private int popupType;
    /**
     * The same list object is handed to the adapter once and then refilled in place for each
     * popup.
     */
    private List<String> popupItems;
    private SimplePopAdapter popupAdapter;

    /**
     * Created in initData and shared with photoAdapter; picker results append to it and the
     * cancel-upload callback removes from it.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Both stay null until the matching list activity returns data, and each result then replaces
     * the whole list.
     */
    private ArrayList<String> selectedAudios;
    private ArrayList<String> selectedVideos;

    /**
     * Copies the given list into popupItems rather than handing it over, so the later clear()
     * never empties collectionWays or collectionAddresses.
     */
    private void showPopup(int popupType, List<String> list) {
        this.popupType = popupType;
        popupItems.clear();
        popupItems.addAll(list);
        popupAdapter.setData(popupItems);
        popupAdapter.notifyDataSetChanged();
        // The anchor view is looked up in the host activity, so the popup can only open while the
        // fragment is attached to that activity.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.new_record_collection_container),
                Gravity.BOTTOM, 0, 0);
        KeyboardUtil.hideKeyboard(getActivity());
    }

    private void initViews(View view) {

        scrollView = view.findViewById(R.id.container_scroll_view);

        payBackTimeChoices = view.findViewById(R.id.new_record_payback_time_choices);

        collectionWayChoices = view.findViewById(R.id.new_record_collection_way_choices);

        addressLayout = view.findViewById(R.id.new_record_collection_address_rl);
        addressChoices = view.findViewById(R.id.new_record_collection_address_choices);

        imagesListView = view.findViewById(R.id.imgs_hlv);
        optionalChoice = view.findViewById(R.id.optional_choice);
        // selectedPhotos must already exist here; initData creates it, so it has to run before
        // initViews.
        photoAdapter = new UploadImageAdapter(getContext(), selectedPhotos);
        imagesListView.setAdapter(photoAdapter);

        remarkEditText = view.findViewById(R.id.remark_content_et);
        counterText = view.findViewById(R.id.text_number_counter);

        // The audio and video rows live inside one shared item view, so both are looked up through
        // it.
        audioChoices = view.findViewById(R.id.relative_audio_and_video_item).findViewById(R.id.relative_audio_choice);
        videoChoices = view.findViewById(R.id.relative_audio_and_video_item).findViewById(R.id.relative_video_choice);

        // Builds popupAdapter and popupWindow here, so they exist before any click can reach
        // showPopup.
        initPopup();
    }

    private void initData() {
        // The popup shows these entries in this order, and the text watcher compares the chosen
        // way against the second entry, so the two strings must stay identical.
        collectionWays = new ArrayList<>();
        collectionWays.add("外访");
        collectionWays.add("电话");

        collectionAddresses = new ArrayList<>();
        collectionAddresses.add("身份证地址");
        collectionAddresses.add("其他地址");
        collectionAddresses.add("现住地址");
        collectionAddresses.add("单位地址");

        // Created before initViews, which passes this list to photoAdapter.
        selectedPhotos = new ArrayList<>();
    }

    private void initPopup() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.new_collection_record_pop, null, false);
        ListView listView = popupView.findViewById(R.id.new_record_collection_pop_list);

        popupItems = new ArrayList<>();
        popupAdapter = new SimplePopAdapter(getContext(), popupItems);
        listView.setAdapter(popupAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (popupType) {
                    case 3:
                        collectionWayChoices.setText(popupItems.get(position));
                        // Once a real value is chosen, the label switches to the normal text
                        // color.
                        collectionWayChoices.setTextColor(getResources().getColor(R.color.colorNormal));
                        break;
                    case 4:
                        addressChoices.setText(popupItems.get(position));
                        addressChoices.setTextColor(getResources().getColor(R.color.colorNormal));
                        break;
                }
                popupWindow.dismiss();
            }
        });

        // The last argument makes the window focusable, and setOutsideTouchable lets touches
        // outside close it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because older Android versions only dismiss a PopupWindow
        // on outside touches when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView cancelBtn = popupView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The cancel button and the dimmed area inside the popup layout both close it without
        // changing the current selection.
        View blackBackground = popupView.findViewById(R.id.popup_window_bg);
        blackBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void bindListeners() {
        payBackTimeChoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard so that it does not cover the picker.
                KeyboardUtil.hideKeyboard(getActivity());

                //时间选择器
                Calendar selectedDate = Calendar.getInstance();
                TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The minutes are not picked, so the label always ends in ":00"; a choice
                        // at hour 14 shows the date followed by "14:00". The stored Date keeps
                        // whatever the picker returned.
                        payBackTimeChoices.setText(DateUtils.formatTimestamp(date.getTime(), "yyyy.MM.dd  HH") + ":00");
                        payBackTimeChoices.setTextColor(getResources().getColor(R.color.colorNormal));
                        payBackTime = date;
                    }
                }).setType(new boolean[]{true, true, true, true, false, false}).setTitleText("还款时间").setRangDate(selectedDate, null).build();
                pvTime.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // Scrolls the form back to the top each time the picker closes.
                        scrollView.scrollTo(0, 0);
                    }
                });

                // On a reopen, the picker starts at the last chosen time; a fresh Calendar is used
                // so that the object passed as the range start is left untouched.
                if (payBackTime != null) {
                    selectedDate = Calendar.getInstance();
                    selectedDate.setTime(payBackTime);
                    pvTime.setDate(selectedDate);
                }

                pvTime.show();
            }
        });
        collectionWayChoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(3, collectionWays);
            }
        });
        addressChoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(4, collectionAddresses);
            }
        });
        // Choosing the second collection way hides the address row, and any other text shows it
        // again. A hidden address is not cleared, so getCollectionAddress still returns whatever
        // was picked before.
        collectionWayChoices.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("电话".equals(s.toString())) {
                    addressLayout.setVisibility(View.GONE);
                } else {
                    addressLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //注册回调接口
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 120, so 35 characters read "35/120"; this
                // watcher only displays the count and does not cut the text.
                counterText.setText(s.length() + "/" + "120");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        photoAdapter.setOnAddImageListener(new ActionListener() {
            @Override
            public void onAction() {
                //打开图片选择器，最多共选5张
                me.iwf.photopicker.PhotoPicker.builder()
                        .setPhotoCount(5 - (selectedPhotos == null ? 0 : selectedPhotos.size()))
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(getContext(), PromiseToPayBackFragment.this, 233);
            }
        });

        photoAdapter.setOnCancelUploadListener(new SelectListener() {
            @Override
            public void onSelected(int index) {
                // The index is the position reported by the adapter in the shared selectedPhotos
                // list.
                selectedPhotos.remove(index);
                photoAdapter.setImageList(selectedPhotos);
                photoAdapter.notifyDataSetChanged();
            }
        });

        audioChoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the host's entrust id and asks for a selectable list; the result is read
                // in onActivityResult under code 100, and the video handler below uses code 101 in
                // the same way.
                NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();

                Intent intent = new Intent(activity, AudioListActivity.class);
                intent.putExtra("entrust_id", activity.getEntrustId());
                intent.putExtra("is_selectable", true);
                startActivityForResult(intent, 100);
            }
        });
        videoChoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCollectionRecordActivity activity = (NewCollectionRecordActivity) getActivity();

                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("entrust_id", activity.getEntrustId());
                intent.putExtra("is_selectable", true);
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * Returns the live list, which stays null if no video result has come back yet;
     * getSelectedAudios behaves the same way.
     */
    public ArrayList<String> getSelectedVideos() {
        return selectedVideos;
    }

    public String getCollectionWay() {
        return collectionWayChoices.getText().toString();
    }

    public String getCollectionAddress() {
        return addressChoices.getText().toString();
    }

    public String getRemark() {
        return remarkEditText.getText().toString();
    }

    /**
     * Returns the chosen time as epoch milliseconds in decimal form.
     */
    public String getPayBackTime() {
        return payBackTime == null ? "" : String.valueOf(payBackTime.getTime());
    }

    public ArrayList<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public ArrayList<String> getSelectedAudios() {
        return selectedAudios;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are bound here because they need the views that onCreateView has already
        // found.
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Photo results count only on RESULT_OK and are appended to the photos already chosen.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data == null) {
                return;
            }
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

            selectedPhotos.addAll(photos);
            photoAdapter.setImageList(selectedPhotos);
            photoAdapter.notifyDataSetChanged();
        }
        // Audio results are taken whenever data comes back, whatever the result code. The label
        // reads "请选择" for a null or empty list and otherwise shows the count, so 3 items give
        // "已选择3个".
        if (requestCode == 100 && data != null) {
            selectedAudios = data.getStringArrayListExtra("selected_audios");
            if (selectedAudios == null || selectedAudios.size() == 0) {
                audioChoices.setText("请选择");
            } else {
                audioChoices.setText(String.format("已选择%d个", selectedAudios.size()));
            }
            // Logs each returned id at verbose level; the null check inside the loop condition
            // skips the loop for a null list.
            for (int i = 0; selectedAudios != null && i < selectedAudios.size(); i++) {
                Log.v("trace_log", getClass().getSimpleName() + "---id = " + selectedAudios.get(i));
            }
        }

        if (requestCode == 101 && data != null) {
            selectedVideos = data.getStringArrayListExtra("selected_videos");
            if (selectedVideos == null || selectedVideos.size() == 0) {
                videoChoices.setText("请选择");
            } else {
                videoChoices.setText(String.format("已选择%d个", selectedVideos.size()));
            }
            for (int i = 0; selectedVideos != null && i < selectedVideos.size(); i++) {
                Log.v("trace_log", getClass().getSimpleName() + "---id = " + selectedVideos.get(i));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取布局
        View view = inflater.inflate(R.layout.new_record_collection_promise_payback, container, false);
        // initData must come first because initViews hands selectedPhotos to the adapter.
        initData();
        initViews(view);
        return view;
    }
}
