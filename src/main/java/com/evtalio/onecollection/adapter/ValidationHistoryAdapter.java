/*
 * Shows validation history records as a plain list, one row per record with no header. Rows reuse
 * convertView, with the data binding stored as the view's tag. Every field is therefore set on
 * each bind, including empty text for missing values, to clear what a recycled row held. The title
 * text depends on the record type.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.ValidationRecordHistoryBean;
import com.evtalio.onecollection.databinding.ValidationHistoryItemBinding;

import java.util.List;

public class ValidationHistoryAdapter extends BaseListAdapter<ValidationRecordHistoryBean> {

    public ValidationHistoryAdapter(Context context, List<ValidationRecordHistoryBean> list) {
        super(context, list);
    }

    /**
     * Replaces the list without notifying, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setData(List<ValidationRecordHistoryBean> data) {
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValidationHistoryItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.validation_history_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            // The cast relies on every convertView having been created and tagged by this method.
            binding = (ValidationHistoryItemBinding) convertView.getTag();
        }

        // The first row has no divider above it.
        binding.dividerLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ValidationRecordHistoryBean record = items.get(position);
        String result = record.getResult();
        // A missing result is set to an empty string so that a recycled row does not keep the
        // previous record's text.
        if (!TextUtils.isEmpty(result)) {
            binding.validationResultContent.setText(result);
        } else {
            binding.validationResultContent.setText("");
        }
        String createTime = record.getCreate_time();
        if (!TextUtils.isEmpty(createTime)) {
            binding.createTime.setText(createTime);
        } else {
            binding.createTime.setText("");
        }
        // Type "2" picks one title, and any other type, including null, picks the other. Calling
        // equals on the literal makes a null type safe.
        String validationResultTitle = "2".equals(record.getType()) ? "\u8d2d\u4e70\u6210\u529f" : "\u9a8c\u8bc1\u7ed3\u679c";
        binding.validationResultTitle.setText(validationResultTitle);

        return convertView;
    }
}
