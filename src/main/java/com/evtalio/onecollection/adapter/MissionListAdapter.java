/*
 * Binds MissionListBean items into mission_order_item rows. Each row shows the debtor, status,
 * owed total, overdue and remaining days, the address with its type label, repair and query
 * badges, remaining visit days, distance and a mark toggle. Child views are cached in a ViewHolder
 * kept as the row's tag. Taps are passed out through three caller-set listeners: the call area
 * sends the telephone list, the record area sends debtor id and entrust id, and the mark area
 * sends entrust id, the flag to apply and the status text. Each listener is read only at tap time,
 * so it must be set before the user taps that area.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MissionListBean;
import com.evtalio.onecollection.interfaces.DataListener;
import com.evtalio.onecollection.interfaces.ListLoadListener;
import com.evtalio.onecollection.interfaces.PairListener;
import com.evtalio.onecollection.util.StringUtils;
import com.evtalio.onecollection.util.TextFormatUtil;

import java.util.List;

public class MissionListAdapter extends BaseListAdapter<MissionListBean> {

    /**
     * Holds a row's child views, found once at inflation, so rebinding a recycled row needs no
     * further lookups.
     */
    class ViewHolder {
        TextView collectorName;
        TextView paybackStatus;
        TextView debtNumber;
        TextView debtorNameTv;
        TextView countDown;
        TextView addressForCollection;
        RelativeLayout callPhoneRl;
        RelativeLayout writeCollectionRecordRl;
        TextView taskAddressTv;
        TextView repairStatus;
        TextView consultStatus;
        TextView minDay;
        RelativeLayout minOutOfDateTimeRl;
        RelativeLayout addressRl;
        TextView noMark;
        TextView alreadyMark;
        RelativeLayout markRl;
        TextView distanceTv;
    }


    /**
     * Receives debtor id and entrust id when a row's record area is tapped.
     */
    private PairListener entrustListener;
    /**
     * Receives the item's telephone number list when a row's call area is tapped.
     */
    private ListLoadListener phoneListener;
    /**
     * Receives entrust id, the mark flag to apply and the status description when a row's mark
     * area is tapped.
     */
    private DataListener markListener;

    public MissionListAdapter(Context context, List<MissionListBean> items) {
        super(context, items);
    }


    public void setEntrustListener(PairListener entrustListener) {
        this.entrustListener = entrustListener;
    }

    public void setPhoneListener(ListLoadListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public void setMarkListener(DataListener markListener) {
        this.markListener = markListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mission_order_item, parent, false);
            holder = new ViewHolder();
            holder.collectorName = convertView.findViewById(R.id.collector_name);
            holder.paybackStatus = convertView.findViewById(R.id.payback_status);
            holder.debtNumber = convertView.findViewById(R.id.debt_number);
            holder.taskAddressTv = convertView.findViewById(R.id.task_address_tv);
            holder.debtorNameTv = convertView.findViewById(R.id.debtor_name_tv);
            holder.countDown = convertView.findViewById(R.id.count_down);
            holder.addressForCollection = convertView.findViewById(R.id.address_for_collection);
            holder.callPhoneRl = convertView.findViewById(R.id.call_phone_rl);
            holder.writeCollectionRecordRl = convertView.findViewById(R.id.wright_collection_record_rl);
            holder.repairStatus = convertView.findViewById(R.id.repair_status);
            holder.consultStatus = convertView.findViewById(R.id.consult_status);
            holder.minDay = convertView.findViewById(R.id.min_day);
            holder.minOutOfDateTimeRl = convertView.findViewById(R.id.min_out_of_date_time_rl);
            holder.addressRl = convertView.findViewById(R.id.address_rl);
            holder.noMark = convertView.findViewById(R.id.no_mark);
            holder.alreadyMark = convertView.findViewById(R.id.already_mark);
            holder.markRl = convertView.findViewById(R.id.mark_rl);
            holder.distanceTv = convertView.findViewById(R.id.distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is final so that the click listeners created below can capture it. Every bind
        // installs new listeners, so a recycled row reports its current item, not the one it
        // showed before.
        final MissionListBean bean = items.get(position);
        //债务人姓名
        String collectorName  =  StringUtils.nullToEmpty(bean.getDebtor_name());
        // The debtor name goes into the collector_name view, and further down the overdue days go
        // into debtor_name_tv; the view ids hold different content from what their names suggest.
        holder.collectorName.setText(collectorName);
        //催收状态
        String status = StringUtils.nullToEmpty(bean.getStatus_desc());
        holder.paybackStatus.setText(status);
        //应还金额总计
        String price = bean.getShould_refund_total();
        // A missing total is shown as "0". The amount is then formatted with the pattern #,###,
        // which groups thousands and has no fraction digits.
        price =  price == null ? "0" : price;
        String num = TextFormatUtil.formatAmount(price,"#,###");
        holder.debtNumber.setText(num);
        //逾期天数
        String days =  StringUtils.nullToEmpty(bean.getOverdue_day());
        // Overdue days get a fixed unit suffix, so a null count shows the suffix alone.
        holder.debtorNameTv.setText(days+"\u5929");
        //剩余天数
        String time =  StringUtils.nullToEmpty(bean.getRemaining_day());
        holder.countDown.setText(time+"\u5929");
        //催款地址
        String address = StringUtils.nullToEmpty(bean.getAddress());
        // With no address, the whole address row is hidden; otherwise the row is shown and filled.
        if (TextUtils.isEmpty(address)) {
            holder.addressRl.setVisibility(View.GONE);
        } else {
            holder.addressRl.setVisibility(View.VISIBLE);
            holder.addressForCollection.setText(address);
        }
        // Address type codes 1 to 4 each select a fixed prefix. Any other type, or null, leaves
        // the prefix empty, which also clears text left over from a recycled row.
        String addressDes="";
        String type = bean.getAddress_type();
        if ("1".equals(type)) {//身份证地址
            addressDes = "\u8eab\u4efd\u8bc1\u5730\u5740: ";
        }
        if ("2".equals(type)) {//现住地址
            addressDes = "\u73b0\u4f4f\u5730\u5740: ";
        }
        if ("3".equals(type)) {//单位地址
            addressDes = "\u5355\u4f4d\u5730\u5740: ";
        }
        if ("4".equals(type)) {//出现位置
            addressDes = "\u51fa\u73b0\u4f4d\u7f6e: ";
        }
        holder.taskAddressTv.setText(addressDes);
        //打电话
        holder.callPhoneRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneListener.onListLoaded(bean.getTelephone_number_list());
            }
        });
        //填写和查看催款记录
        holder.writeCollectionRecordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entrustListener.onPairResult(bean.getDebtor_id(), bean.getEntrust_id());
            }
        });
        //修复结果
        String repairStatus = bean.getRepair_info_status();
        // An empty repair status hides the badge. "1", "0" and "-1" show it with fixed labels. Any
        // other value hides it again and sets empty text.
        if (TextUtils.isEmpty(repairStatus)) {
            holder.repairStatus.setVisibility(View.GONE);
        } else {
            holder.repairStatus.setVisibility(View.VISIBLE);
            String status2 = "";
            switch (repairStatus) {
                case "1":// 修复成功
                    status2 = "\u4fee\u590d\u6210\u529f";
                    break;
                case "0":// 修复中
                    status2 = "\u4fee\u590d\u4e2d";
                    break;
                case "-1":// 修复失败
                    status2 = "\u4fee\u590d\u5931\u8d25";
                    break;
                default:
                    holder.repairStatus.setVisibility(View.GONE);
                    break;
            }
            holder.repairStatus.setText(status2);
        }
        //查询结果
        String selectStatus = bean.getSelect_status();
        // Any query status other than "-1", "0" or "1", null included, hides the badge. The empty
        // text set afterwards still resets a recycled row.
        String status3 = "";
        if ("-1".equals(selectStatus)) {//0查询中，1查询成功，-1查询失败
            status3 = "\u67e5\u8be2\u5931\u8d25";
            holder.consultStatus.setVisibility(View.VISIBLE);
        } else if ("0".equals(selectStatus)) {//0查询中，1查询成功，-1查询失败
            status3 = "\u67e5\u8be2\u4e2d";
            holder.consultStatus.setVisibility(View.VISIBLE);
        } else if ("1".equals(selectStatus)) {//0查询中，1查询成功，-1查询失败
            status3 = "\u67e5\u8be2\u6210\u529f";
            holder.consultStatus.setVisibility(View.VISIBLE);
        } else {
            holder.consultStatus.setVisibility(View.GONE);
        }
        holder.consultStatus.setText(status3);
        //最小外访剩余天数
        String minDayString = bean.getRemaining_out_day();
        // Remaining visit days get a unit suffix and turn red at 7 or fewer: "5" is red and "8"
        // uses the normal color. The string must parse as an integer.
        if (!TextUtils.isEmpty(minDayString)) {
            holder.minOutOfDateTimeRl.setVisibility(View.VISIBLE);
            holder.minDay.setText(String.format("%s\u5929", minDayString));
            holder.minDay.setTextColor(context.getResources().getColor(Integer.valueOf(minDayString) <= 7 ? R.color.colorRed :R.color.colorNormal));
        } else {
            holder.minOutOfDateTimeRl.setVisibility(View.GONE);
        }
        //设置离催款地址的距离
        String distance = bean.getDistance();
        // A present distance is formatted by TextFormatUtil. If that throws, the exception is only
        // printed, and the view stays visible with its text unchanged.
        if (!TextUtils.isEmpty(distance)) {
            holder.distanceTv.setVisibility(View.VISIBLE);
            try {
                String distanceString = TextFormatUtil.formatDistanceFromString(distance);
                holder.distanceTv.setText(distanceString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.distanceTv.setVisibility(View.GONE);
        }

        //标记:0没标记，1已经标记
        final String markFlag;
        // markFlag is the opposite of the current state, so a tap asks to flip it: a followed item
        // ("1") sends "0", and anything else sends "1".
        String is_mark = bean.getIs_follow();
        if ("1".equals(is_mark)) {
            holder.noMark.setVisibility(View.GONE);
            holder.alreadyMark.setVisibility(View.VISIBLE);
            markFlag = "0";
        } else {
            holder.noMark.setVisibility(View.VISIBLE);
            holder.alreadyMark.setVisibility(View.GONE);
            markFlag = "1";
        }
        // The flag is computed before the listener is built, so the tap sends the state that was
        // current when the row was bound.
        holder.markRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markListener.onDataReady(bean.getEntrust_id(), markFlag, bean.getStatus_desc());
            }
        });
        return convertView;
    }
}
