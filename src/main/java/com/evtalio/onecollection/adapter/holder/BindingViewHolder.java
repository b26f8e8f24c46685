/*
 * RecyclerView holder that keeps a DebtorInfoTitleItemBinding, set after construction through
 * setBinding, so each bind can reach the row's views without looking them up again.
 */
package com.evtalio.onecollection.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtalio.onecollection.databinding.DebtorInfoTitleItemBinding;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    private DebtorInfoTitleItemBinding binding;
    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public void setBinding(DebtorInfoTitleItemBinding binding) {
        this.binding = binding;
    }

    public DebtorInfoTitleItemBinding getBinding() {
        return binding;
    }
}
