/*
 * Builds full-width, content-height popup windows for a confirmation view, a multi-select list and
 * a single-choice list, and leaves showing them to the caller. Each one is focusable and gets the
 * same touch setup from setupPopupWindow. Each also wires its cancel control and a background view
 * to dismiss. Each returns a List whose first element is the popup and whose second is the control
 * the caller must handle: the confirm button for the first two, the ListView for the last.
 */
package com.evtalio.onecollection.error;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.adapter.BaseListAdapter;
import com.evtalio.onecollection.adapter.MissionPopAdapter;
import com.evtalio.onecollection.databinding.ConfirmUnfollowViewBinding;

import java.util.ArrayList;
import java.util.List;

public class PopupHelper {

    /**
     * Returns the popup and the confirm button; the confirm button has no listener until the
     * caller sets one.
     */
    public static List<Object> createUnfollowPopup(Activity activity) {
        ConfirmUnfollowViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.confirm_unfollow_view, null, false);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        final PopupWindow unfollowPopup = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setupPopupWindow(unfollowPopup);

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unfollowPopup.dismiss();
            }
        });
        // A tap on the layout's own outside area also dismisses, on top of the window's
        // outside-touch handling.
        binding.outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unfollowPopup.dismiss();
            }
        });
        List res = new ArrayList();
        res.add(unfollowPopup);
        res.add(binding.confirmButton);
        return res;
    }

    /**
     * Receives the live selection list after every tap, not a copy.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<String> selections);
    }

    // selections are kept as the string form of the clicked positions
    public static List<Object> createCreditorPopup(Activity activity, String title, final BaseListAdapter adapter, List<String> tags, final SelectionListener listener) {
        final PopupWindow creditorPopup;
        View view = LayoutInflater.from(activity).inflate(R.layout.creditor_list_pop, null, false);
        ListView list = view.findViewById(R.id.debt_pop_list);
        TextView popTitle = view.findViewById(R.id.pop_title);
        if (!TextUtils.isEmpty(title)) {
            popTitle.setVisibility(View.VISIBLE);
            popTitle.setText(title);
        }
        // A copy of tags, so taps never change the caller's list. The adapter starts with the
        // caller's list and switches to this copy on the first tap.
        final List selections = new ArrayList();
        selections.addAll(tags);
        list.setAdapter(adapter);
        adapter.setTags(tags);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are stored as strings, so remove(String) resolves to
                // List.remove(Object) and drops the matching entry rather than an index. Example:
                // starting from ["0", "2"], tapping row 2 gives ["0"], then tapping row 1 gives
                // ["0", "1"].
                if (selections.contains(String.valueOf(position))) {
                    selections.remove(String.valueOf(position));
                } else {
                    selections.add(String.valueOf(position));
                }
                adapter.setTags(selections);
                // Called without a null check, so callers must pass a listener.
                listener.onSelectionChanged(selections);
            }
        });

        // Assigned before the dismiss listeners below are created, since they capture this final
        // variable.
        creditorPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setupPopupWindow(creditorPopup);

        TextView btnCancel = view.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creditorPopup.dismiss();
            }
        });
        TextView btnConfirm = view.findViewById(R.id.confirm_btn);
        View popupWindowBg = view.findViewById(R.id.popup_window_bg);
        popupWindowBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creditorPopup.dismiss();
            }
        });
        List res = new ArrayList();
        res.add(creditorPopup);
        res.add(btnConfirm);
        return res;
    }

    /**
     * Single-choice list: the adapter only marks selectedIndex as chosen. The ListView is returned
     * so the caller handles item clicks and dismissing after a pick.
     */
    public static List<Object> createRecordCollectionPopup(Context context, String popupTitle, List<String> titleList, int selectedIndex) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_collection_record_pop, null, false);
        TextView title = view.findViewById(R.id.pop_title);
        ListView list = view.findViewById(R.id.new_record_collection_pop_list);
        TextView btnCancel = view.findViewById(R.id.cancel_btn);
        // An empty or null title hides the title view entirely instead of showing blank text.
        if (TextUtils.isEmpty(popupTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(popupTitle);
        }
        MissionPopAdapter adapter = new MissionPopAdapter(context, titleList);
        adapter.setSelectedIndex(selectedIndex);
        list.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setupPopupWindow(popupWindow);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        View popupWindowBg = view.findViewById(R.id.popup_window_bg);
        popupWindowBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        List res = new ArrayList();
        res.add(popupWindow);
        res.add(list);
        return res;
    }

    /**
     * Lets outside touches reach the popup so they dismiss it. A background drawable is set
     * because PopupWindow handles outside touches only when it has one on older platform versions.
     */
    private static void setupPopupWindow(PopupWindow popupWindow) {
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
}
