/*
 * Lets the user build a list of new contact entries, each NewInfoBean row showing its type label,
 * its text and a delete control. Text edits go straight into the bean. A tap on the type or on
 * delete only reports the row's position and the adapter's group to a PositionListener or
 * RangeListener; the caller then changes the list through setItemType or removeItem and redraws.
 * Both listeners must be set before rows are tapped.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.NewInfoBean;
import com.evtalio.onecollection.interfaces.PositionListener;
import com.evtalio.onecollection.interfaces.RangeListener;
import com.evtalio.onecollection.util.ValidityCodeMapper;

import java.util.List;

/**
 * Rows of one group of new contact info (0 phones, 1 addresses, 2 social accounts): each row has
 * a type chooser, the typed text and a delete button. The rows edit the caller's list in place.
 */
public class NewInfoAdapter extends BaseListAdapter<NewInfoBean> {

    private final List<String> options;
    /**
     * The group last passed to addItem; it is handed back with every tap so the caller knows which
     * group's list the position refers to.
     */
    private int group;
    private RangeListener rangeListener;
    private PositionListener positionListener;

    public NewInfoAdapter(Context context, List<String> options, List<NewInfoBean> items) {
        super(context, items);
        this.options = options;
    }

    public void setRangeListener(RangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Appends an empty bean, whose null type shows as the prompt text, and records group; nothing
     * is redrawn here.
     */
    public void addItem(int group) {
        this.group = group;
        items.add(new NewInfoBean());
    }

    public void removeItem(int position) {
        // Later positions shift down by one, so rows must be redrawn before the next tap, or their
        // captured positions point one row too far.
        items.remove(position);
    }

    public void setItemType(int position, String type) {
        // Stores the code that ValidityCodeMapper gives for the chosen label; getView turns it
        // back into a label with toContactTypeLabel.
        items.get(position).setInfo_type(ValidityCodeMapper.toContactTypeCode(type));
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Rows are few (at most three), so each is built anew and its watcher sees only its bean.
        view = LayoutInflater.from(context).inflate(R.layout.new_info_item, viewGroup, false);
        final NewInfoBean bean = items.get(position);
        TextView typeText = view.findViewById(R.id.new_info_type);
        // A null type means none has been chosen yet, so the prompt shows in place of a label.
        typeText.setText(bean.getInfo_type() == null ? "请选择" : ValidityCodeMapper.toContactTypeLabel(bean.getInfo_type()));
        typeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionListener.onPositionChanged(group, position);
            }
        });
        EditText infoEdit = view.findViewById(R.id.new_info_content);
        // The text is set before the watcher is added, so filling the field doesn't write back
        // into the bean.
        infoEdit.setText(bean.getInfo());
        infoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change replaces the bean's info with the whole current text.
                bean.setInfo(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.new_info_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeListener.onRangeChanged(position, group);
            }
        });
        return view;
    }
}
