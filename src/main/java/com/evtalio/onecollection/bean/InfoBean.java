/*
 * Holds one contact entry: the value in info and its kind in info_type, where the doc sample shows
 * MOBILE. No check ties a value's format to its type. Being Serializable lets lists of these
 * travel with MissionDetailContactInfoBean under Java serialization.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

public class InfoBean implements Serializable{
    
    /**
     * info : 联系信息
     * info_type : MOBILE
     */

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
        return "InfoBean{" +
                "info='" + info + '\'' +
                ", info_type='" + info_type + '\'' +
                '}';
    }
}
