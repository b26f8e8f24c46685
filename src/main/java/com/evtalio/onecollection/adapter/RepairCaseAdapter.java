/*
 * List adapter for repair options. Position 0 is a title row and each RepairCaseBean follows it,
 * so item rows read items at position - 1. getItemViewType picks the layout: 0 for the title, 1
 * for items with status "1", 2 for the rest. getView inflates a fresh data-binding layout of that
 * type on every call and ignores convertView. Type 1 rows show their repair state or point cost,
 * and selectedPosition marks the chosen one.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.RepairCaseBean;
import com.evtalio.onecollection.databinding.RepairCaseAccessibleBinding;
import com.evtalio.onecollection.databinding.RepairCaseInaccessibleBinding;
import com.evtalio.onecollection.databinding.RepairCaseTitleBinding;

import java.util.List;

public class RepairCaseAdapter extends BaseListAdapter<RepairCaseBean> {

    /**
     * A list position that counts the title row, so item i sits at position i + 1. The initial 0
     * is the title itself, so no item starts selected.
     */
    private int selectedPosition;
    private OnTitleClickListener titleClickListener;

    public RepairCaseAdapter(Context context, List<RepairCaseBean> caseBeen) {
        super(context, caseBeen);
        selectedPosition = 0;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * 设置标题点击事件
     */
    public void setTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }

    @Override
    public int getCount() {
        //多一个标题
        if (items == null) {
            // With no items only the title row exists, so neither getItemViewType nor getView
            // reads items.
            return 1;
        }
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // For example, position 3 reads items[2]. Any status other than "1", null included, gives
        // type 2.
        return "1".equals(items.get(position - 1).getStatus()) ? 1 : 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RepairCaseBean currentItem;
        View view = null;
        switch (getItemViewType(position)) {
            case 0:
                RepairCaseTitleBinding binding = DataBindingUtil.inflate(LayoutInflater
                        .from(context), R.layout.repair_case_title, parent, false);
                binding
                    .caseChoiceQueryBtn
                    .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it must be set before the title
                        // button is tapped.
                        titleClickListener.onTitleClick();
                    }
                });
                view = binding.getRoot();
                break;
            case 1:
                RepairCaseAccessibleBinding accessibleBinding = DataBindingUtil.inflate(LayoutInflater
                        .from(context), R.layout.repair_case_accessible, parent, false);
                currentItem = items.get(position-1); //-1 因为需要减去标题项
                String code = currentItem.getDesc();
                accessibleBinding.caseTitle.setText(code);
                String value = currentItem.getValue();
                String statue = currentItem.getRepair_status();
                // repair_status 1 shows as repaired with image level 3, and 0 as in progress with
                // level 2. Any other value shows the point cost with level 1, and only this state
                // can show as selected.
                if ("1".equals(statue)) {
                    accessibleBinding.caseValue.setText("已修复成功");
                    accessibleBinding.caseValue.setTextColor(context.getResources()
                            .getColor(R.color.colorOrigin));
                    accessibleBinding.caseStatusIv.setImageLevel(3);
                } else if ("0".equals(statue)) {
                    accessibleBinding.caseValue.setText("修复中");
                    accessibleBinding.caseValue.setTextColor(context.getResources()
                            .getColor(R.color.colorOrigin));
                    accessibleBinding.caseStatusIv.setImageLevel(2);
                } else {
                    accessibleBinding.caseValue.setText(value + "积分");
                    accessibleBinding.caseValue.setTextColor(context.getResources()
                            .getColor(R.color.colorOrigin));
                    accessibleBinding.caseStatusIv.setSelected(position == selectedPosition);
                    accessibleBinding.caseStatusIv.setImageLevel(1);
                }
                view = accessibleBinding.getRoot();
                break;
            case 2:
                // Type 2 rows show only the description.
                RepairCaseInaccessibleBinding inaccessibleBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.repair_case_inaccessible, parent, false);
                currentItem = items.get(position-1);
                String titleDesc = currentItem.getDesc();
                inaccessibleBinding.caseTitle.setText(titleDesc);
                view = inaccessibleBinding.getRoot();
                break;
        }
        return view;
    }
}
