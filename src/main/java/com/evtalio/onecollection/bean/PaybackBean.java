/*
 * Holds one payback entry for a debtor as text fields behind plain getters and setters, with a
 * toString for display or logging. Amounts, day counts and times are kept as strings, so nothing
 * here computes what is still owed from should_refund_total and already_refund_amount; a caller
 * wanting "500" minus "200" must parse both first.
 */
package com.evtalio.onecollection.bean;

public class PaybackBean {

    private String address;
    private String already_refund_amount;
    private String debtor_id;
    private String debtor_name;
    /**
     * entrust_id and debtor_id identify the entry but are not checked against each other.
     */
    private String entrust_id;
    private String overdue_day;
    private String remaining_day;
    private String should_refund_total;
    /**
     * status and status_desc are set separately, so the description is never derived from the code
     * and the two can disagree.
     */
    private String status;
    private String status_desc;
    private String update_time;

    public String getAddress() {
        return address;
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

    public String getEntrust_id() {
        return entrust_id;
    }

    public String getOverdue_day() {
        return overdue_day;
    }

    public String getRemaining_day() {
        return remaining_day;
    }

    public String getShould_refund_total() {
        return should_refund_total;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setOverdue_day(String overdue_day) {
        this.overdue_day = overdue_day;
    }

    public void setRemaining_day(String remaining_day) {
        this.remaining_day = remaining_day;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Fields print in an order different from their declaration, starting with address and
     * entrust_id and ending with already_refund_amount and update_time; each value sits in single
     * quotes, null prints as 'null', and a newly added field appears only if it is added here too.
     */
    @Override
    public String toString() {
        return "PaybackBean{" +
                "address='" + address + '\'' +
                ", entrust_id='" + entrust_id + '\'' +
                ", debtor_id='" + debtor_id + '\'' +
                ", should_refund_total='" + should_refund_total + '\'' +
                ", overdue_day='" + overdue_day + '\'' +
                ", remaining_day='" + remaining_day + '\'' +
                ", debtor_name='" + debtor_name + '\'' +
                ", status_desc='" + status_desc + '\'' +
                ", status='" + status + '\'' +
                ", already_refund_amount='" + already_refund_amount + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
