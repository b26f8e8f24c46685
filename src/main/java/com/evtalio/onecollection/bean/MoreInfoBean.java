/*
 * Read-only news item with a numeric id and a timestamp held as a long, unlike the string
 * timestamps of the message beans; being Serializable, it can be passed whole.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * A news item: create_time in milliseconds.
 */
public class MoreInfoBean implements Serializable {

    private int id;
    private String title;
    private String cover_picture;
    private long create_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_picture() {
        return cover_picture;
    }

    public long getCreate_time() {
        return create_time;
    }
}
