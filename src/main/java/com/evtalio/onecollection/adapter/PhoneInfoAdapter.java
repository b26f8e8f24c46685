/*
 * Lists a debtor's phone numbers under a title row, using data-bound holders. Position 0 is the
 * header, and every later position maps to the phone at that position minus one. A tap or a long
 * press on a number is reported to the item listener, which must be set before any row is touched.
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
import com.evtalio.onecollection.bean.DebtorPhoneInfoBean;
import com.evtalio.onecollection.databinding.DebtorInfoTitleItemBinding;
import com.evtalio.onecollection.databinding.PhoneInfoItemBinding;
import com.evtalio.onecollection.interfaces.ItemListener;

import java.util.List;

public class PhoneInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DebtorPhoneInfoBean> contacts;
    private Context context;
    private String label;
    private ItemListener listener;

    public PhoneInfoAdapter(Context context, List<DebtorPhoneInfoBean> contacts, String label) {
        this.context = context;
        this.contacts = contacts;
        this.label = label;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the title, and an empty list gives just the
        // title. Three phones, for example, yield four rows.
        return contacts == null ? 0 : contacts.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on getItemViewType returning 100 for position 0, which
        // onCreateViewHolder turns into a title holder.
        if (position == 0) {
            ((ContactTitleHolder) holder).getBinding().debtorInfoTitle.setText("电话信息");
        }
        else {
            final PhoneInfoItemBinding binding = ((PhoneInfoHolder) holder).getBinding();
            // The index is offset by one for the header, so row 1 shows contacts.get(0).
            final DebtorPhoneInfoBean phone = contacts.get(position - 1);
            binding.phoneType.setText("联系电话");
            binding.debtorInfoPhoneNumber.setText(phone.getMobile());
            binding.debtorInfoPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is reported through onCheckedChanged with the number and true, and the
                    // listener decides what the tap does.
                    listener.onCheckedChanged(phone.getMobile(), true);
                }
            });
            binding.debtorInfoPhoneNumber.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onViewClicked(binding.debtorInfoPhoneNumber, phone.getMobile());
                    // Returning true consumes the long press so it does not also fire the tap.
                    return true;
                }
            });

            // The dialing-condition row is shown only for a non-empty value and hidden otherwise,
            // so a recycled row never keeps another phone's condition.
            if (!TextUtils.isEmpty(phone.getDialing_condition())) {
                binding.debtorInfoDialingConditionRl.setVisibility(View.VISIBLE);
                binding.debtorInfoDialingCondition.setText(phone.getDialing_condition());
            }
            else {
                binding.debtorInfoDialingConditionRl.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The two codes only need to differ: onCreateViewHolder checks for 100 and treats any
        // other value as a phone row.
        return position == 0 ? 100 : 101;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 100) {
            DebtorInfoTitleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.debtor_info_title_item, parent, false);
            ContactTitleHolder titleHolder = new ContactTitleHolder(binding.getRoot());
            titleHolder.setBinding(binding);
            holder = titleHolder;
        } else {
            PhoneInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phone_info_item, parent, false);
            PhoneInfoHolder contactHolder = new PhoneInfoHolder(binding.getRoot());
            contactHolder.setBinding(binding);
            holder = contactHolder;
        }
        return holder;
    }

    /**
     * The binding is set right after construction in onCreateViewHolder, and getBinding returns
     * null before that.
     */
    private class PhoneInfoHolder extends RecyclerView.ViewHolder {
        private PhoneInfoItemBinding binding;
        PhoneInfoHolder(View itemView) {
            super(itemView);
        }

        private void setBinding(PhoneInfoItemBinding binding) {
            this.binding = binding;
        }

        private PhoneInfoItemBinding getBinding() {
            return binding;
        }
    }

    private class ContactTitleHolder extends RecyclerView.ViewHolder {
        private DebtorInfoTitleItemBinding binding;
        ContactTitleHolder(View itemView) {
            super(itemView);
        }

        private void setBinding(DebtorInfoTitleItemBinding binding) {
            this.binding = binding;
        }

        private DebtorInfoTitleItemBinding getBinding() {
            return binding;
        }
    }
}
