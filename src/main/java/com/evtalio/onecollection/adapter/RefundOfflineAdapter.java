/*
 * Lists the accounts for offline repayment, one RefundOfflineBean per row. Each row shows the
 * account name, bank, formatted account number and amount owed, plus a link to the task details.
 * Rows are inflated once and their views are cached in an OfflineViewHolder tag. The link forwards
 * the row's entrust id and creditor id to the NamedValueListener given to
 * setOnRefundClickListener, which has to be set before a link is tapped.
 */
package com.evtalio.onecollection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.RefundOfflineBean;
import com.evtalio.onecollection.interfaces.NamedValueListener;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class RefundOfflineAdapter extends BaseListAdapter<RefundOfflineBean> {

    /**
     * Receives the entrust id and then the creditor id when a row's detail link is tapped.
     */
    private NamedValueListener onRefundClickListener;

    public RefundOfflineAdapter(Activity activity,
                                List<RefundOfflineBean> beanList) {
        super(activity, beanList);
    }

    public void setOnRefundClickListener(
            NamedValueListener onRefundClickListener) {
        this.onRefundClickListener = onRefundClickListener;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {

        OfflineViewHolder viewHolder;
        if (rowView == null) {
            viewHolder = new OfflineViewHolder();
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.refund_offline_item, parent, false);
            viewHolder.transferBankLayout = (RelativeLayout) rowView
                    .findViewById(R.id.refund_offline_by_transfer_bank_account);
            viewHolder.accountNameView = (TextView) rowView
                    .findViewById(R.id.account_name_content);
            viewHolder.bankNameView = (TextView) rowView
                    .findViewById(R.id.bank_name_content);
            viewHolder.accountNumView = (TextView) rowView
                    .findViewById(R.id.account_num_content);
            viewHolder.shouldRefundAmountView = (TextView) rowView
                    .findViewById(R.id.should_refund_all_amount_content);
            viewHolder.checkDetailView = (TextView) rowView
                    .findViewById(R.id.check_mission_detail);
            viewHolder.dividerView = rowView
                    .findViewById(R.id.refund_offline_item_divider);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (OfflineViewHolder) rowView.getTag();
        }

        final RefundOfflineBean bean = items.get(position);
        viewHolder.accountNameView.setText(bean.getAccount_name());
        viewHolder.bankNameView.setText(bean.getPay_bank());
        // The account number goes through TextFormatUtil.formatCardNumber for display, and the
        // amount gets the "#,###.00" pattern and a "元" suffix.
        viewHolder.accountNumView.setText(TextFormatUtil.formatCardNumber(bean.getAccount_no()));
        viewHolder.shouldRefundAmountView.setText(TextFormatUtil
                .formatAmount(bean.getShould_refund_total(), "#,###.00") + "元");
        // A new listener is attached on every bind so that it captures this position's bean;
        // otherwise a recycled row would report the bean it showed before.
        viewHolder.checkDetailView.setOnClickListener(new View.OnClickListener() {
                                                          @Override
                                                          public void onClick(
                                                                  View v) {
                                                              onRefundClickListener.onNamedValue(bean.getEntrust_id(), bean.getCreditor_id());
                                                          }
                                                      }
        );
        // The divider is hidden under the last row only and shown on the others, since a recycled
        // view may have been the last row earlier.
        if (position == items.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        return rowView;
    }

    /**
     * Child views of one row, looked up once and kept in the row's tag.
     */
    class OfflineViewHolder {
        TextView accountNameView;
        TextView bankNameView;
        TextView accountNumView;
        TextView shouldRefundAmountView;
        TextView checkDetailView;
        View dividerView;
        RelativeLayout transferBankLayout;
    }
}
