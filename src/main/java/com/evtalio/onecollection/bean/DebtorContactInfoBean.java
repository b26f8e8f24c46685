/*
 * Bundles a debtor's contact data: a single repayment contact record, a list of addresses and a
 * list of mobile entries. It is marked Serializable, and its three fields are set and read only
 * through the plain accessors. No toString is overridden, so printing gives Object's default form.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 债务人联系信息
 */

public class DebtorContactInfoBean implements Serializable{
    /**
     * 还款联系信息
     */
    private DebtorRepairSuccessInfoBean debtor_repair_success_info;
    /**
     * 联系地址信息
     */
    private List<DebtorAddressInfoBean> address_info_list;
    /**
     * 移动电话信息
     */
    private List<DebtorPhoneInfoBean> mobile_info_list;

    /**
     * Returns the list reference as stored, not a copy, and null until it is set.
     */
    public List<DebtorAddressInfoBean> getAddress_info_list() {
        return address_info_list;
    }

    public DebtorRepairSuccessInfoBean getDebtor_repair_success_info() {
        return debtor_repair_success_info;
    }

    public List<DebtorPhoneInfoBean> getMobile_info_list() {
        return mobile_info_list;
    }

    public void setAddress_info_list(List<DebtorAddressInfoBean> address_info_list) {
        this.address_info_list = address_info_list;
    }

    public void setDebtor_repair_success_info(DebtorRepairSuccessInfoBean debtor_repair_success_info) {
        this.debtor_repair_success_info = debtor_repair_success_info;
    }

    public void setMobile_info_list(List<DebtorPhoneInfoBean> mobile_info_list) {
        this.mobile_info_list = mobile_info_list;
    }
}
