/*
 * Renders one card per DebtorImageInfoBean with the creditor name, a grid of credit application
 * images and an entry to entrust files. The image field is a semicolon-joined list that becomes
 * the grid's own DebtorPicAdapter, and grid taps open the photo viewer at the tapped index. The
 * entrust entry reports the card's creditor id through CreditorSelectListener, and whether it
 * shows depends on the creditor type given once to the constructor.
 */
package com.evtalio.onecollection.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.DebtorImageInfoBean;
import com.evtalio.onecollection.databinding.DebtorImageProtocolItemBinding;
import com.evtalio.onecollection.util.ActivityNavigator;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.PasteMenuHelper;

import java.util.List;

/**
 * 债务人图协(图片+借款协议)模块
 */

public class DebtorImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DebtorImageInfoBean> imageList;
    /**
     * Fixed for the adapter's lifetime, so the entrust-file row is shown or hidden alike on every
     * card.
     */
    private String creditorType;
    private CreditorSelectListener listener;

    public void setListener(CreditorSelectListener listener) {
        this.listener = listener;
    }

    public DebtorImageAdapter(Context context, List<DebtorImageInfoBean> imageList, String
            creditorType) {
        this.context = context;
        this.imageList = imageList;
        this.creditorType = creditorType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DebtorImageProtocolItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.debtor_image_protocol_item, parent, false);
        ImageViewHolder holder = new ImageViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DebtorImageProtocolItemBinding binding = ((ImageViewHolder) holder).getBinding();
        final DebtorImageInfoBean imageInfoBean = imageList.get(position);

        final String creditorName = imageInfoBean.getCreditor_name();//债权人名称
        // Visibility is set in both branches because recycled holders may carry a previous card's
        // state.
        if (TextUtils.isEmpty(creditorName)) {
            binding.creditorNameRl.setVisibility(View.GONE);
        } else {
            binding.creditorNameRl.setVisibility(View.VISIBLE);
            binding.creditorName.setText(creditorName);

            binding.creditorName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PasteMenuHelper.showPasteMenu(context, binding.creditorName, creditorName);
                    return true;
                }
            });
        }

        String business_apply_img = imageInfoBean.getBusiness_apply_img();//信贷业务申请影像
        if (TextUtils.isEmpty(business_apply_img)) {
            binding.debtorBusinessApplyImgRl.setVisibility(View.GONE);
        } else {
            binding.debtorBusinessApplyImgRl.setVisibility(View.VISIBLE);
            // String.split drops trailing empty pieces, so "a.jpg;b.jpg;" gives two pictures,
            // while ";a.jpg" keeps a leading empty entry.
            final String[] pictures = business_apply_img.split(";");
            // A new inner adapter is built on each bind, so a recycled card never shows the
            // previous entry's pictures.
            DebtorPicAdapter picAdapter = new DebtorPicAdapter(context, pictures);
            binding.debtorBusinessApplyImg.setAdapter(picAdapter);

            binding.debtorBusinessApplyImg.setOnItemClickListener(new AdapterView
                    .OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The photo viewer receives the whole array and the tapped index; this cast
                    // requires the adapter's context to be an Activity.
                    ActivityNavigator.openPhotoViewer((Activity) context, pictures, position);
                }
            });
            // Applied after the new adapter is set, so the height call works on this card's
            // pictures.
            ListViewUtils.setGridViewHeight(binding.debtorBusinessApplyImg);
        }

        // Attached on every bind, even when the row is hidden below; the listener must be set
        // before the entry is tapped.
        binding.entrustFileEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCreditorSelected(imageInfoBean.getCreditor_id());
            }
        });

        binding.entrustFileRl.setVisibility(!"62".equals(creditorType) && !"61".equals(creditorType)
                ? View.VISIBLE : View.GONE); //类型为62、61时不显示委托文件入口
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private DebtorImageProtocolItemBinding binding;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(DebtorImageProtocolItemBinding binding) {
            this.binding = binding;
        }

        public DebtorImageProtocolItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Implemented by the host to react to the entrust-file entry; it receives the creditor id of
     * the tapped card.
     */
    public interface CreditorSelectListener {
        void onCreditorSelected(String creditorId);
    }
}
