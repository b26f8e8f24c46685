/*
 * Shows one card of repaired debtor information: a registered address with the debtor's role at
 * the company, the company name and phone, repair dates, and an optional night-active address.
 * Helper binders hide a row's container when its value is empty and fill it otherwise. Taps become
 * item-listener calls: marking an unmarked address goes through onDataChanged, navigating to an
 * address through onStateToggled, and the query button through onTitleClick. The listener must be
 * set before the user taps.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.DebtorNightActiveAddressBean;
import com.evtalio.onecollection.bean.DebtorRepairSuccessInfoBean;
import com.evtalio.onecollection.databinding.RepairSuccessInfoBinding;
import com.evtalio.onecollection.interfaces.ItemListener;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.ToastUtils;

public class RepairSuccessAdapter extends RecyclerView.Adapter {
    private Context context;
    private DebtorRepairSuccessInfoBean repairInfo;
    private ItemListener listener;

    public RepairSuccessAdapter(Context context, DebtorRepairSuccessInfoBean repairInfo) {
        this.context = context;
        this.repairInfo = repairInfo;
    }

    /**
     * Hides the row for a null or empty timestamp. Otherwise it parses the value as a long and
     * formats it as year.month.day through DateUtils. A non-numeric value throws in Long.valueOf,
     * which is caught and shown as a toast, and the time text is left unchanged.
     */
    private void bindTime(String timestamp, ViewGroup viewGroup, TextView time) {
        if (TextUtils.isEmpty(timestamp)) {
            viewGroup.setVisibility(View.GONE);
        }
        else {
            viewGroup.setVisibility(View.VISIBLE);
            try {
                time.setText(DateUtils.formatTimestamp(Long.valueOf(timestamp), "yyyy.MM.dd"));
            } catch (Exception e) {
                ToastUtils.showToast(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Maps an address status to a label, color and clickability. "1" gives the valid label in the
     * origin color, and "-1" gives the invalid label in gray, not clickable. Anything else, null
     * included, gives the mark label in the normal color.
     */
    private void bindStatus(String status, TextView markText) {
        String markResult;
        int markColor;
        boolean markClickable = true;
        if ("1".equals(status)) {
            markResult = "有效";
            markColor = R.color.colorOrigin;
        } else if ("-1".equals(status)) {
            markResult = "无效";
            markColor = R.color.colorGraySub;
            markClickable = false;
        } else {
            markResult = "标记";
            markColor = R.color.colorNormal;
        }
        markText.setText(markResult);
        markText.setTextColor(context.getResources().getColor(markColor));
        markText.setClickable(markClickable);
    }

    private void bindText(String text, ViewGroup viewGroup, TextView textView) {
        if (TextUtils.isEmpty(text)) {
            viewGroup.setVisibility(View.GONE);
        }
        else {
            viewGroup.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        // Always a single card, with everything read from the one bean.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RepairSuccessInfoBinding binding = ((RepairSuccessHolder) holder).binding;

        final String address = repairInfo.getAddress();
        // With no address, the whole registered-address block is hidden, including role, mark and
        // navigation. The company, phone and repair-time rows below are bound either way.
        if (TextUtils.isEmpty(address)) {
            binding.debtorInfoRegisterAddressRl.setVisibility(View.GONE);
        }
        else {
            binding.debtorInfoRegisterAddressRl.setVisibility(View.VISIBLE);
            binding.debtorInfoRegisterAddress.setText(address);

            String companyPosition = repairInfo.getPosition();
            // A null position hides the role label. Codes 1 to 5 map to employee, legal
            // representative, senior executive, shareholder and other.
            if (companyPosition == null) {
                binding.identityInCompany.setVisibility(View.GONE);
            }
            else {
                binding.identityInCompany.setVisibility(View.VISIBLE);
                String positionType = "";
                switch (companyPosition) {
                    case "1":
                        positionType = "雇员";
                        break;
                    case "2":
                        positionType = "法人";
                        break;
                    case "3":
                        positionType = "高管";
                        break;
                    case "4":
                        positionType = "股东";
                        break;
                    case "5":
                        positionType = "其它";
                        break;
                    default:
                        // An unknown code hides the label, and setText below still runs and writes
                        // an empty string.
                        binding.identityInCompany.setVisibility(View.GONE);
                        break;
                }
                binding.identityInCompany.setText(positionType);
            }
            String status = repairInfo.getAddress_status();
            // bindStatus runs before any listener is attached. For "-1" no listener is added here,
            // so the mark stays not clickable.
            bindStatus(status, binding.repairInfoRegisterAddressMark);
            // Only an address not yet marked valid or invalid gets a click handler. It reports
            // mark 1, position -1, the bean id and value "4"; the night address below uses -2 and
            // "5" instead.
            if (!"-1".equals(status) && !"1".equals(status)) {
                binding.repairInfoRegisterAddressMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onDataChanged(1, -1, repairInfo.getId(), "4");
                    }
                });
            }
            // The navigation button and the address text both call onStateToggled with the address
            // and true.
            binding.registerAddressNavigationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStateToggled(address, true);
                }
            });

            binding.debtorInfoRegisterAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onStateToggled(address, true);
                }
            });
        }
        bindText(repairInfo.getCompany_name(), binding.registerCompanyNameRl, binding.registerCompanyName);
        bindText(repairInfo.getMobile(), binding.registerCompanyPhoneRl, binding.registerCompanyPhone);
        bindTime(repairInfo.getRepair_time(), binding.repairRegisterAddressSuccessTimeRl, binding.repairRegisterAddressSuccessTime);

        // A null night-active address hides the whole night container, including its repair time
        // and the query button.
        final DebtorNightActiveAddressBean nightActiveAddress = repairInfo.getDebtor_active_address();
        if (nightActiveAddress == null) {
            binding.nightActiveAddressContainer.setVisibility(View.GONE);
        }
        else {
            binding.nightActiveAddressContainer.setVisibility(View.VISIBLE);
            // An empty night address hides only its own row; the container, its repair time and
            // the query button stay visible.
            if (TextUtils.isEmpty(nightActiveAddress.getAddress())) {
                binding.debtorActiveInNightAddressRl.setVisibility(View.GONE);
            }
            else {
                binding.debtorActiveInNightAddressRl.setVisibility(View.VISIBLE);
                binding.debtorActiveInNightAddress.setText(nightActiveAddress.getAddress());
                String status = nightActiveAddress.getAddress_status();
                bindStatus(status, binding.debtorActiveInNightAddressMark);
                if (!"-1".equals(status) && !"1".equals(status)) {
                    binding.debtorActiveInNightAddressMark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The id is read from the bean at tap time, not captured at bind time.
                            listener.onDataChanged(1, -2, repairInfo.getDebtor_active_address().getId(), "5");
                        }
                    });
                }
                binding.debtorActiveInNightAddressNavigationBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStateToggled(nightActiveAddress.getAddress(), true);
                    }
                });

                binding.debtorActiveInNightAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onStateToggled(nightActiveAddress.getAddress(), true);
                    }
                });
            }

            bindTime(nightActiveAddress.getRepair_time(), binding.repairNightAddressSuccessTimeRl, binding.repairNightAddressSuccessTime);

            // The query button is wired only when a night-active address object exists.
            binding.repairSuccessInfoQueryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTitleClick();
                }
            });
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is stored on the holder so onBindViewHolder can reach every view by id
        // without lookups.
        RepairSuccessInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.repair_success_info_view, parent, false);
        RepairSuccessHolder holder = new RepairSuccessHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    private class RepairSuccessHolder extends RecyclerView.ViewHolder {
        RepairSuccessInfoBinding binding;
        RepairSuccessHolder(View itemView) {
            super(itemView);
        }
    }
}
