/*
 * RecyclerView adapter that lists a debtor's contacts, each row showing the relationship and a
 * mobile number. onCreateViewHolder inflates a data-binding row and stores the binding in the
 * holder. onBindViewHolder then fills it from the list item at that position. Tapping a non-empty
 * number passes it to the OnCallClickListener, if one is set.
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
import com.evtalio.onecollection.bean.MissionDetailUrgentContactorInfoBean;
import com.evtalio.onecollection.databinding.IntimateRelativeItemViewBinding;

import java.util.List;

public class IntimateRelativeAdapter extends RecyclerView.Adapter {

    private Context context;
    //TODO 这边实际用到的只是显示与借款人关系和手机号,后续扩展时切勿忘记
    private List<MissionDetailUrgentContactorInfoBean> relatives;
    /**
     * Read at tap time, so a listener set after binding still applies; while it is null, taps do
     * nothing.
     */
    private OnCallClickListener callListener;

    public IntimateRelativeAdapter(Context context, List<MissionDetailUrgentContactorInfoBean> relatives) {
        this.context = context;
        this.relatives = relatives;
    }

    public void setOnCallClickListener(OnCallClickListener listener) {
        this.callListener = listener;
    }

    /**
     * Replaces the list without notifying the adapter, so the RecyclerView shows the new rows only
     * after a notify call.
     */
    public void setRelatives(List<MissionDetailUrgentContactorInfoBean> relatives) {
        this.relatives = relatives;
    }

    /**
     * Receives the mobile number of the tapped contact.
     */
    public interface OnCallClickListener {
        void onCall(String mobile);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntimateRelativeItemViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(
                context), R.layout.intimate_relative_item_view, parent, false);
        IntimateRelativeViewHolder viewHolder = new IntimateRelativeViewHolder(
                binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntimateRelativeViewHolder intimateHolder = (IntimateRelativeViewHolder) holder;
        IntimateRelativeItemViewBinding binding = intimateHolder.getBinding();

        // Declared final so the click listener below can capture this row's contact.
        final MissionDetailUrgentContactorInfoBean relative = relatives.get(position);

        // An empty relationship or mobile clears that view. An empty mobile also removes any
        // earlier click listener.
        if (!TextUtils.isEmpty(relative.getRelationship())) {
            binding.relationshipWithDebtor.setText(relative.getRelationship());
        } else {
            binding.relationshipWithDebtor.setText(null);
        }

        if (!TextUtils.isEmpty(relative.getMobile())) {
            binding.intimateMobile.setText(relative.getMobile());
            binding.intimateMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callListener != null) {
                        callListener.onCall(relative.getMobile());
                    }
                }
            });
        } else {
            binding.intimateMobile.setText(null);
            binding.intimateMobile.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return relatives == null ? 0 : relatives.size();
    }
    /**
     * Keeps the row binding so each bind reaches the views without looking them up again.
     */
    private class IntimateRelativeViewHolder extends RecyclerView.ViewHolder {

        private IntimateRelativeItemViewBinding binding;
        IntimateRelativeViewHolder(View itemView) {
            super(itemView);
        }

        void setBinding(IntimateRelativeItemViewBinding binding) {
            this.binding = binding;
        }

        IntimateRelativeItemViewBinding getBinding() {
            return binding;
        }
    }
}
