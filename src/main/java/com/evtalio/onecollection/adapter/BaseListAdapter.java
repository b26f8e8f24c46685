/*
 * Shared base for these list adapters: it holds the Context used to inflate rows and the item
 * list, and it reports the row count from that list. Each subclass builds its own row views.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected List<String> tags;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        tags = new ArrayList<>();
    }
    public void setTags(List<String> tags) {
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so a list view can be attached before any data has been
        // set.
        return items == null ? 0:items.size();
    }




    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


}
