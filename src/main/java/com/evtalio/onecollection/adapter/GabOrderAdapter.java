/*
 * Renders a list of orders as recycled rows with masked debtor details, and hands an order to the
 * listener when its row button is tapped. Rows reuse inflated views through a holder kept in the
 * view tag, so every bind resets each visibility and listener it touches. Items and context come
 * from the base list adapter.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.GabOrderBean;
import com.evtalio.onecollection.interfaces.OrderListener;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class GabOrderAdapter extends BaseListAdapter<GabOrderBean> {
    private OrderListener listener;

    public GabOrderAdapter(Context context, List<GabOrderBean> items) {
        super(context, items);
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GabOrderBean order = items.get(position);
        String recommendLevel = order.getRecommendLevel();
        GabOrderViewHolder holder;
        final String addressType = order.getAddress_type();

        // Views are inflated and looked up only for a fresh row; a recycled convertView already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gab_order_item_with_label, parent, false);
            holder = new GabOrderViewHolder();
            holder.amountText = convertView.findViewById(R.id.debt_amount);
            holder.levelText = convertView.findViewById(R.id.just_discover_label);
            holder.discoverLabel = convertView.findViewById(R.id.has_gabbed);
            holder.overdueText = convertView.findViewById(R.id.debtor_name_tv);
            holder.gabButton = convertView.findViewById(R.id.gab_order_btn);
            holder.nameText = convertView.findViewById(R.id.debtor_name);
            holder.addressTypeText = convertView.findViewById(R.id.debtor_address_type);
            holder.addressText = convertView.findViewById(R.id.debtor_address);
            holder.distanceText = convertView.findViewById(R.id.debtor_distance);
            holder.divider = convertView.findViewById(R.id.gab_order_divider);
            convertView.setTag(holder);
        } else {
            holder = (GabOrderViewHolder) convertView.getTag();
        }

        // Recommend level "1" shows the level label, "-10" shows the discover label, and any other
        // value, null included, hides both.
        if ("1".equals(recommendLevel)) {
            holder.levelText.setVisibility(View.VISIBLE);
            holder.discoverLabel.setVisibility(View.GONE);
        }
        else if ("-10".equals(recommendLevel)) {
            holder.discoverLabel.setVisibility(View.VISIBLE);
            holder.levelText.setVisibility(View.GONE);
        }
        else {
            holder.discoverLabel.setVisibility(View.GONE);
            holder.levelText.setVisibility(View.GONE);
        }

        // Each later ternary overrides the earlier ones, so codes 1 to 4 each get their own prefix
        // (ID card, current residence, workplace, seen-at location) and any other code leaves it
        // empty. For example, "3" yields the workplace prefix.
        String addressTypeStr = "1".equals(addressType) ? "身份证地址: " : "";
        addressTypeStr = "2".equals(addressType) ? "现住地址: " : addressTypeStr;
        addressTypeStr = "3".equals(addressType) ? "单位地址: " : addressTypeStr;
        addressTypeStr = "4".equals(addressType) ? "出现位置: " : addressTypeStr;

        holder.addressTypeText.setText(addressTypeStr);

        holder.amountText.setText(TextFormatUtil.formatAmount(order.getShould_refund_total(), "#,###"));
        holder.overdueText.setText(order.getOverdue_day() + "天");
        // Each bind replaces the click listener, so a recycled button always reports the order at
        // its current position.
        holder.gabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               listener.onOrderLoaded(order);
            }
        });

        String name = order.getName();
        // Only the first character of the name is kept. A five-character name, for example, shows
        // as that character followed by two asterisks, so the name must be non-empty.
        holder.nameText.setText(name.substring(0, 1) + "**");

        String address = order.getAddress();
        // Addresses longer than four characters have their last four replaced by asterisks, so a
        // 10-character address keeps its first 6. Shorter or empty addresses are shown as given.
        if (!TextUtils.isEmpty(address) && address.length() > 4) {
            address = address.substring(0, address.length() - 4) + "****";
        }
        holder.addressText.setText(address);
        holder.distanceText.setText(TextFormatUtil.formatDistanceFromString(order.getDistance()));

        // The divider is hidden only under the last row and restored otherwise, because a recycled
        // row may have been last before.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class GabOrderViewHolder {
        TextView discoverLabel;
        TextView levelText;
        TextView amountText;
        TextView overdueText;
        TextView gabButton;

        /** 客户姓名*/
        TextView nameText;
        /** 地址标签*/
        TextView addressTypeText;
        /** 客户地址*/
        TextView addressText;
        /** 客户地址距离*/
        TextView distanceText;
        View divider;
    }
}
