/*
 * Shows one row per customer manager, putting the manager's name and mobile number into a
 * data-bound item layout. onCreateViewHolder inflates the layout and keeps its binding in the
 * holder, and onBindViewHolder reads the binding back to fill the row from the list entry at that
 * position. Taps on the number or the call button hand the number to the shared ValueListener,
 * while long presses on the name or number open the paste menu over the pressed text.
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
import com.evtalio.onecollection.bean.DebtorManagerInfoBean;
import com.evtalio.onecollection.databinding.CustomManagerInfoItemBinding;
import com.evtalio.onecollection.interfaces.ValueListener;
import com.evtalio.onecollection.util.PasteMenuHelper;

import java.util.List;

/**
 * 客户经理信息适配器
 */

public class CustomerManagerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so changes to this list show only after the caller notifies the adapter;
     * a null list yields zero rows.
     */
    private List<DebtorManagerInfoBean> managerList;
    private ValueListener listener;

    /**
     * Must be set before a mobile number or call button is tapped, since those clicks call it
     * directly.
     */
    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public CustomerManagerAdapter(Context context, List<DebtorManagerInfoBean> managerList) {
        this.context = context;
        this.managerList = managerList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomManagerInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.custom_manager_info_item, parent, false);
        ManagerViewHolder holder = new ManagerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CustomManagerInfoItemBinding binding = ((ManagerViewHolder) holder).getBinding();
        final DebtorManagerInfoBean managerInfoBean = managerList.get(position);

        final String managerName = managerInfoBean.getCustomer_manager();//客户经理名称
        final String managerMobile = managerInfoBean.getCustomer_manager_mobile();//客户经理手机号

        // Both branches set visibility because holders are recycled: a row bound earlier with a
        // name must be hidden again when the next entry has none. An empty row keeps any old
        // long-click listener, but it is GONE and cannot be pressed.
        if (TextUtils.isEmpty(managerName)) {
            binding.managerNameRow.setVisibility(View.GONE);
        } else {
            binding.managerNameRow.setVisibility(View.VISIBLE);
            binding.managerName.setText(managerName);

            binding.managerName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PasteMenuHelper.showPasteMenu(context, binding.managerName, managerName);
                    return true;
                }
            });
        }

        if (TextUtils.isEmpty(managerMobile)) {
            binding.managerMobileRow.setVisibility(View.GONE);
        } else {
            binding.managerMobileRow.setVisibility(View.VISIBLE);
            binding.managerMobile.setText(managerMobile);

            binding.managerMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onValue(managerMobile);
                }
            });

            binding.managerMobile.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PasteMenuHelper.showPasteMenu(context, binding.managerMobile, managerMobile);
                    return true;
                }
            });

            // The call button and the number text report the same value, so the listener cannot
            // tell which one was tapped.
            binding.callManagerMobileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onValue(managerMobile);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return managerList == null ? 0 : managerList.size();
    }

    /**
     * Stores the binding created in onCreateViewHolder so onBindViewHolder can reach the row's
     * views without lookups.
     */
    class ManagerViewHolder extends RecyclerView.ViewHolder {

        private CustomManagerInfoItemBinding binding;

        public ManagerViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(CustomManagerInfoItemBinding binding) {
            this.binding = binding;
        }

        public CustomManagerInfoItemBinding getBinding() {
            return binding;
        }
    }
}
