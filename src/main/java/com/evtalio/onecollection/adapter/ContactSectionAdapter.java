/*
 * Shows a debtor's contacts as three stacked sections. Each row is its own vertical RecyclerView,
 * and its child adapter lists the customer managers, guarantors or urgent contacts from one
 * contact-info bean. The section adapter registers itself as the listener on every child adapter
 * and relays each callback: values go to the contact listener and item events go to the action
 * listener. Both listeners must be set through the setters before a child raises an event, because
 * the relays call them directly.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.bean.DebtorRelevantContactInfoBean;
import com.evtalio.onecollection.interfaces.ItemListener;
import com.evtalio.onecollection.interfaces.ValueListener;

public class ContactSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ValueListener, ItemListener {
    private Context context;
    private DebtorRelevantContactInfoBean contactInfo;
    private String label;
    private ValueListener contactListener;
    private ItemListener actionListener;

    public ContactSectionAdapter(Context context, DebtorRelevantContactInfoBean contactInfo, String label) {
        this.context = context;
        this.contactInfo = contactInfo;
        this.label = label;
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, one per contact group, whatever the sizes of the bean's lists.
        return 3;
    }

    @Override
    public void onValue(String contact) {
        contactListener.onValue(contact);
    }

    @Override
    public void onCheckedChanged(String contact, boolean checked) {
        actionListener.onCheckedChanged(contact, checked);
    }

    @Override
    public void onViewClicked(View view, String contact) {
        actionListener.onViewClicked(view, contact);
    }

    @Override
    public void onStateToggled(String key, boolean expand) {
        actionListener.onStateToggled(key, expand);
    }

    @Override
    public void onDataChanged(int mark, int pos, String debParamId, String value) {
        actionListener.onDataChanged(mark, pos, debParamId, value);
    }

    @Override
    public void onTitleClick() {

    }

    public void setContactListener(ValueListener contactListener) {
        this.contactListener = contactListener;
    }

    public void setActionListener(ItemListener itemListener) {
        this.actionListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The order runs against the type numbers: position 0 gives type 2 (customer managers), 1
        // gives type 1 (guarantors) and 2 gives type 0 (urgent contacts), so the urgent section is
        // drawn last.
        if (position == 2) {
            return 0;
        }
        else if (position == 1) {
            return 1;
        }
        else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same bare RecyclerView holder, and only bind time decides which
        // section it shows, by installing a child adapter.
        RecyclerView rv = new RecyclerView(context);
        // Width fills the parent and height wraps, so each nested list takes the height of its own
        // content inside the outer list.
        rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(contactLayoutManager);
        SectionHolder holder = new SectionHolder(rv);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView rv = (RecyclerView) ((SectionHolder) holder).itemView;
        // The type is recomputed from the position rather than read from the holder, which works
        // because the position-to-type mapping is fixed.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // A new child adapter is built on every bind, so a rebind rebuilds the section
                // from whatever lists contactInfo holds at that moment.
                UrgentContactAdapter urgentAdapter = new UrgentContactAdapter(context, contactInfo.getUrgent_contactor_list(), label);
                urgentAdapter.setListener(this);
                rv.setAdapter(urgentAdapter);
                break;
            case 1:
                GuarantorInfoAdapter guarantorAdapter = new GuarantorInfoAdapter(context, contactInfo.getGuarantor_list(), label);
                guarantorAdapter.setListener(this);
                rv.setAdapter(guarantorAdapter);
                break;
            case 2:
                CustomerManagerAdapter customerAdapter = new CustomerManagerAdapter(context, contactInfo.getCustom_manager_list());
                customerAdapter.setListener(this);
                rv.setAdapter(customerAdapter);
                break;
            default:
                break;
        }
    }

    class SectionHolder extends RecyclerView.ViewHolder {
        public SectionHolder(View itemView) {
            super(itemView);
        }
    }
}
