/*
 * Describes one night-time activity address: an id, the address text, a repair time and an address
 * status, all strings. DebtorRepairSuccessInfoBean holds one of these in debtor_active_address and
 * prints it through the toString here.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * 债务人夜间活动地址，作为还款联系人信息中的一个字段
 */

public class DebtorNightActiveAddressBean implements Serializable{
    /**
     *id 序号
     */
    private String id;
    /**
     * 地址
     */
    private String address;
    /**
     *修复时间
     */
    private String repair_time;
    /**
     *地址修复状态
     */
    private String address_status;

    public String getAddress() {
        return address;
    }

    public String getAddress_status() {
        return address_status;
    }

    public String getId() {
        return id;
    }

    public String getRepair_time() {
        return repair_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The status is free text. The class defines no set of allowed values and keeps whatever is
     * passed in.
     */
    public void setAddress_status(String address_status) {
        this.address_status = address_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    @Override
    public String toString() {
        // Prints id, address, repair_time and address_status, each quoted, in declaration order.
        return "DebtorNightActiveAddressBean{" +
                "id='" + id + '\'' +
                ", address='" + address + '\'' +
                ", repair_time='" + repair_time + '\'' +
                ", address_status='" + address_status + '\'' +
                '}';
    }
}
