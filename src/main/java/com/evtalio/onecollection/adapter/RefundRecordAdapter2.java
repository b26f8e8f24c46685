/*
 * Lists refund records below a summary header in a RecyclerView, or shows only a placeholder when
 * built in empty mode. Position 0 is the header with the submitted total, and each later position
 * p shows records.get(p - 1). getItemViewType tags these -1 and -2 so that onCreateViewHolder
 * inflates the matching layout. Each optional field of a record is shown or hidden on its own, and
 * a missing value hides its whole row layout rather than leaving a blank line. Evidence images
 * load into a nested grid, whose taps pass the full URL array and the tapped index to the image
 * click listener.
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

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.AlreadyRefundCollectionRecordBean;
import com.evtalio.onecollection.bean.ImageInfoBean;
import com.evtalio.onecollection.interfaces.MultiSelectListener;
import com.evtalio.onecollection.util.DateUtils;
import com.evtalio.onecollection.util.ListViewUtils;
import com.evtalio.onecollection.util.TextFormatUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RefundRecordAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Fixed at construction. When true, every holder is a placeholder and binding does nothing.
     */
    private boolean emptyMode;

    private List<AlreadyRefundCollectionRecordBean> records;
    private String totalAmount;
    private MultiSelectListener imageClickListener;
    private List<String> refundTypeCodes;

    public RefundRecordAdapter2(Context context, List<AlreadyRefundCollectionRecordBean> data, String
            totalAmount, boolean emptyMode) {
        super();
        this.emptyMode = emptyMode;
        this.context = context;
        this.records = data;
        this.totalAmount = totalAmount;
        initRefundTypes();
    }

    private void initRefundTypes() {
        refundTypeCodes = new ArrayList<>();
        refundTypeCodes.add("1");
        refundTypeCodes.add("2");
        refundTypeCodes.add("92");
        refundTypeCodes.add("93");
        refundTypeCodes.add("94");
    }

    @Override
    public int getItemCount() {//显示是records 的长度+1
        // There is always at least one row: the header, or the placeholder in empty mode when
        // records is null. With 4 records this returns 5.
        return records == null ? 1 : records.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In empty mode nothing is bound, because the placeholder text is already set in
        // onCreateViewHolder.
        if (!emptyMode) {
            if (position == 0) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.amountTitle.setText("\u63d0\u4ea4\u8fd8\u6b3e\u603b\u989d:");
                headerViewHolder.amountValue.setText(TextFormatUtil.formatAmount(totalAmount, "#,###.00"));
            } else {
                RecordViewHolder transformHolder = (RecordViewHolder) holder;
                // Record rows are offset by one for the header, so position 1 shows
                // records.get(0).
                AlreadyRefundCollectionRecordBean recordBean = records.get(position - 1);

                // Glide loads the avatar asynchronously. It shows the default head drawable while
                // loading and also when loading fails.
                com.bumptech.glide.Glide.with(context)
                            .load(recordBean.getHead_img())
                            .placeholder(R.drawable.ic_my_head)
                            .error(R.drawable.ic_my_head)
                            .into(transformHolder.headIcon);
                String staffName = recordBean.getCollection_staff_name();
                // An empty or null staff name falls back to a fixed label.
                if (TextUtils.isEmpty(staffName)) {
                    staffName = "\u50ac\u6536\u5458";
                }
                transformHolder.collectorName.setText(staffName);
                String create_time = recordBean.getCreate_time();
                // The create time is a millisecond timestamp string parsed by Long.valueOf. An
                // empty value clears the text so a recycled holder does not keep the previous
                // record's time.
                if (!TextUtils.isEmpty(create_time)) {
                    transformHolder.createTime.setText(DateUtils.formatTimestamp(Long.valueOf(create_time), "yyyy.MM.dd  HH:mm"));
                } else {
                    transformHolder.createTime.setText("");
                }
                String creditor_name = recordBean.getCreditor_name();
                if (creditor_name == null) {
                    creditor_name = "";
                }
                //债权人
                transformHolder.creditorName.setText(creditor_name);
                String refundWay = recordBean.getRefund_way();
                // An empty code hides the whole refund-way row. Codes "0", "1" and "2" pick
                // labels, and any other code shows the row with empty text.
                if (TextUtils.isEmpty(refundWay)) {
                    transformHolder.refundWayLayout.setVisibility(View.GONE);
                } else {
                    transformHolder.refundWayLayout.setVisibility(View.VISIBLE);
                    String refundWay2 = "";
                    switch (refundWay) {
                        case "0":
                            refundWay2 = "\u7ebf\u4e0a\u8fd8\u6b3e";
                            break;
                        case "1":
                            refundWay2 = "\u7ebf\u4e0b\u8fd8\u6b3e";
                            break;
                        case "2":
                            refundWay2 = "\u7ebf\u4e0b\u8fd8\u6b3e\u5e73\u8d26";
                            break;
                    }
                    transformHolder.refundWayText.setText(refundWay2);
                }
                //提交还款金额
                String refund_amount = recordBean.getRefund_amount();
                // null becomes an empty string before formatting. The currency suffix is appended
                // in every case.
                if (refund_amount == null) {
                    refund_amount = "";
                }
                transformHolder.submitAmount.setText(TextFormatUtil.formatAmount(refund_amount, "#,###.00") + "\u5143");

                String refund_time = recordBean.getRefund_time();//还款时间
                // Only null hides this row. Any other value goes to Long.valueOf, so it must be a
                // numeric timestamp string.
                if (refund_time == null) {
                    transformHolder.paybackTimeLayout.setVisibility(View.GONE);
                } else {
                    transformHolder.paybackTimeLayout.setVisibility(View.VISIBLE);//还款时间
                    transformHolder.paybackTime.setText(DateUtils.formatTimestamp(Long.valueOf(refund_time), "yyyy.MM.dd" +
                            "  HH:mm"));
                }
                String refundEvidenceImgs[];
                List<ImageInfoBean> imgs = recordBean.getImgs();
                // The URLs are copied into an array in list order, so a tap at grid position i
                // refers to refundEvidenceImgs[i].
                if (imgs == null || imgs.size() == 0) {//没有证据图片
                    transformHolder.evidenceLayout.setVisibility(View.GONE);
                } else {//有证据图片
                    refundEvidenceImgs = new String[imgs.size()];//生成还款图片的链接数组
                    int size = imgs.size();
                    for (int i = 0; i < size; i++) {
                        refundEvidenceImgs[i] = imgs.get(i).getImg();
                    }
                    transformHolder.evidenceLayout.setVisibility(View.VISIBLE);
                    transformHolder.evidenceGrid.setVisibility(View.VISIBLE);
                    // Each bind creates a new grid adapter. The grid height is set only after the
                    // adapter is attached, so the helper sees the new images.
                    DebtorPicAdapter debtorPicAdapter = new DebtorPicAdapter(context, refundEvidenceImgs);
                    transformHolder.evidenceGrid.setAdapter(debtorPicAdapter);
                    ListViewUtils.setGridViewHeight(transformHolder.evidenceGrid);
                    transformHolder.evidenceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // This position is the tapped grid cell, not the adapter position it
                            // shadows. imageClickListener must be set before any image is tapped.
                            imageClickListener.onItemsSelected(refundEvidenceImgs, position);
                        }
                    });
                }
                String bankCardNum = recordBean.getBank_card();
                // The bank card row is hidden for refund way "0" or when there is no card number.
                if ("0".equals(refundWay) || bankCardNum == null) {
                    transformHolder.bankNumberLayout.setVisibility(View.GONE);
                } else {
                    transformHolder.bankNumberLayout.setVisibility(View.VISIBLE);
                    transformHolder.bankNumberText.setText(bankCardNum);
                }
                if (TextUtils.isEmpty(recordBean.getPay_money_way())) {
                    transformHolder.paybackWayLayout.setVisibility(View.GONE);
                } else {
                    transformHolder.paybackWayLayout.setVisibility(View.VISIBLE);
                    String pay_money_way = "";
                    // Codes "0" and "1" get labels, and any other non-empty code shows the row
                    // with empty text.
                    if ("0".equals(recordBean.getPay_money_way())) {
                        pay_money_way = "\u8f6c\u8d26";
                    } else if ("1".equals(recordBean.getPay_money_way())) {
                        pay_money_way = "\u73b0\u91d1\u6c47\u6b3e";
                    }
                    transformHolder.paybackWayText.setText(pay_money_way);
                }
                // This row and the remark and paying-bank rows below follow one rule: an empty or
                // null value hides the row, otherwise the raw text is shown.
                if (TextUtils.isEmpty(recordBean.getPay_money_name())) {
                    transformHolder.paybackNameLayout.setVisibility(View.GONE);
                } else {
                    transformHolder.paybackNameLayout.setVisibility(View.VISIBLE);
                    transformHolder.paybackNameText.setText(recordBean.getPay_money_name());
                }
                if (TextUtils.isEmpty(recordBean.getRemark())) {
                    transformHolder.remarkLayout.setVisibility(View.GONE);
                } else {
                    transformHolder.remarkLayout.setVisibility(View.VISIBLE);
                    transformHolder.remarkText.setText(recordBean.getRemark());
                }
                if (TextUtils.isEmpty(recordBean.getPay_money_bank())) {
                    transformHolder.payMoneyBankLayout.setVisibility(View.GONE);
                } else {//转账银行
                    transformHolder.payMoneyBankLayout.setVisibility(View.VISIBLE);
                    transformHolder.payMoneyBankText.setText(recordBean.getPay_money_bank());
                }

            }
        }
    }

    public void setImageClickListener(MultiSelectListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // -1: header, -2: record
        return position == 0 ? -1 : -2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than -1 or -2, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder result = null;
        if (emptyMode) {
            View view = LayoutInflater.from(context).inflate(R.layout.no_data_view_for_cr, parent, false);
            TextView tipText = view.findViewById(R.id.no_data_tip);
            tipText.setText("\u6682\u65e0\u50ac\u56de\u8bb0\u5f55");
            return new EmptyViewHolder(view);
        } else {
            if (viewType == -2) {
                //主要用于配合parent来参与LayoutParams由xml创建view
                View view = LayoutInflater.from(context).inflate(R.layout.already_refund_collection_record_item, parent,
                        false);
                result = new RecordViewHolder(view);
            } else if (viewType == -1) {
                View view = LayoutInflater.from(context).inflate(R.layout.already_refund_collection_record_header,
                        parent, false);
                result = new HeaderViewHolder(view);
            }
            return result;
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding the header does not search the view tree.
         */
        TextView amountTitle, amountValue;

        HeaderViewHolder(View itemView) {
            super(itemView);
            amountTitle = itemView.findViewById(R.id.actual_refund_amount_title);
            amountValue = itemView.findViewById(R.id.actual_refund_amount);
        }
    }

    private class RecordViewHolder extends RecyclerView.ViewHolder {

        View dividerLine;
        CircleImageView headIcon;
        TextView collectorName, createTime, creditorName, paybackTime, paybackWayText, refundWayText,
                    submitAmount, remarkText, paybackNameText, bankNumberText, payMoneyBankText;
        RelativeLayout bankNumberLayout, evidenceLayout, paybackTimeLayout, paybackWayLayout,
                    paybackNameLayout, remarkLayout, refundWayLayout, payMoneyBankLayout;
        GridView evidenceGrid;

        /**
         * Every view lookup happens once, when the holder is created, and later binds reuse these
         * fields.
         */
        RecordViewHolder(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.divider_line);
            headIcon = itemView.findViewById(R.id.head_icon);
            collectorName = itemView.findViewById(R.id.collector_name);
            createTime = itemView.findViewById(R.id.create_time);
            creditorName = itemView.findViewById(R.id.creditor_name_content);
            refundWayText = itemView.findViewById(R.id.refund_way_content);
            refundWayLayout = itemView.findViewById(R.id.refund_way_rl);
            submitAmount = itemView.findViewById(R.id.submit_amount_content);
            paybackTime = itemView.findViewById(R.id.payback_time_content);
            bankNumberLayout = itemView.findViewById(R.id.bank_number_last_four_rl);
            paybackTimeLayout = itemView.findViewById(R.id.payback_time_rl);
            bankNumberText = itemView.findViewById(R.id.bank_number_content);
            evidenceLayout = itemView.findViewById(R.id.refund_evidence_imgs_rl);
            evidenceGrid = itemView.findViewById(R.id.refund_evidence_imgs);
            paybackWayText = itemView.findViewById(R.id.payback_way_content);
            paybackWayLayout = itemView.findViewById(R.id.payback_way_rl);
            paybackNameText = itemView.findViewById(R.id.payback_name_content);
            paybackNameLayout = itemView.findViewById(R.id.payback_name_rl);
            remarkText = itemView.findViewById(R.id.remark_content);
            remarkLayout = itemView.findViewById(R.id.remark_rl);
            payMoneyBankText = itemView.findViewById(R.id.pay_money_bank);
            payMoneyBankLayout = itemView.findViewById(R.id.pay_money_bank_rl);
        }
    }
}
