/*
 * Renders a repayment ranking of collectors from RefundRankBean items in list order, so a row's
 * rank comes from its position alone. The top three rows show a medal image in place of the
 * number. Every row loads the collector's avatar with Glide, using the default head drawable as
 * placeholder and error image, so a missing or failed URL still shows an icon. Each row also fills
 * the repaid total and four counts and blanks any field that is empty. Views are looked up once
 * per inflated row and cached in a RankViewHolder tag.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.RefundRankBean;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class RefundRankAdapter extends BaseListAdapter<RefundRankBean> {

    public RefundRankAdapter(Context context, List<RefundRankBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        RankViewHolder viewHolder;
        // Inflate and cache only when no recycled row is offered; otherwise reuse the holder from
        // the tag.
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.refund_rank_list_item, parent, false);
            viewHolder = new RankViewHolder();
            viewHolder.rankView = rowView.findViewById(R.id.rank_tv);
            viewHolder.rankIconView = (ImageView) rowView
                    .findViewById(R.id.rank_iv);
            viewHolder.collectorImageView = (ImageView) rowView
                    .findViewById(R.id.collector_image);
            viewHolder.collectorNameView = (TextView) rowView
                    .findViewById(R.id.rank_collector_name);
            viewHolder.refundTotalView = (TextView) rowView
                    .findViewById(R.id.collector_refund_total);
            viewHolder.entrustNumView = (TextView) rowView
                    .findViewById(R.id.collector_entrust_num);
            viewHolder.recordNumView = (TextView) rowView
                    .findViewById(R.id.collector_record_num);
            viewHolder.followDebtorNumView = (TextView) rowView
                    .findViewById(R.id.collector_follow_debtor_num);
            viewHolder.refundDebtorNumView = (TextView) rowView
                    .findViewById(R.id.collector_refund_debtor_num);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (RankViewHolder) rowView.getTag();
        }

        /* item数据格式化 */
        RefundRankBean refundRankBean = items.get(position);
        // Positions 0, 1 and 2 hide the number and show the gold, silver and copper drawables,
        // decoded from resources on each bind; other positions show the 1-based rank, e.g.
        // position 3 shows "4". Both visibilities are set in every branch because a recycled row
        // may come from the other case.
        if (position == 0) {
            viewHolder.rankView.setVisibility(View.GONE);
            viewHolder.rankIconView.setVisibility(View.VISIBLE);
            viewHolder.rankIconView.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.ic_gold));
        } else if (position == 1) {
            viewHolder.rankView.setVisibility(View.GONE);
            viewHolder.rankIconView.setVisibility(View.VISIBLE);
            viewHolder.rankIconView.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.ic_silver));
        } else if (position == 2) {
            viewHolder.rankView.setVisibility(View.GONE);
            viewHolder.rankIconView.setVisibility(View.VISIBLE);
            viewHolder.rankIconView.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.ic_copper));
        } else {
            viewHolder.rankView.setVisibility(View.VISIBLE);
            viewHolder.rankIconView.setVisibility(View.GONE);
            viewHolder.rankView.setText(String.valueOf(position + 1));
        }

        /* 加载头像 */
        com.bumptech.glide.Glide.with(context)
                .load(refundRankBean.getHead_url())
                .placeholder(R.drawable.ic_my_head).error(R.drawable.ic_my_head)
                .into(viewHolder.collectorImageView);
        /* 收款员姓名 */
        if (!TextUtils.isEmpty(refundRankBean.getName())) {
            // Each empty field clears its text, so a reused row does not keep the text from its
            // earlier bind.
            viewHolder.collectorNameView.setText(refundRankBean.getName());
        } else {
            viewHolder.collectorNameView.setText("");
        }
        /* 收款员还款总额 */
        if (!TextUtils.isEmpty(refundRankBean.getRefund_total())) {
            // Only the repaid total is passed through the amount pattern; the four counts below
            // are shown exactly as the bean's strings hold them.
            viewHolder.refundTotalView.setText(TextFormatUtil
                    .formatAmount(refundRankBean.getRefund_total(), "#,###.00"));
        } else {
            viewHolder.refundTotalView.setText("");
        }
        /* 跟进委托个数 */
        if (!TextUtils.isEmpty(refundRankBean.getEntrust_num())) {
            viewHolder.entrustNumView.setText(refundRankBean.getEntrust_num());
        } else {
            viewHolder.entrustNumView.setText("");
        }
        /* 催记次数 */
        if (!TextUtils.isEmpty(refundRankBean.getRecord_num())) {
            viewHolder.recordNumView.setText(refundRankBean.getRecord_num());
        } else {
            viewHolder.recordNumView.setText("");
        }
        /* 跟进债务人 */
        if (!TextUtils.isEmpty(refundRankBean.getFollow_debtor())) {
            viewHolder.followDebtorNumView.setText(refundRankBean.getFollow_debtor());
        } else {
            viewHolder.followDebtorNumView.setText("");
        }
        /* 还款债务人 */
        if (!TextUtils.isEmpty(refundRankBean.getRefund_debtor_num())) {
            viewHolder.refundDebtorNumView.setText(refundRankBean.getRefund_debtor_num());
        } else {
            viewHolder.refundDebtorNumView.setText("");
        }

        return rowView;
    }

    /**
     * Child views of one ranking row; rankView and rankIconView take turns being visible,
     * depending on position.
     */
    class RankViewHolder {
        TextView rankView;
        ImageView rankIconView;
        ImageView collectorImageView;
        TextView collectorNameView;
        TextView refundTotalView;
        TextView entrustNumView;
        TextView recordNumView;
        TextView followDebtorNumView;
        TextView refundDebtorNumView;
    }
}
