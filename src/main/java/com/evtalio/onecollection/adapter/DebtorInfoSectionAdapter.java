/*
 * Stacks three fixed sections of a debtor's contact data, each a nested RecyclerView: repair
 * success info, phones, addresses. At bind time the section's child adapter is built from the
 * current data and registered with this adapter as its listener. This adapter forwards every
 * DoneListener and ItemListener callback unchanged to the listeners set on it. A section with no
 * data gets zero height instead of being removed, so positions stay fixed.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.bean.DebtorAddressInfoBean;
import com.evtalio.onecollection.bean.DebtorPhoneInfoBean;
import com.evtalio.onecollection.bean.DebtorRepairSuccessInfoBean;
import com.evtalio.onecollection.interfaces.DoneListener;
import com.evtalio.onecollection.interfaces.ItemListener;

import java.util.List;

public class DebtorInfoSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DoneListener,
        ItemListener {
    private Context context;
    private List<DebtorPhoneInfoBean> phoneList;
    private List<DebtorAddressInfoBean> addressList;
    private DebtorRepairSuccessInfoBean repairSuccessInfo;
    /**
     * Passed on to the address and phone child adapters.
     */
    private String title;
    private DoneListener sectionListener;

    public DebtorInfoSectionAdapter(Context context, List<DebtorPhoneInfoBean> phoneList,
                                    List<DebtorAddressInfoBean> addressList,
                                    DebtorRepairSuccessInfoBean repairSuccessInfo,String title) {
        this.context = context;
        this.phoneList = phoneList;
        this.addressList = addressList;
        this.repairSuccessInfo = repairSuccessInfo;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView view = new RecyclerView(context);
        SectionHolder holder = new SectionHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView view = (RecyclerView) ((SectionHolder) holder).itemView;
        // -2 is WRAP_CONTENT; set to 0 when the section has nothing to show.
        int params = -2;
        switch (getItemViewType(position)) {
            case 0:
                // When collapsed no adapter is set, so a recycled view keeps any adapter from an
                // earlier bind but is hidden by its zero height.
                if (this.addressList == null || this.addressList.size() == 0) {
                    params = 0;
                } else {
                    DebtorAddressAdapter addressAdapter = new DebtorAddressAdapter(context, this.addressList,title);
                    view.setAdapter(addressAdapter);
                    // The address adapter reports through both listener interfaces, each routed
                    // back through this adapter.
                    addressAdapter.setAddressListener(this);
                    addressAdapter.setContactListener(this);
                }
                break;
            case 1:
                if (this.phoneList == null || this.phoneList.size() == 0) {
                    params = 0;
                } else {
                    PhoneInfoAdapter phoneAdapter = new PhoneInfoAdapter(context, this.phoneList,title);
                    phoneAdapter.setListener(this);
                    view.setAdapter(phoneAdapter);
                }
                break;
            case 2:
                if(this.repairSuccessInfo == null){
                    params = 0;
                }else{
                    RepairSuccessAdapter repairAdapter = new RepairSuccessAdapter(context,this.repairSuccessInfo);
                    repairAdapter.setListener(this);
                    view.setAdapter(repairAdapter);
                }
                break;
            default:
                params = 0;
        }
        // Empty sections are collapsed to zero height
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, params));
        // A new vertical LinearLayoutManager on each bind, set after the adapter.
        view.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getItemCount() {
        // Three rows always, even when every section is empty.
        return 3;
    }

    // Position 0 shows the repair info, 1 the phones, 2 the addresses
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 1:
                return 1;
            case 0:
                return 2;
        }
        // Any other position, in practice 2, maps to type 0, the addresses. Example: position 2
        // with an empty addressList binds at height 0.
        return 0;
    }

    @Override
    public void onDone() {
        // sectionListener must be set before a child reports done, since it is called without a
        // null check.
        sectionListener.onDone();
    }

    public void setSectionListener(DoneListener sectionListener) {
        this.sectionListener = sectionListener;
    }


    /**
     * Target for the ItemListener callbacks from child adapters; must be set before any arrives.
     */
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onDataChanged(int totalCount, int doneCount, String creditor, String tag) {
        itemListener.onDataChanged(totalCount, doneCount, creditor, tag);
    }

    @Override
    public void onViewClicked(View v, String information) {
        itemListener.onViewClicked(v, information);
    }

    @Override
    public void onTitleClick() {
        itemListener.onTitleClick();
    }

    @Override
    public void onStateToggled(String tag, boolean state) {
        itemListener.onStateToggled(tag, state);
    }

    @Override
    public void onCheckedChanged(String tag,boolean isChecked){
        itemListener.onCheckedChanged(tag,isChecked);
    }

    public void setAddressList(List<DebtorAddressInfoBean> addressList){
        this.addressList = addressList;
        // Rebinds all three sections, not only the address one, and each gets a new child adapter.
        notifyDataSetChanged();
    }

    /**
     * Only wraps the section's RecyclerView.
     */
    class SectionHolder extends RecyclerView.ViewHolder{
        public SectionHolder(View itemView) {
            super(itemView);
        }
    }
}
