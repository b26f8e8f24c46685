/*
 * Fills a single-row detail card for one debtor: name, ID number, two photo grids, and five entry
 * points to further sections. Data arrives through setMissionDetail and click handling through
 * setClickListener; nothing is filled until missionDetail is set and the row is bound. Each entry
 * is shown only when its data is present and, when clicked, passes a fixed code and the matching
 * data to ResultListener.onResult: 0 own contact info, 1 related contacts, 2 image protocols, 3
 * other info, 4 added contact records. The offline pay-back button calls onReset instead.
 */
package com.evtalio.onecollection.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.DebtorBasicInfoBean;
import com.evtalio.onecollection.bean.DebtorContactInfoBean;
import com.evtalio.onecollection.bean.MissionDetailDebtorInfoBeanNew;
import com.evtalio.onecollection.databinding.DebtorInfoListNewBinding;
import com.evtalio.onecollection.interfaces.ResultListener;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.PasteMenuHelper;
import com.evtalio.onecollection.util.PreferenceUtil;

import java.io.Serializable;

public class DebtorInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Read on each bind and again inside the click handlers, so a click uses whatever detail is
     * current at click time.
     */
    private MissionDetailDebtorInfoBeanNew missionDetail;
    /**
     * Must be set before any entry or the pay-back button is clicked.
     */
    private ResultListener clickListener;

    public DebtorInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, holding the whole card.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DebtorInfoListNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.debtor_info_list_new, parent, false);
        final DebtorInfoHolder holder = new DebtorInfoHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DebtorInfoListNewBinding binding = ((DebtorInfoHolder)(holder)).getBinding();
        // With no detail yet, the row keeps the inflated layout's defaults.
        if(missionDetail!=null){
            // getDebtor() must return non-null whenever missionDetail is set, since its fields are
            // read directly.
            final DebtorBasicInfoBean debtor = missionDetail.getDebtor();
            if (TextUtils.isEmpty(debtor.getReal_name())) {
                binding.debtorInfoNameRl.setVisibility(View.GONE);
            } else {
                binding.debtorInfoNameRl.setVisibility(View.VISIBLE);
                binding.debtorInfoName.setText(debtor.getReal_name());
                binding.debtorInfoName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PasteMenuHelper.showPasteMenu(context, binding.debtorInfoName, debtor.getReal_name());
                        return true;
                    }
                });
            }
            if (TextUtils.isEmpty(debtor.getCard_no())) {
                binding.debtorInfoIdNumberRl.setVisibility(View.GONE);
            } else {
                binding.debtorInfoIdNumberRl.setVisibility(View.VISIBLE);
                binding.debtorInfoIdNumber.setText(debtor.getCard_no());
                // The ID number is made selectable in addition to having the paste menu on
                // long-press.
                binding.debtorInfoIdNumber.setTextIsSelectable(true);
                binding.debtorInfoIdNumber.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PasteMenuHelper.showPasteMenu(context, binding.debtorInfoIdNumber, debtor.getCard_no());
                        return true;
                    }
                });
            }
            if (TextUtils.isEmpty(debtor.getIdentity_img())) {
                binding.debtorInfoIdCardPicRl.setVisibility(View.GONE);
            } else {
                binding.debtorInfoIdCardPicRl.setVisibility(View.VISIBLE);
                // Picture URLs are packed in one string separated by ';': "a.jpg;b.jpg" gives two
                // grid cells, and String.split drops trailing empty pieces, so "a.jpg;" gives one.
                final String[] pics = debtor.getIdentity_img().split(";");
                DebtorPicAdapter adapter = new DebtorPicAdapter(context, pics);
                binding.debtorInfoIdCardPicGv.setAdapter(adapter);
                binding.debtorInfoIdCardPicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // context must be an Activity for this cast; the viewer gets the full URL
                        // list and starts at the tapped picture.
                        ActivityNavigator.openPhotoViewer((Activity) context, pics, position);
                    }
                });
                // Runs after the adapter is set, so the grid already holds its items when its
                // height is set.
                ListViewUtils.setGridViewHeight(binding.debtorInfoIdCardPicGv);
            }

            if (TextUtils.isEmpty(debtor.getDebtor_img())) {
                binding.debtorInfoDebtorPicRl.setVisibility(View.GONE);
            } else {
                binding.debtorInfoDebtorPicRl.setVisibility(View.VISIBLE);
                final String[] pics = debtor.getDebtor_img().split(";");
                DebtorPicAdapter adapter = new DebtorPicAdapter(context, pics);
                binding.debtorInfoDebtorPicGv.setAdapter(adapter);
                binding.debtorInfoDebtorPicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ActivityNavigator.openPhotoViewer((Activity) context, pics, position);
                    }
                });
                ListViewUtils.setGridViewHeight(binding.debtorInfoDebtorPicGv);
            }

            // Own contact info entry shows only when the info exists and at least one of its
            // address or mobile lists is non-empty.
            if(missionDetail.getCustom_contact_info() != null
                    && ((missionDetail.getCustom_contact_info().getAddress_info_list() != null && missionDetail.getCustom_contact_info().getAddress_info_list().size() != 0)
                    || (missionDetail.getCustom_contact_info().getMobile_info_list() != null && missionDetail.getCustom_contact_info().getMobile_info_list().size() != 0))){
                final DebtorContactInfoBean custom_contact_info = missionDetail.getCustom_contact_info();
                // The key joins a fixed prefix with the debtor id, so each debtor has its own
                // stored flag.
                final String key = "is_repair_success_showed"+missionDetail.getDebtor_id();

                // The repair success hint is shown only once per debtor
                String is_repair_success_showed = PreferenceUtil.getString2(context, key);
                // Once the stored value is "1" this block is skipped, and repairSuccess keeps the
                // visibility it already has from the layout or an earlier bind.
                if(!"1".equals(is_repair_success_showed)){
                    if(custom_contact_info != null && custom_contact_info.getDebtor_repair_success_info() != null){
                        binding.repairSuccess.setVisibility(View.VISIBLE);
                        // Stored as soon as the hint is made visible, so later binds for this
                        // debtor skip this block.
                        PreferenceUtil.putStringWithContext(context, key,"1");
                    }else{
                        binding.repairSuccess.setVisibility(View.GONE);
                    }
                }
                binding.debtorConnectInfo.setVisibility(View.VISIBLE);
                binding.debtorConnectInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onResult(0,missionDetail.getCustom_contact_info());
                    }
                });
            }else{
                binding.debtorConnectInfo.setVisibility(View.GONE);
            }

            // Related contacts entry: the info must exist, at least one of its three lists must be
            // non-null, and at least one list must be null or non-empty. Example: an empty manager
            // list with the other two lists null passes, since the null lists satisfy the second
            // test.
            if(missionDetail.getRelevant_debtor_contact_info() != null && (missionDetail.getRelevant_debtor_contact_info().getCustom_manager_list() != null || missionDetail.getRelevant_debtor_contact_info().getGuarantor_list() != null || missionDetail.getRelevant_debtor_contact_info().getUrgent_contactor_list() != null)
                && (missionDetail.getRelevant_debtor_contact_info().getCustom_manager_list() == null || missionDetail.getRelevant_debtor_contact_info().getCustom_manager_list().size() != 0
                || missionDetail.getRelevant_debtor_contact_info().getUrgent_contactor_list() == null ||  missionDetail.getRelevant_debtor_contact_info().getUrgent_contactor_list().size() != 0
                || missionDetail.getRelevant_debtor_contact_info().getGuarantor_list() == null || missionDetail.getRelevant_debtor_contact_info().getGuarantor_list().size() != 0)){
                binding.relativeConnectInfo.setVisibility(View.VISIBLE);
                binding.relativeConnectInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onResult(1,missionDetail.getRelevant_debtor_contact_info());
                    }
                });
            }else{
                binding.relativeConnectInfo.setVisibility(View.GONE);
            }

            // Needs a non-empty list; the list is cast to Serializable for onResult, so its
            // runtime type must implement it.
            if(missionDetail.getImage_protocol_info_list() != null && missionDetail.getImage_protocol_info_list().size() != 0){
                binding.imageProtocolInfo.setVisibility(View.VISIBLE);
                binding.imageProtocolInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onResult(2,(Serializable) missionDetail.getImage_protocol_info_list());
                    }
                });
            }else{
                binding.imageProtocolInfo.setVisibility(View.GONE);
            }

            // Other info entry: the info must exist, it must have a creditor list or social info,
            // and either social info is absent or its web chat list is non-null.
            if(missionDetail.getDebtor_other_info() != null && (missionDetail.getDebtor_other_info().getCreditor_bank_info_list() != null || missionDetail.getDebtor_other_info().getSocial_info() != null) && (missionDetail.getDebtor_other_info().getSocial_info() == null || missionDetail.getDebtor_other_info().getSocial_info().getWeb_chat_list() != null || missionDetail.getDebtor_other_info().getSocial_info().getWeb_chat_list() != null || missionDetail.getDebtor_other_info().getSocial_info().getWeb_chat_list() != null)){
                binding.otherInfo.setVisibility(View.VISIBLE);
                binding.otherInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onResult(3,missionDetail.getDebtor_other_info());
                    }
                });
            }else{
                binding.otherInfo.setVisibility(View.GONE);
            }

            // Added contact records entry needs a non-empty list, which is also passed as
            // Serializable.
            if(missionDetail.getContact_info_list() != null && missionDetail.getContact_info_list().size() != 0){
                binding.newAddInfo.setVisibility(View.VISIBLE);
                binding.newAddInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onResult(4,(Serializable) missionDetail.getContact_info_list());
                    }
                });
            }else{
                binding.newAddInfo.setVisibility(View.GONE);
            }

            // Wired on every bind regardless of which entries are shown, calling onReset with no
            // payload.
            binding.payBackOfflineAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onReset();
                }
            });
        }
    }

    /**
     * Only stores the detail; the card changes once the caller triggers a rebind, for example with
     * notifyDataSetChanged.
     */
    public void setMissionDetail(MissionDetailDebtorInfoBeanNew missionDetail){
        this.missionDetail = missionDetail;
    }

    public void setClickListener(ResultListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Keeps the card's binding for onBindViewHolder.
     */
    private class DebtorInfoHolder extends RecyclerView.ViewHolder {

        private DebtorInfoListNewBinding binding;

        DebtorInfoHolder(View itemView) {
            super(itemView);
        }

        private void setBinding(DebtorInfoListNewBinding binding) {
            this.binding = binding;
        }

        private DebtorInfoListNewBinding getBinding() {
            return binding;
        }
    }

}
