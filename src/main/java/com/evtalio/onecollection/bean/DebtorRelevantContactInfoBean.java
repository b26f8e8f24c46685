/*
 * Gathers the debtor's related contacts into three lists: guarantors, urgent contacts and creditor
 * customer managers. The class only stores and returns the list references. toString prints all
 * three lists in field order.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 债务人相关联系人信息（担保人、紧急联系人、客户经理信息）
 */

public class DebtorRelevantContactInfoBean implements Serializable {

    /**
     * 担保人信息
     */
    private List<MissionDetailGuarantorInfoBean> guarantor_list;
    /**
     * 紧急联系人信息
     */
    private List<MissionDetailUrgentContactorInfoBean> urgent_contactor_list;
    /**
     * 债权人客户经理信息
     */
    private List<DebtorManagerInfoBean> custom_manager_list;

    /**
     * Returns the stored list reference, so any edits made by a caller change this bean's
     * contents. It is null until set.
     */
    public List<DebtorManagerInfoBean> getCustom_manager_list() {
        return custom_manager_list;
    }

    public List<MissionDetailGuarantorInfoBean> getGuarantor_list() {
        return guarantor_list;
    }

    public List<MissionDetailUrgentContactorInfoBean> getUrgent_contactor_list() {
        return urgent_contactor_list;
    }

    public void setCustom_manager_list(List<DebtorManagerInfoBean> custom_manager_list) {
        this.custom_manager_list = custom_manager_list;
    }

    public void setGuarantor_list(List<MissionDetailGuarantorInfoBean> guarantor_list) {
        this.guarantor_list = guarantor_list;
    }

    public void setUrgent_contactor_list(List<MissionDetailUrgentContactorInfoBean> urgent_contactor_list) {
        this.urgent_contactor_list = urgent_contactor_list;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, so managers appear in the
        // DebtorManagerInfoBean format. A list that was never set prints as null.
        return "DebtorRelevantContactInfoBean{" +
                "guarantor_list=" + guarantor_list +
                ", urgent_contactor_list=" + urgent_contactor_list +
                ", custom_manager_list=" + custom_manager_list +
                '}';
    }
}
