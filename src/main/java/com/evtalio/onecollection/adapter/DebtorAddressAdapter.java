/*
 * Lists a debtor's addresses beneath a fixed title row: position 0 is always the title and each
 * later position shows one DebtorAddressInfoBean, offset by one. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all split on position 0, so the title uses the shared
 * BindingViewHolder and address rows use the private AddressViewHolder. Address rows show optional
 * fields only when present and label the validation result. Taps on the address, its navigation
 * button and the company name are reported to the contact listener.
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
import com.evtalio.onecollection.adapter.holder.BindingViewHolder;
import com.evtalio.onecollection.bean.DebtorAddressInfoBean;
import com.evtalio.onecollection.databinding.AddressInfoItemBinding;
import com.evtalio.onecollection.databinding.DebtorInfoTitleItemBinding;
import com.evtalio.onecollection.interfaces.DoneListener;
import com.evtalio.onecollection.interfaces.ItemListener;
import com.evtalio.onecollection.util.AddressTypeUtils;
import com.evtalio.onecollection.util.PreferenceUtil;

import java.util.List;

/**
 * 地址信息适配器
 */

public class DebtorAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DebtorAddressInfoBean> addressList;
    private String title;
    /**
     * Receives taps on the address and navigation button via onStateToggled, and long presses on
     * the company name and address via onViewClicked; it must be set before any address row is
     * touched.
     */
    private ItemListener contactListener;
    private DoneListener addressListener;

    public DebtorAddressAdapter(Context context, List<DebtorAddressInfoBean> addressList,
                                String title) {
        this.context = context;
        this.addressList = addressList;
        this.title = title;
    }

    public void setAddressListener(DoneListener addressListener) {
        this.addressListener = addressListener;
    }

    public void setContactListener(ItemListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the title row and 1 every address row; onBindViewHolder casts holders back
        // by position alone, so both methods must keep the same split.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            DebtorInfoTitleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.debtor_info_title_item, parent, false);
            BindingViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
            viewHolder.setBinding(binding);
            holder = viewHolder;
        } else {
            AddressInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.address_info_item, parent, false);
            AddressViewHolder viewHolder = new AddressViewHolder(binding.getRoot());
            viewHolder.setBinding(binding);
            holder = viewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            final DebtorInfoTitleItemBinding binding = ((BindingViewHolder) holder).getBinding();
            binding.debtorInfoTitle.setText("地址信息");
            binding.applyAddressValidationBtn.setVisibility(View.GONE);//"申请地址验证"Button设置为不可见
            binding.applyAddressValidationBtn.setOnClickListener(new View.OnClickListener() {//点击申请地址验证
                @Override
                public void onClick(View v) {
                    addressListener.onDone();
                }
            });
        } else {
            final AddressInfoItemBinding binding = ((AddressViewHolder) holder).getBinding();
            // Address rows are shifted by the title: with three addresses the adapter shows four
            // rows, and position 1 reads addressList.get(0).
            final DebtorAddressInfoBean bean = addressList.get(position - 1);

            String outbound_condition = bean.getOutbound_condition();
            if (!TextUtils.isEmpty(outbound_condition)) {
                binding.debtorInfoOutboundConditionRl.setVisibility(View.VISIBLE);
                binding.debtorInfoOutboundCondition.setText(outbound_condition);
            } else {
                binding.debtorInfoOutboundConditionRl.setVisibility(View.GONE);
            }

            final String company_name = bean.getCompany_name();
            if (TextUtils.isEmpty(company_name)) {
                binding.debtorInfoCompanyNameRl.setVisibility(View.GONE);
            } else {
                binding.debtorInfoCompanyNameRl.setVisibility(View.VISIBLE);
                binding.debtorInfoCompanyName.setText(company_name);

                binding.debtorInfoCompanyName.setOnLongClickListener(new View
                        .OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        contactListener.onViewClicked(binding.debtorInfoCompanyName, company_name);
                        return true;
                    }
                });
            }

            String distance = bean.getDistance();//距离
            if (TextUtils.isEmpty(distance)) {
                binding.addressDistance.setVisibility(View.GONE);
            } else {
                binding.addressDistance.setVisibility(View.VISIBLE);
                // The distance string is shown as given with a km suffix, so "3.2" appears as
                // 3.2km; no number parsing happens.
                binding.addressDistance.setText(distance + "km");
            }

            String addressType = bean.getType();
            // The raw type code is turned into its display label by AddressTypeUtils before being
            // shown as the row title.
            final String type = AddressTypeUtils.getAddressType(addressType);
            binding.debtorAddressTypeTitle.setText(type);//设置地址类型

            // There are four outcomes: "0" and "1" always show a label, "-1" shows one only the
            // first time, and anything else, including null, hides it. The selected flag is set
            // for the gray labels and cleared for "1", so the view's selected state differs
            // between them.
            String valid_status = bean.getValid_status();
            if ("0".equals(valid_status)) {
                binding.validationResult.setVisibility(View.VISIBLE);//地址状态可见
                binding.validationResult.setText("无出现");//验证结果:无出现
                binding.validationResult.setTextColor(context.getResources()
                        .getColor(R.color.colorGraySub));
                binding.validationResult.setSelected(true);

            } else if ("-1".equals(valid_status)) {
                // 验证失败只提示一次，提示后记录到偏好设置中
                String key = bean.getId() + bean.getAddress();
                // The flag is written as soon as the label is shown, so even scrolling away and
                // back on the same screen hides it on the next bind.
                if (PreferenceUtil.getBoolean(context, key)) {
                    binding.validationResult.setVisibility(View.GONE);
                } else {
                    binding.validationResult.setVisibility(View.VISIBLE);
                    binding.validationResult.setText("验证失败");
                    binding.validationResult.setTextColor(context.getResources()
                            .getColor(R.color.colorGraySub));
                    binding.validationResult.setSelected(true);
                    PreferenceUtil.putBoolean2(context, key, true);
                }
            } else if ("1".equals(valid_status)) {
                binding.validationResult.setVisibility(View.VISIBLE);//地址状态可见
                binding.validationResult.setText("有出现");//验证结果:有出现
                binding.validationResult.setTextColor(context.getResources().getColor(R.color
                        .colorOrigin));
                binding.validationResult.setSelected(false);
            } else {
                binding.validationResult.setVisibility(View.GONE);
            }

            // The address text is set even when empty, and its click and long-click listeners are
            // attached on every bind.
            final String address = bean.getAddress();
            binding.debtorInfoPresentAddress.setText(address);//设置详细地址

            binding.debtorInfoPresentAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the address text and tapping the navigation button both send the
                    // same address with false, so the listener handles them identically.
                    contactListener.onStateToggled(address, false);
                }
            });

            binding.debtorInfoPresentAddress.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    contactListener.onViewClicked(binding.debtorInfoPresentAddress, address);
                    return true;
                }
            });

            binding.presentAddressNavigationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactListener.onStateToggled(address, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the title, but a null list yields zero rows, so the title is not
        // shown either; an empty list still shows the title alone.
        return addressList == null ? 0 : addressList.size() + 1;
    }

    /**
     * Keeps the address item binding set in onCreateViewHolder; its accessors are private but
     * reachable from the enclosing adapter.
     */
    private class AddressViewHolder extends RecyclerView.ViewHolder {

        private AddressInfoItemBinding binding;

        AddressViewHolder(View itemView) {
            super(itemView);
        }

        private void setBinding(AddressInfoItemBinding binding) {
            this.binding = binding;
        }

        private AddressInfoItemBinding getBinding() {
            return binding;
        }
    }
}
