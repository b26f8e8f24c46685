/*
 * Shows a list of debtor addresses below a title row and lets the user tick addresses whose
 * validation status is neither "0" nor "1". Position 0 is the title row, and each later position p
 * shows items.get(p - 1). The checked array is indexed by list position, so its slot 0 belongs to
 * the title row and is never set. Tapping a selectable row flips its flag and adjusts
 * selectedCount. It then calls the address listener, redraws the list and reports the new count to
 * the selection listener. getSelectedAddresses turns the ticked rows into AddressValidationBean
 * objects, and setAddresses replaces the data and clears every selection.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.AddressValidationBean;
import com.evtalio.onecollection.bean.DebtorAddressInfoBean;
import com.evtalio.onecollection.databinding.AddressValidationItemBinding;
import com.evtalio.onecollection.databinding.RepairCaseTitleBinding;
import com.evtalio.onecollection.interfaces.FinishListener;
import com.evtalio.onecollection.interfaces.RetryListener;

import java.util.ArrayList;
import java.util.List;

public class AddressValidationAdapter extends BaseListAdapter<DebtorAddressInfoBean> {

    /**
     * Receives clicks on the title row's query button. It must be set before that button can be
     * tapped, because the click handler calls it directly.
     */
    private RetryListener titleListener;
    private SelectedCountListener selectionListener; // 选中地址数量改变监听器
    /**
     * Called on every selection toggle. It runs before the list is redrawn and before
     * selectionListener hears the new count, so it must be set before any selectable row is
     * tapped.
     */
    private FinishListener addressListener;
    /**
     * Kept in step with checked by the row click handler, and reset to 0 whenever checked is
     * reallocated.
     */
    private int selectedCount; // 选中地址的数量
    /**
     * One flag per list position, title row included, so its length equals getCount(). With 3
     * addresses it has 4 slots, and slot 0 stays false.
     */
    private boolean[] checked;

    public AddressValidationAdapter(Context context, List<DebtorAddressInfoBean> list) {
        super(context, list);
        selectedCount = 0;
        // getCount() reads items, which the base constructor has already set, so the array matches
        // the list passed in.
        this.checked = new boolean[getCount()];
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectionListener(SelectedCountListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setTitleListener(RetryListener titleListener) {
        this.titleListener = titleListener;
    }
    public void setAddressListener(FinishListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Old flags would point at rows of the previous list, so every selection is dropped along with
     * it. This method does not call notifyDataSetChanged itself.
     */
    public void setAddresses(List<DebtorAddressInfoBean> data) {
        this.items = data;
        checked = new boolean[getCount()];
        selectedCount = 0;
    }

    /**
     * Item i is tested against checked[i + 1] because of the title row offset. For example, with
     * positions 2 and 3 ticked, items 1 and 2 are copied. Only id, type and address are carried
     * over.
     */
    public List<AddressValidationBean> getSelectedAddresses() {
        List<AddressValidationBean> results = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checked[i + 1]) {
                DebtorAddressInfoBean address = items.get(i);
                AddressValidationBean validationBean = new AddressValidationBean();
                validationBean.setId(address.getId());
                validationBean.setType(address.getType());
                validationBean.setAddress(address.getAddress());
                results.add(validationBean);
            }
        }
        return results;
    }

    @Override
    public int getCount() {
        // Adds one row for the title. A null list gives 0 rows, so the title row is not shown
        // either.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            RepairCaseTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.repair_case_title, parent, false);
            binding.titleName.setText("\u5730\u5740\u6709\u6548\u6027\u9a8c\u8bc1(\u53ef\u591a\u9009)");
            binding.caseChoiceQueryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleListener.onTitleClick();
                }
            });
            view = binding.getRoot();
        } else {
            AddressValidationItemBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(context), R.layout.address_validation_item, parent, false);
            // The top divider is hidden on the first address row (position 1), which sits directly
            // under the title row.
            binding.dividerLineTop.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            DebtorAddressInfoBean address = items.get(position - 1);
            String type = address.getType();
            String typeTitle = "";
            // Type codes "1", "2" and "3" each pick a label, and any other code leaves the label
            // empty. A null type throws NullPointerException in a string switch.
            switch (type) {
                case "1":
                    typeTitle = "\u8eab\u4efd\u8bc1\u5730\u5740";
                    break;
                case "2":
                    typeTitle = "\u73b0\u4f4f\u5740";
                    break;
                case "3":
                    typeTitle = "\u5de5\u4f5c\u5730\u5740";
                    break;
            }
            binding.addressTypeTitle.setText(typeTitle);
            String content = address.getAddress();
            if (content == null) {
                content = "";
            }
            binding.addressContent.setText(content);
            String validStatus = address.getValid_status();
            // Status "0" and "1" rows already have a result. They show it, use image level 2 and
            // get no click handler, so they cannot be ticked. Any other status, including null,
            // shows needIntegration and becomes selectable.
            if ("0".equals(validStatus)) {
                binding.validationResult.setVisibility(View.VISIBLE);
                binding.needIntegration.setVisibility(View.GONE);
                binding.validationResult.setText("\u65e0\u51fa\u73b0");
                binding.validationResult.setTextColor(context.getResources().getColor(R.color.colorGraySub));
                binding.validationResult.setSelected(true);
                binding.btnSelect.setImageLevel(2);
            } else if ("1".equals(validStatus)) {
                binding.validationResult.setVisibility(View.VISIBLE);
                binding.needIntegration.setVisibility(View.GONE);
                binding.validationResult.setText("\u6709\u51fa\u73b0");
                binding.validationResult.setTextColor(context.getResources().getColor(R.color.colorOrigin));
                binding.validationResult.setSelected(false);
                binding.btnSelect.setImageLevel(2);
            } else {
                binding.validationResult.setVisibility(View.GONE);
                binding.needIntegration.setVisibility(View.VISIBLE);
                binding.btnSelect.setImageLevel(1);
                // The tick is drawn from checked[position], so a toggle only becomes visible
                // through the notifyDataSetChanged call in the click handler.
                binding.btnSelect.setSelected(checked[position]);
                binding.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggle the selection of this address
                        boolean b = !checked[position];
                        // With selectedCount at 1, ticking an unticked row makes it 2, and
                        // unticking a ticked row makes it 0.
                        if (b) {
                            ++selectedCount;
                        } else {
                            --selectedCount;
                        }
                        checked[position] = b;
                        addressListener.onFinished();
                        notifyDataSetChanged();
                        selectionListener.onSelectedCountChanged(getSelectedCount());
                    }
                });
            }
            String distance = address.getDistance();
            // The distance is shown with a "km" suffix only when it is non-empty, e.g. "0.5"
            // becomes "0.5km". Otherwise the view keeps its layout text.
            if (!TextUtils.isEmpty(distance)) {
                binding.distance.setText(String.format("%skm", distance));//0.5km
            }

            view = binding.getRoot();
        }
        return view;
    }

    /**
     * 选中地址数量改变监听器
     */
    public interface SelectedCountListener {
        void onSelectedCountChanged(int count);
    }
}
