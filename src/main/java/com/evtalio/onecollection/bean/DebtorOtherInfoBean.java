/*
 * Combines one social account record with a list of creditor bank card entries for a debtor. Both
 * are reached through plain accessors, and toString nests the text of the inner beans.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 债务人其他信息
 */

public class DebtorOtherInfoBean implements Serializable{
    /**
     * Holds a single DebtorSocialAccountInfoBean, which itself carries the email, QQ and WeChat
     * lists.
     */
    private DebtorSocialAccountInfoBean social_info;
    private List<DebtorCreditorInfoBean> creditor_bank_info_list;

    public List<DebtorCreditorInfoBean> getCreditor_bank_info_list() {
        return creditor_bank_info_list;
    }

    public DebtorSocialAccountInfoBean getSocial_info() {
        return social_info;
    }

    public void setCreditor_bank_info_list(List<DebtorCreditorInfoBean> creditor_bank_info_list) {
        this.creditor_bank_info_list = creditor_bank_info_list;
    }

    public void setSocial_info(DebtorSocialAccountInfoBean social_info) {
        this.social_info = social_info;
    }

    @Override
    public String toString() {
        // Prints the social account bean under the label social_info_list. The bank list follows,
        // showing each DebtorCreditorInfoBean through its own toString, or null if the list was
        // never set.
        return "DebtorOtherInfoBean{" +
                "social_info_list=" + social_info +
                ", creditor_bank_info_list=" + creditor_bank_info_list +
                '}';
    }
}
