/*
 * Shows collection records in a RecyclerView: rows from records come first, then rows from
 * extraRecords, with an "other collector" title shown on the first extra row. When noData is true
 * the adapter reports a single item, builds an empty-state holder and binds nothing into it;
 * noData is fixed at construction. onCreateViewHolder picks the holder type from noData alone, not
 * from viewType. Each bound row derives its sections from bean fields: the result code picks the
 * result label and whether the settlement amount or promised date appears, images feed a nested
 * grid whose taps go to the MultiSelectListener, and dial or visit data fill a shared address and
 * situation pair.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.CollectionRecordBean;
import com.evtalio.onecollection.bean.ImageInfoBean;
import com.evtalio.onecollection.interfaces.MultiSelectListener;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.TextFormatUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 催收记录单列表适配器
 */

public class CollectionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Filled by initResultCodes with five codes in the constructor.
     */
    private List<String> resultCodes;
    /**
     * Records shown first; a null list counts as zero rows.
     */
    private List<CollectionRecordBean> records;
    /**
     * Records appended after the first list under the other-collector title; a null list counts as
     * zero rows.
     */
    private List<CollectionRecordBean> extraRecords;
    private boolean noData;

    /**
     * Receives image taps; it must be set before any evidence image is tapped, since the grid
     * handler calls it directly.
     */
    private MultiSelectListener itemClickListener;

    public CollectionRecordAdapter(Context context, List<CollectionRecordBean> records, List<CollectionRecordBean> extraRecords, boolean noData) {
        this.context = context;
        this.records = records;
        this.extraRecords = extraRecords;
        this.noData = noData;
        initResultCodes();
    }

    private void initResultCodes() {
        resultCodes = new ArrayList<>();
        //装入数据
        resultCodes.add("1");
        resultCodes.add("2");
        resultCodes.add("92");
        resultCodes.add("93");
        resultCodes.add("94");
    }


    @Override
    public int getItemCount() {
        // The ternary binds looser than +, so without noData the count is both sizes added, e.g. 3
        // records and 2 extra give 5; with noData it is always 1.
        return noData ? 1 : (records == null ? 0 : records.size()) +
                (extraRecords == null ? 0 : extraRecords.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (!noData) {
            final RecordViewHolder holder = (RecordViewHolder) holder1;
            // length marks where extraRecords begin: with 3 records, position 3 is extraRecords[0]
            // and is the one row that hides the divider and shows the title.
            int length = records == null ? 0 : records.size();
            if (position == length) {
                holder.dividerLine.setVisibility(View.GONE);
                holder.otherCollectorTitle.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
                holder.otherCollectorTitle.setVisibility(View.GONE);
            }
            final CollectionRecordBean bean;
            // Positions at or past length map into extraRecords by subtracting length.
            if (position >= length) {
                bean = extraRecords.get(position - length);
            } else {
                bean = records.get(position);
            }
            // ico
            Glide.with(context).load(bean.getHead_img())
                    .placeholder(R.drawable.ic_my_head).error(R.drawable.ic_my_head)
                    .into(holder.headIcon);
            String collection_staff_name = bean.getCollection_staff_name();
            if (TextUtils.isEmpty(collection_staff_name)) {
                collection_staff_name = "催收员";
            }
            // 催收员名字
            holder.collectorName.setText(collection_staff_name);
            // 创建时间
            String create_time = bean.getCreate_time();
            if (!TextUtils.isEmpty(create_time)) {
                holder.createTime.setText(DateUtils.formatTimestamp(Long.valueOf(create_time),
                        "yyyy.MM.dd  HH:mm"));
            } else {
                holder.createTime.setText("");
            }
            // "0" means an on-site visit; any other value, including null, is shown as a phone
            // collection.
            String collection_way = "0".equals(bean.getCollection_way()) ? "上门催收" : "电话催收";
            holder.collectionWay.setText(collection_way);
            String result = bean.getResult();
            if (!TextUtils.isEmpty(result)) {
                String results = "";
                // Integer.valueOf throws on a non-numeric result; codes outside the listed ones
                // set an empty label.
                switch (Integer.valueOf(result)) {
                    case 2:
                        results = "承诺还款";
                        break;
                    case 1:
                        results = "继续跟进";
                        break;
                    case 40:
                    case 41:
                    case 42:
                        results = "已有还款";
                        break;
                    case 92:
                    case 93:
                    case 94:
                        results = "申请减免";
                        break;
                }
                holder.collectionResult.setText(results);
            }

            // Any result starting with "9" (92, 93, 94 in the label switch) shows the settlement
            // amount, formatted with the "#,###.00" pattern and a currency suffix.
            if (result != null && result.startsWith("9")) {
                holder.paybackAmountLayout.setVisibility(View.VISIBLE);
                String settlement_amount = bean.getSettlement_amount();
                holder.paybackAmountTitle.setText("结清金额");
                if (!TextUtils.isEmpty(settlement_amount)) {
                    holder.paybackAmount.setText(TextFormatUtil.formatAmount(settlement_amount, "#,###.00") + "元");
                }
            } else {
                holder.paybackAmountLayout.setVisibility(View.GONE);
            }

            // Only result "2" shows the promised repayment date, which must be a numeric timestamp
            // string.
            if ("2".equals(result)) {
                holder.paybackTimeLayout.setVisibility(View.VISIBLE);
                if (bean.getPromise_refund_date() != null) {
                    holder.paybackTime.setText(DateUtils.formatTimestamp(Long.valueOf(bean.getPromise_refund_date()),
                            "yyyy.MM.dd  HH:mm"));
                }
            } else {
                holder.paybackTimeLayout.setVisibility(View.GONE);
            }

            String remark = bean.getRemark();
            if (!TextUtils.isEmpty(remark)) {
                holder.remarkLayout.setVisibility(View.VISIBLE);
                holder.remark.setText(remark);
            } else {
                holder.remarkLayout.setVisibility(View.GONE);
            }
            List<ImageInfoBean> imgs = bean.getImgs();
            // Image urls are copied into an array so the grid adapter and the click handler share
            // the same list; a new grid adapter is built on each bind.
            if (imgs != null && imgs.size() != 0) {
                final String[] imageUrls = new String[imgs.size()];
                int size = imgs.size();
                for (int i = 0; i < size; i++) {
                    imageUrls[i] = imgs.get(i).getImg();
                }
                holder.evidenceImagesLayout.setVisibility(View.VISIBLE);
                DebtorPicAdapter adapter = new DebtorPicAdapter(
                        context, imageUrls);
                holder.evidenceImages.setAdapter(adapter);
                ListViewUtils.setGridViewHeight(holder.evidenceImages);
                holder.evidenceImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Passes the whole url array and the tapped index so the listener can show
                        // the full set starting at that image.
                        itemClickListener.onItemsSelected(imageUrls, i);
                    }
                });
            } else {
                holder.evidenceImagesLayout.setVisibility(View.GONE);
            }

            // With neither a dial number nor a visit address both sections are hidden; if both are
            // set the visit block runs second and overwrites the titles and texts, so visit data
            // is what shows.
            if (TextUtils.isEmpty(bean.getDial_mobile()) && TextUtils.isEmpty(bean.getVisit_address())) {
                holder.visitAddressLayout.setVisibility(View.GONE);
                holder.visitSituationLayout.setVisibility(View.GONE);
            } else {
                holder.visitAddressLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getDial_mobile())) {
                    holder.visitAddress.setText(bean.getDial_mobile());
                    holder.visitAddressTitle.setText("拨打号码");
                    if (!TextUtils.isEmpty(bean.getDial_mobile_condition())) {
                        holder.visitSituation.setText(bean.getDial_mobile_condition());
                        holder.visitSituationTitle.setText("拨打情况");
                        holder.visitSituationLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.visitSituationLayout.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(bean.getVisit_address())) {
                    holder.visitAddress.setText(bean.getVisit_address());
                    holder.visitAddressTitle.setText("外访地址");
                    if (!TextUtils.isEmpty(bean.getVisit_address_condition())) {
                        holder.visitSituation.setText(bean.getVisit_address_condition());
                        holder.visitSituationTitle.setText("外访情况");
                        holder.visitSituationLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.visitSituationLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public void setItemClickListener(MultiSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The holder type depends only on noData, matching the single empty item that getItemCount
        // reports in that case.
        if (noData) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_view_for_cr, parent, false);
            holder = new NoDataViewHolder(emptyView);
        } else {
            View recordView = LayoutInflater.from(context).inflate(R.layout.collection_record_item, parent, false);
            holder = new RecordViewHolder(recordView);
        }
        return holder;
    }

    private class NoDataViewHolder extends RecyclerView.ViewHolder {
        NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches every view of collection_record_item once so onBindViewHolder only sets text and
     * visibility.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {
        View dividerLine;
        CircleImageView headIcon;
        TextView collectorName, createTime, collectionWay, collectionResult, paybackAmountTitle, paybackAmount,
                paybackTime, remark, visitAddress, visitAddressTitle, visitSituation, visitSituationTitle, otherCollectorTitle;
        RelativeLayout paybackAmountLayout, paybackTimeLayout, remarkLayout, evidenceImagesLayout, visitAddressLayout, visitSituationLayout;
        GridView evidenceImages;

        RecordViewHolder(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.divider_line);
            headIcon = itemView.findViewById(R.id.head_icon);
            collectorName = itemView.findViewById(R.id.collector_name);
            createTime = itemView.findViewById(R.id.create_time);
            collectionWay = itemView.findViewById(R.id.collection_way_right);
            collectionResult = itemView.findViewById(R.id.collection_result_right);
            paybackAmountLayout = itemView.findViewById(R.id.payback_mount_rl);
            paybackAmountTitle = itemView.findViewById(R.id.payback_mount);
            paybackAmount = itemView.findViewById(R.id.payback_mount_right);
            paybackTimeLayout = itemView.findViewById(R.id.payback_time_rl);
            paybackTime = itemView.findViewById(R.id.payback_time_right);
            remarkLayout = itemView.findViewById(R.id.remark_rl);
            remark = itemView.findViewById(R.id.remark_right);
            evidenceImages = itemView.findViewById(R.id.refund_evidence_imgs);
            evidenceImagesLayout = itemView.findViewById(R.id.refund_evidence_imgs_rl);
            visitAddressLayout = itemView.findViewById(R.id.collection_visit_address_rl);
            visitAddressTitle = itemView.findViewById(R.id.collection_visit_address);
            visitAddress = itemView.findViewById(R.id.collection_visit_address_right);
            visitSituationLayout = itemView.findViewById(R.id.collection_visit_situation_rl);
            visitSituation = itemView.findViewById(R.id.collection_visit_situation_right);
            visitSituationTitle = itemView.findViewById(R.id.collection_visit_situation);
            otherCollectorTitle = itemView.findViewById(R.id.other_collector_collection_title);
        }
    }

}
