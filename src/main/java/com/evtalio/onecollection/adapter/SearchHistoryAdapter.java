/*
 * Lists saved search keywords. Each row has a delete icon that reports the row's position to the
 * TabListener given to setOnDeleteListener, through onTabSelected. That listener has to be set
 * before a delete icon is tapped.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.interfaces.TabListener;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<String> {

    private TabListener onDeleteListener;

    public SearchHistoryAdapter(Context context, List<String> historyList) {
        super(context, historyList);
    }

    public void setOnDeleteListener(TabListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.search_history_item, parent, false);
        }
        TextView keyView = rowView.findViewById(R.id.search_key_word);
        keyView.setText(items.get(position));
        ImageView deleteView = (ImageView) rowView
                .findViewById(R.id.delete_search_history);
        // The click listener is replaced on every bind so it carries the current position, not the
        // one the recycled row was first built for.
        deleteView.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              onDeleteListener.onTabSelected(position);
                                          }
                                      }
        );
        return rowView;
    }
}
