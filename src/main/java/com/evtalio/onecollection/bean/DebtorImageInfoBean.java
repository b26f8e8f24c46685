/*
 * Links a creditor id and name to one image path string. The class is Serializable, and it has
 * only plain accessors with no toString override.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * 债务人影像信息
 */

public class DebtorImageInfoBean implements Serializable{
    /**
     * 债权人id
     */
    private String creditor_id;
    /**
     * 债权人名称
     */
    private String creditor_name;
    /**
     * 影像路径
     */
    private String business_apply_img;

    /**
     * Returns the path text unchanged. The class neither checks nor resolves it.
     */
    public String getBusiness_apply_img() {
        return business_apply_img;
    }

    public String getCreditor_id() {
        return creditor_id;
    }

    public String getCreditor_name() {
        return creditor_name;
    }

    public void setBusiness_apply_img(String business_apply_img) {
        this.business_apply_img = business_apply_img;
    }

    public void setCreditor_id(String creditor_id) {
        this.creditor_id = creditor_id;
    }

    public void setCreditor_name(String creditor_name) {
        this.creditor_name = creditor_name;
    }
}
