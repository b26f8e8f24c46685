/*
 * Holds one row of per-debtor refund summary data as ten String fields, with plain getters and
 * setters and a toString that prints every field. Nothing is validated or converted, so counts,
 * totals and time arrive and leave as text exactly as set. Any field left unset stays null.
 */
package com.evtalio.onecollection.bean;

/**
 * The class keeps no rule between its fields. For example, should_refund_total and
 * already_refund_total are never compared or subtracted here, so any outstanding amount must be
 * worked out by the caller after parsing both strings.
 */
public class PersonRefundListBean {
    private String debtor_id;
    private String debtor_name;
    private String norefund_follow_num;
    private String entrust_id;
    private String overdue;
    private String record_num;
    /**
     * Stored as a String, so "100.50" and "100.5" count as different values here; a numeric
     * comparison needs parsing first.
     */
    private String should_refund_total;
    private String already_refund_total;
    private String state;
    private String time;

    public String getDebtor_id() {
        return debtor_id;
    }

    public String getDebtor_name() {
        return debtor_name;
    }

    public String getNorefund_follow_num() {
        return norefund_follow_num;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public String getOverdue() {
        return overdue;
    }

    public String getRecord_num() {
        return record_num;
    }

    public String getShould_refund_total() {
        return should_refund_total;
    }

    public String getAlready_refund_total() {
        return already_refund_total;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtor_name = debtor_name;
    }

    public void setNorefund_follow_num(String norefund_follow_num) {
        this.norefund_follow_num = norefund_follow_num;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public void setRecord_num(String record_num) {
        this.record_num = record_num;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    public void setAlready_refund_total(String already_refund_total) {
        this.already_refund_total = already_refund_total;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Field labels are literals, so renaming a field leaves the old label here until this text
        // is edited too. A null field prints as the word null inside the quotes, e.g.
        // debtor_name='null'.
        return "PersonRefundListBean{" +
                "debtor_id='" + debtor_id + '\'' +
                ", debtor_name='" + debtor_name + '\'' +
                ", norefund_follow_num='" + norefund_follow_num + '\'' +
                ", entrust_id='" + entrust_id + '\'' +
                ", overdue='" + overdue + '\'' +
                ", record_num='" + record_num + '\'' +
                ", should_refund_total='" + should_refund_total + '\'' +
                ", already_refund_total='" + already_refund_total + '\'' +
                ", state='" + state + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
