/*
 * Shows guarantors by reusing the urgent-contact item layout, one row per
 * MissionDetailGuarantorInfoBean. Each bind overwrites the row heading, hides the relationship row
 * and shows name, sex and mobile only when present. Taps on the mobile and long presses on the
 * name or mobile are forwarded to one ItemListener, which the host supplies through setListener
 * before rows are used.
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
import com.evtalio.onecollection.bean.MissionDetailGuarantorInfoBean;
import com.evtalio.onecollection.databinding.DebtorUrgentContactItemBinding;
import com.evtalio.onecollection.interfaces.ItemListener;

import java.util.List;

/**
 * 担保人信息适配器
 */

public class GuarantorInfoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<MissionDetailGuarantorInfoBean> guarantorList;
    private String title;
    private ItemListener listener;

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public GuarantorInfoAdapter(Context context, List<MissionDetailGuarantorInfoBean> guarantorList,
                                String title) {
        this.context = context;
        this.guarantorList = guarantorList;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DebtorUrgentContactItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.debtor_urgent_contact_item, parent, false);
        ContactViewHolder holder = new ContactViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        final MissionDetailGuarantorInfoBean guarantorInfoBean = guarantorList.get(position);
        final DebtorUrgentContactItemBinding binding = viewHolder.getBinding();

        // The layout is shared with urgent contacts, so the heading is replaced with the guarantor
        // label on every bind.
        binding.relativeTitle.setText("担保人信息");

        final String realName = guarantorInfoBean.getReal_name();
        // Visibility is set in both branches since holders are recycled; a long press on the name
        // passes the view and the name to onViewClicked.
        if (TextUtils.isEmpty(realName)) {
            binding.urgentContactNameRl.setVisibility(View.GONE);
        } else {
            binding.urgentContactNameRl.setVisibility(View.VISIBLE);
            binding.urgentContactName.setText(realName);

            binding.urgentContactName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onViewClicked(binding.urgentContactName, realName);
                    return true;
                }
            });
        }
        // Set on every bind, so this row never shows in this adapter.
        binding.relationshipWithDebtorRl.setVisibility(View.GONE);//该字段担保人为空

        String sex = guarantorInfoBean.getSex();
        if (TextUtils.isEmpty(sex)) {
            binding.urgentContactSexRl.setVisibility(View.GONE);
        } else {
            binding.urgentContactSexRl.setVisibility(View.VISIBLE);
            // Only "1" maps to 男; any other non-empty value, such as "2" or "0", is shown as 女.
            binding.urgentContactSex.setText("1".equals(sex) ? "男" : "女");
        }

        final String mobile = guarantorInfoBean.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            binding.urgentContactPhoneRl.setVisibility(View.GONE);
        } else {
            binding.urgentContactPhoneRl.setVisibility(View.VISIBLE);
            binding.urgentContactPhone.setText(mobile);

            binding.urgentContactPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain tap sends the number with true through onCheckedChanged, while the
                    // long press below passes the view and number to onViewClicked.
                    listener.onCheckedChanged(mobile, true);
                }
            });

            binding.urgentContactPhone.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onViewClicked(binding.urgentContactPhone, mobile);
                    return true;
                }
            });

            // The dialing-condition row is only set inside the mobile branch, where it is shown
            // for a non-empty condition and hidden otherwise.
            String dialing_condition = guarantorInfoBean.getDialing_condition();
            if (!TextUtils.isEmpty(dialing_condition)) {
                binding.urgentContactDialingCondition.setText(dialing_condition);
                binding.urgentContactDialingConditionRl.setVisibility(View.VISIBLE);
            } else {
                binding.urgentContactDialingConditionRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return guarantorList == null ? 0 : guarantorList.size();
    }

    /**
     * Holds the binding made in onCreateViewHolder so onBindViewHolder can reach the row's views
     * directly.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        private DebtorUrgentContactItemBinding binding;

        public ContactViewHolder(View itemView) {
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
