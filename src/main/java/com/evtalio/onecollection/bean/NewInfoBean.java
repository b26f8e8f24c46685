package com.evtalio.onecollection.bean;

import java.io.Serializable;

public class NewInfoBean implements Serializable {

    private String info;
    private String info_type;

    public String getInfo() {
        return info;
    }

    public String getInfo_type() {
        return info_type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfo_type(String info_type) {
        this.info_type = info_type;
    }

    @Override
    public String toString() {
        // Builds JSON-shaped text by plain concatenation. It is valid JSON only while neither
        // value contains a quote or backslash.
        return "{\"info\":\"" + info + "\", \"info_type\":\"" + info_type + "\"}";
    }
}
