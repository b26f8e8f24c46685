/*
 * Shows each urgent contact of a debtor as one data-bound card with name, relationship, sex, phone
 * and dialing condition. Each field row is hidden when its value is empty and shown and filled
 * otherwise, so a recycled card does not keep another contact's values. Long presses on the name
 * or phone, and taps on the phone, are reported to the item listener, which must be set before the
 * user interacts.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MissionDetailUrgentContactorInfoBean;
import com.evtalio.onecollection.databinding.DebtorUrgentContactItemBinding;
import com.evtalio.onecollection.interfaces.ItemListener;

import java.util.List;

public class UrgentContactAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MissionDetailUrgentContactorInfoBean> contacts;
    private String label;
    private ItemListener listener;

    public UrgentContactAdapter(Context context, List<MissionDetailUrgentContactorInfoBean> contacts, String label) {
        this.context = context;
        this.contacts = contacts;
        this.label = label;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards. There is no header, so a position maps straight to the
        // list index.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DebtorUrgentContactItemBinding binding = ((UrgentContactHolder) holder).getBinding();
        final MissionDetailUrgentContactorInfoBean contactor = contacts.get(position);
        final String name = contactor.getReal_name();
        if (TextUtils.isEmpty(name)) {
            binding.urgentContactNameRl.setVisibility(View.GONE);
        }
        else {
            binding.urgentContactNameRl.setVisibility(View.VISIBLE);
            binding.urgentContactName.setText(name);
            // The long press passes the name view and the name to onViewClicked, and returns true
            // to consume the event.
            binding.urgentContactName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onViewClicked(binding.urgentContactName, name);
                    return true;
                }
            });
        }
        String relationship = contactor.getRelationship();
        if (TextUtils.isEmpty(relationship)) {
            binding.relationshipWithDebtorRl.setVisibility(View.GONE);
        }
        else {
            binding.relationshipWithDebtorRl.setVisibility(View.VISIBLE);
            binding.relationshipWithDebtor.setText(relationship);
        }

        String sex = contactor.getSex();
        if (TextUtils.isEmpty(sex)) {
            binding.urgentContactSexRl.setVisibility(View.GONE);
        }
        else {
            binding.urgentContactSexRl.setVisibility(View.VISIBLE);
            // Sex code "1" shows the male label, and any other non-empty code shows the female
            // label.
            binding.urgentContactSex.setText("1".equals(sex) ? "男" : "女");
        }

        final String mobile = contactor.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            binding.urgentContactPhoneRl.setVisibility(View.GONE);
        }
        else {
            binding.urgentContactPhoneRl.setVisibility(View.VISIBLE);
            binding.urgentContactPhone.setText(mobile);
            // A tap reports the number through onCheckedChanged with true, the same call
            // PhoneInfoAdapter makes for a phone tap, so one listener can handle both.
            binding.urgentContactPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCheckedChanged(mobile, true);
                }
            });
            // The long press passes the phone view and number to onViewClicked, and returning true
            // stops it from also firing the tap.
            binding.urgentContactPhone.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onViewClicked(binding.urgentContactPhone, mobile);
                    return true;
                }
            });

            // The dialing condition is checked only when a phone number exists. With no phone,
            // this bind does not touch that row's visibility.
            if (!TextUtils.isEmpty(contactor.getDialing_condition())) {
                binding.urgentContactDialingConditionRl.setVisibility(View.VISIBLE);
                binding.urgentContactDialingCondition.setText(contactor.getDialing_condition());
            }
            else {
                binding.urgentContactDialingConditionRl.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same layout, so viewType is not consulted.
        DebtorUrgentContactItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.debtor_urgent_contact_item, parent, false);
        UrgentContactHolder holder = new UrgentContactHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * Holds the binding set right after construction in onCreateViewHolder, and getBinding returns
     * null until then.
     */
    class UrgentContactHolder extends RecyclerView.ViewHolder {
        private DebtorUrgentContactItemBinding binding;
        public UrgentContactHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(DebtorUrgentContactItemBinding binding) {
            this.binding = binding;
        }

        public DebtorUrgentContactItemBinding getBinding() {
            return binding;
        }
    }
}
