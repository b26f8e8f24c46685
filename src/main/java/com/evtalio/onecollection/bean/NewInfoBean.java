package com.evtalio.onecollection.bean;

import com.google.gson.Gson;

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
        // Builds JSON-shaped text; the typed info is escaped, and info_type is a type code.
        return "{\"info\":" + new Gson().toJson(info) + ", \"info_type\":\"" + info_type + "\"}";
    }
}
