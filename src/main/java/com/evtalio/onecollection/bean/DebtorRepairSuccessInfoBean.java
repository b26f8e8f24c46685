/*
 * Holds the repaired contact details for a debtor. These are a mobile and its status, a
 * residential address and its status, a company name and its status, and a general status,
 * position and repair time. A nested DebtorNightActiveAddressBean carries the night-time address.
 * It is the repayment contact record kept by DebtorContactInfoBean, and every value is a string
 * except the nested bean.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * 还款联系人信息
 */

public class DebtorRepairSuccessInfoBean implements Serializable {
    /**
     * 还款联系信息序号
     */
    private String id;
    /**
     * 债务人id
     */
    private String debtor_id;
    /**
     *移动电话
     */
    private String mobile;
    /**
     *手机状态
     */
    private String mobile_status;
    /**
     * 常住地址
     */
    private String address;
    /**
     * 修复状态
     */
    private String address_status;
    /**
     * 公司名字
     */
    private String company_name;
    /**
     * 公司名字修复状态
     */
    private String company_name_status;
    /**
     *状态
     */
    private String status;
    /**
     * 职位
     */
    private String position;
    /**
     * 修复时间
     */
    private String repair_time;
    /**
     * 夜间活动地址
     */
    private DebtorNightActiveAddressBean debtor_active_address;

    /**
     * The residential address and address_status are set separately. Updating one does not change
     * the other, so a caller changing the address must set its status as well.
     */
    public String getAddress() {
        return address;
    }

    /**
     * The status text is returned as stored. No values are defined or checked here.
     */
    public String getAddress_status() {
        return address_status;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_name_status() {
        return company_name_status;
    }

    /**
     * Returns the nested night address bean itself, not a copy, so changes to it show up here. It
     * is null until setDebtor_active_address is called.
     */
    public DebtorNightActiveAddressBean getDebtor_active_address() {
        return debtor_active_address;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_status() {
        return mobile_status;
    }

    public String getPosition() {
        return position;
    }

    /**
     * repair_time is one string for the whole record. The nested night address keeps its own
     * separate repair_time.
     */
    public String getRepair_time() {
        return repair_time;
    }

    public String getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_status(String address_status) {
        this.address_status = address_status;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_name_status(String company_name_status) {
        this.company_name_status = company_name_status;
    }

    /**
     * Replaces the nested bean reference. Passing null removes the night address, and toString
     * then prints debtor_active_address=null.
     */
    public void setDebtor_active_address(DebtorNightActiveAddressBean debtor_active_address) {
        this.debtor_active_address = debtor_active_address;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_status(String mobile_status) {
        this.mobile_status = mobile_status;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    /**
     * status is separate from mobile_status, address_status and company_name_status. Each is set
     * on its own, and none is derived from the others.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the eleven string fields quoted, in declaration order, then the nested night
        // address unquoted through its own toString. A missing nested bean therefore appears as
        // null.
        return "DebtorRepairSuccessInfoBean{" +
                "id='" + id + '\'' +
                ", debtor_id='" + debtor_id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobile_status='" + mobile_status + '\'' +
                ", address='" + address + '\'' +
                ", address_status='" + address_status + '\'' +
                ", company_name='" + company_name + '\'' +
                ", company_name_status='" + company_name_status + '\'' +
                ", status='" + status + '\'' +
                ", position='" + position + '\'' +
                ", repair_time='" + repair_time + '\'' +
                ", debtor_active_address=" + debtor_active_address +
                '}';
    }
}
