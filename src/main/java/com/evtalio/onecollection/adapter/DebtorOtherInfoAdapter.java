/*
 * Lists a debtor's other info: an optional social-accounts row at position 0, drawn by a nested
 * SocialAccountAdapter, followed by one card per creditor bank entry. getItemCount,
 * getItemViewType and onBindViewHolder share one rule: social info, when present, takes the first
 * slot and shifts creditor indexes by one. Long-pressing a creditor name or bank card number hands
 * the view and its text to the ViewActionListener.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.DebtorCreditorInfoBean;
import com.evtalio.onecollection.bean.DebtorOtherInfoBean;
import com.evtalio.onecollection.databinding.DebtorCreditorInfoItemBinding;
import com.evtalio.onecollection.interfaces.ViewActionListener;

public class DebtorOtherInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private DebtorOtherInfoBean otherInfo;
    private ViewActionListener listener;

    public DebtorOtherInfoAdapter(Context context, DebtorOtherInfoBean otherInfo) {
        this.context = context;
        this.otherInfo = otherInfo;
    }

    @Override
    public int getItemCount() {
        // Example: social info plus 2 creditors gives 3 rows; no social info and a null creditor
        // list gives 0.
        int count = 0;
        if(otherInfo != null){
            count += otherInfo.getSocial_info() == null ? 0:1;
            count += otherInfo.getCreditor_bank_info_list() == null ? 0 : otherInfo.getCreditor_bank_info_list().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // otherInfo is read without a null check; when it is null getItemCount returns 0, so no
        // position is asked for.
        if (otherInfo.getSocial_info() != null) {
            if (position < 1) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            // The social row is a full-width, wrap-content vertical RecyclerView created in code
            // rather than inflated.
            RecyclerView view = new RecyclerView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            view.setLayoutManager(new LinearLayoutManager(context));
            holder = new SocialHolder(view);
        } else {
            DebtorCreditorInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.debtor_creditor_info_item, parent, false);
            holder = new CreditorHolder(binding.getRoot());
            ((CreditorHolder)holder).setBinding(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) ((SocialHolder) holder).itemView;
                // A new SocialAccountAdapter is created on each bind of the social row.
                SocialAccountAdapter accountAdapter = new SocialAccountAdapter(context, this.otherInfo.getSocial_info());
                recyclerView.setAdapter(accountAdapter);
                break;
            default:
                final DebtorCreditorInfoItemBinding binding = ((CreditorHolder) holder).getBinding();
                // Subtracts the social row: with social info present, position 1 reads creditor
                // index 0; without it, position 1 reads index 1.
                int positionIndex = position;
                if (this.otherInfo.getSocial_info() != null) {
                    positionIndex -= 1;
                }
                DebtorCreditorInfoBean creditor = this.otherInfo.getCreditor_bank_info_list().get(positionIndex);
                final String name = creditor.getCreditor_name();
                if (TextUtils.isEmpty(name)) {
                    // An empty or null field hides its whole row.
                    binding.nameRow.setVisibility(View.GONE);
                } else {
                    binding.nameRow.setVisibility(View.VISIBLE);
                    binding.name.setText(name);
                    binding.name.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // listener must be set before a long-press; returning true consumes
                            // the event.
                            listener.onViewAction(binding.name, name);
                            return true;
                        }
                    });
                }
                final String bank_card = creditor.getBank_card();
                if (TextUtils.isEmpty(bank_card)) {
                    binding.bankNumRow.setVisibility(View.GONE);
                } else {
                    binding.bankNumRow.setVisibility(View.VISIBLE);
                    binding.bankNum.setText(bank_card);
                    binding.bankNum.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            listener.onViewAction(binding.bankNum, bank_card);
                            return true;
                        }
                    });
                }
                break;
        }
    }

    public void setListener(ViewActionListener listener){
        this.listener = listener;
    }

    /**
     * Its itemView is the nested social RecyclerView.
     */
    class SocialHolder extends RecyclerView.ViewHolder {

        public SocialHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the creditor card binding for onBindViewHolder.
     */
    class CreditorHolder extends RecyclerView.ViewHolder {

        private DebtorCreditorInfoItemBinding binding;

        public CreditorHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(DebtorCreditorInfoItemBinding binding) {
            this.binding = binding;
        }

        public DebtorCreditorInfoItemBinding getBinding() {
            return binding;
        }
    }
}
