/*
 * Shows a list of contact records, each row being its own vertical RecyclerView backed by a
 * ContactInfoAdapter built at bind time. This adapter registers itself as each child's
 * PageListener and forwards the reported record index to the listener set on it.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.bean.MissionDetailContactInfoBean;
import com.evtalio.onecollection.interfaces.PageListener;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter implements PageListener{

    private final List<MissionDetailContactInfoBean> contacts;
    private String flag;
    private final Context context;
    private PageListener listener;

    public ContactListAdapter(Context context, List<MissionDetailContactInfoBean> contacts,String flag) {
        this.context = context;
        this.contacts = contacts;
        this.flag = flag;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a RecyclerView created in code: full width (-1 is MATCH_PARENT),
        // wrap-content height (-2), vertical LinearLayoutManager.
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ContactListHolder holder = new ContactListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView view = (RecyclerView) ((ContactListHolder)holder).itemView;
        // A fresh child adapter on every bind, with the row position as the index its delete
        // button reports.
        ContactInfoAdapter adapter = new ContactInfoAdapter(context, contacts.get(position),position,flag);
        adapter.setListener(this);
        view.setAdapter(adapter);
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIndexChanged(int index) {
        // Relays the index unchanged; listener must be set before any child reports a delete.
        listener.onIndexChanged(index);
    }

    class ContactListHolder extends RecyclerView.ViewHolder {

        public ContactListHolder(View itemView) {
            super(itemView);
        }
    }
}
