/*
 * Shows MessageInfoBean rows from the base class's items list and tracks their read state.
 * markAsRead changes one bean and leaves the redraw to the caller, while markAllAsRead marks every
 * bean and redraws at once. getView passes each bean's content through Html.fromHtml and turns its
 * millisecond time into a yyyy.MM.dd date.
 */
package com.evtalio.onecollection.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.bean.MessageInfoBean;
import com.evtalio.onecollection.util.DateUtils;

import java.util.List;

/**
 * Message rows: title, content (notices are HTML, rendered as the detail does), date, and a dot while the message is unread ("0").
 */
public class MessageListAdapter extends BaseListAdapter<MessageInfoBean> {

    public MessageListAdapter(Context context, List<MessageInfoBean> items) {
        super(context, items);
    }

    public void markAsRead(int position) {
        // getView shows the dot only for "0", so "1" hides it once the list redraws; nothing is
        // redrawn here.
        items.get(position).setIsRead("1");
    }

    public void markAllAsRead() {
        for (MessageInfoBean item : items) {
            item.setIsRead("1");
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as it is, and every field below is set again so no earlier
            // message shows through.
            view = LayoutInflater.from(context).inflate(R.layout.message_list_item, viewGroup, false);
        }
        // Because time is parsed with Long.parseLong, it must hold decimal digits; a null or
        // non-numeric value throws.
        MessageInfoBean message = items.get(i);
        ((TextView) view.findViewById(R.id.message_title)).setText(message.getTitle());
        ((TextView) view.findViewById(R.id.message_content)).setText(Html.fromHtml(message.getContent()));
        ((TextView) view.findViewById(R.id.message_time)).setText(
                DateUtils.formatTimestamp(Long.parseLong(message.getTime()), "yyyy.MM.dd"));
        view.findViewById(R.id.message_unread_dot).setVisibility("0".equals(message.getIsRead()) ? View.VISIBLE : View.GONE);
        return view;
    }
}
