/*
 * Holds one entry of a refund ranking: a name, a user id and a head image URL, plus counters and a
 * refund total, all as strings. It implements Serializable, so a whole entry can be written and
 * read back as one object. With no serialVersionUID declared, the JVM derives one from the class
 * shape, so adding or removing a field changes it and breaks reading of older serialized copies.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * Ranking order is not held here, since there is no compareTo or comparator. Sorting by
 * refund_total means parsing the string first: as text "900" sorts after "1000", but as a number
 * it sorts before.
 */
public class RefundRankBean implements Serializable{

    private String name;
    private String user_id;
    private String head_url;
    private String entrust_num;
    private String record_num;
    private String follow_debtor;
    private String refund_debtor_num;
    private String refund_total;

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getEntrust_num() {
        return entrust_num;
    }

    public String getRecord_num() {
        return record_num;
    }

    public String getFollow_debtor() {
        return follow_debtor;
    }

    public String getRefund_debtor_num() {
        return refund_debtor_num;
    }

    public String getRefund_total() {
        return refund_total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setEntrust_num(String entrust_num) {
        this.entrust_num = entrust_num;
    }

    public void setRecord_num(String record_num) {
        this.record_num = record_num;
    }

    public void setFollow_debtor(String follow_debtor) {
        this.follow_debtor = follow_debtor;
    }

    public void setRefund_debtor_num(String refund_debtor_num) {
        this.refund_debtor_num = refund_debtor_num;
    }

    public void setRefund_total(String refund_total) {
        this.refund_total = refund_total;
    }

    @Override
    public String toString() {
        return "RefundRankBean{" +
                "name='" + name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", head_url='" + head_url + '\'' +
                ", entrust_num='" + entrust_num + '\'' +
                ", record_num='" + record_num + '\'' +
                ", follow_debtor='" + follow_debtor + '\'' +
                ", refund_debtor_num='" + refund_debtor_num + '\'' +
                ", refund_total='" + refund_total + '\'' +
                '}';
    }
}
