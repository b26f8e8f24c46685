/*
 * Holds summary figures for one group: total entrusted debt, total refunded money, refund rate,
 * and the numbers of collection and refund records. Every value is a string, including the rate
 * and the counts, so callers must parse them before computing or comparing.
 */
package com.evtalio.onecollection.bean;

public class DataCountBean {
    private String entrust_all_debt_money;
    private String refund_all_money;
    /**
     * Stored exactly as received; the bean neither computes nor checks it against the two money
     * totals.
     */
    private String refund_rate;
    /**
     * Together with group_name, this identifies which group the figures belong to.
     */
    private String group_id;
    private String group_name;
    private String collection_record_num;
    private String refund_record_num;

    public String getEntrust_all_debt_money() {
        return entrust_all_debt_money;
    }

    public void setEntrust_all_debt_money(String entrust_all_debt_money) {
        this.entrust_all_debt_money = entrust_all_debt_money;
    }

    public String getRefund_all_money() {
        return refund_all_money;
    }

    public void setRefund_all_money(String refund_all_money) {
        this.refund_all_money = refund_all_money;
    }

    public String getRefund_rate() {
        return refund_rate;
    }

    public void setRefund_rate(String refund_rate) {
        this.refund_rate = refund_rate;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCollection_record_num() {
        return collection_record_num;
    }

    public void setCollection_record_num(String collection_record_num) {
        this.collection_record_num = collection_record_num;
    }

    public String getRefund_record_num() {
        return refund_record_num;
    }

    public void setRefund_record_num(String refund_record_num) {
        this.refund_record_num = refund_record_num;
    }

    /**
     * Prints all seven fields in declaration order; a field that is null prints as "null".
     */
    @Override
    public String toString() {
        return "DataCountBean{" +
                "entrust_all_debt_money='" + entrust_all_debt_money + '\'' +
                ", refund_all_money='" + refund_all_money + '\'' +
                ", refund_rate='" + refund_rate + '\'' +
                ", group_id='" + group_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", collection_record_num='" + collection_record_num + '\'' +
                ", refund_record_num='" + refund_record_num + '\'' +
                '}';
    }
}
