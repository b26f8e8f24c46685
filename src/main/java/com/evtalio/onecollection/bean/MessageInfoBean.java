/*
 * Carries one personal message with every field as a string, read through getters; only isRead can
 * change, which MessageListAdapter uses to mark messages read.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * A personal message: time is in milliseconds, isRead "0" while unread, event_id the mission it concerns.
 */
public class MessageInfoBean implements Serializable {

    private String msg_id;
    private String title;
    private String content;
    /**
     * Milliseconds as decimal text, which MessageListAdapter parses with Long.parseLong.
     */
    private String time;
    private String event_id;
    private String isRead;

    public String getMsg_id() {
        return msg_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
