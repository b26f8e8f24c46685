/*
 * Represents one row of a mission list: debtor, address, money, day-count and status fields as
 * text, plus a list of telephone entries, each behind a plain getter and setter. No field is
 * validated or converted, and this class has no toString, so printing it gives only the default
 * Object form of class name and hash code.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

public class MissionListBean {

    /**
     * address and address_type are set separately; nothing requires a type whenever an address is
     * present.
     */
    private String address;
    private String address_type;
    private String already_refund_amount;
    private String debtor_id;
    private String debtor_name;
    /**
     * distance is text, so sorting rows by it needs numeric parsing first; compared as strings,
     * "10" sorts before "9".
     */
    private String distance;
    private String entrust_id;
    private String is_follow;
    /**
     * The expiry time is text with no parsing; any format the setter receives is returned
     * unchanged.
     */
    private String min_creditor_entrust_expire_time;
    /**
     * overdue_day, remaining_day and remaining_out_day are independent strings; no arithmetic
     * links them, so one can change without the others.
     */
    private String overdue_day;
    private String remaining_day;
    private String remaining_out_day;
    private String repair_info_status;
    /**
     * select_status and repair_info_status are text codes stored as given; this class does not
     * interpret them.
     */
    private String select_status;
    private String should_refund_total;
    /**
     * status_desc is descriptive text only; this row has no separate status code field beside it.
     */
    private String status_desc;
    private String update_time;
    /**
     * The telephone list is stored and returned by reference, so a caller adding entries to the
     * returned list changes this row; it stays null until set.
     */
    private List<TelephoneListBean> telephone_number_list;

    public String getAddress() {
        return address;
    }

    public String getAddress_type() {
        return address_type;
    }

    public String getAlready_refund_amount() {
        return already_refund_amount;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public String getDebtor_name() {
        return debtor_name;
    }

    public String getDistance() {
        return distance;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getMin_creditor_entrust_expire_time() {
        return min_creditor_entrust_expire_time;
    }

    public String getOverdue_day() {
        return overdue_day;
    }

    public String getRemaining_day() {
        return remaining_day;
    }

    public String getRemaining_out_day() {
        return remaining_out_day;
    }

    public String getRepair_info_status() {
        return repair_info_status;
    }

    public String getSelect_status() {
        return select_status;
    }

    public String getShould_refund_total() {
        return should_refund_total;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public List<TelephoneListBean> getTelephone_number_list() {
        return telephone_number_list;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public void setAlready_refund_amount(String already_refund_amount) {
        this.already_refund_amount = already_refund_amount;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtor_name = debtor_name;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setMin_creditor_entrust_expire_time(String min_creditor_entrust_expire_time) {
        this.min_creditor_entrust_expire_time = min_creditor_entrust_expire_time;
    }

    public void setOverdue_day(String overdue_day) {
        this.overdue_day = overdue_day;
    }

    public void setRemaining_day(String remaining_day) {
        this.remaining_day = remaining_day;
    }

    public void setRemaining_out_day(String remaining_out_day) {
        this.remaining_out_day = remaining_out_day;
    }

    public void setRepair_info_status(String repair_info_status) {
        this.repair_info_status = repair_info_status;
    }

    public void setSelect_status(String select_status) {
        this.select_status = select_status;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setTelephone_number_list(List<TelephoneListBean> telephone_number_list) {
        this.telephone_number_list = telephone_number_list;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
