/*
 * Records one mobile number for a debtor under a creditor, together with its phone status and
 * dialing condition. Everything is stored as strings. DebtorContactInfoBean holds a list of these
 * in mobile_info_list.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * 债务人电话号码信息
 */

public class DebtorPhoneInfoBean implements Serializable{
    /**
     * 债务人id
     */
    private String debtor_id;
    /**
     * 债权人id
     */
    private String creditor_id;
    /**
     *移动电话
     */
    private String mobile;
    /**
     * 手机状态
     */
    private String mobile_status;
    /**
     * 拨打状态
     */
    private String dialing_condition;

    /**
     * Every id here is text, so comparing ids means comparing strings, with equals rather than ==.
     */
    public String getCreditor_id() {
        return creditor_id;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public String getDialing_condition() {
        return dialing_condition;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_status() {
        return mobile_status;
    }

    public void setCreditor_id(String creditor_id) {
        this.creditor_id = creditor_id;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    /**
     * The dialing condition is stored as given. No allowed values are defined, and null is kept as
     * null.
     */
    public void setDialing_condition(String dialing_condition) {
        this.dialing_condition = dialing_condition;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_status(String mobile_status) {
        this.mobile_status = mobile_status;
    }

    @Override
    public String toString() {
        // Lists debtor_id, creditor_id, mobile, mobile_status and dialing_condition in that order,
        // each quoted. The full mobile number appears in the output as stored.
        return "DebtorPhoneInfoBean{" +
                "debtor_id='" + debtor_id + '\'' +
                ", creditor_id='" + creditor_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobile_status='" + mobile_status + '\'' +
                ", dialing_condition='" + dialing_condition + '\'' +
                '}';
    }
}
