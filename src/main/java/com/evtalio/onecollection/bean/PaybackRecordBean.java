/*
 * Holds a single refund record as text fields, with plain getters and setters and a toString
 * listing all fields. Amounts, the refund date and the refund way are stored as given, with no
 * parsing, rounding or cross-checks between them.
 */
package com.evtalio.onecollection.bean;

public class PaybackRecordBean {

    private String id;
    private String status;
    private String task_code;
    /**
     * should_refund_total, refund_total and refund_amount are three independent strings; nothing
     * requires refund_amount to stay within refund_total or either to match should_refund_total,
     * so "300", "100" and "50" are all kept exactly as set.
     */
    private String should_refund_total;
    private String refund_total;
    private String debtor_name;
    private String refund_amount;
    /**
     * refund_way and status are stored verbatim; this class maps neither to a fixed set of values.
     */
    private String refund_way;
    private String refund_date;
    /**
     * collection_staff_name is a name string only; no staff id is kept alongside it.
     */
    private String collection_staff_name;

    public String getCollection_staff_name() {
        return collection_staff_name;
    }

    public String getDebtor_name() {
        return debtor_name;
    }

    public String getId() {
        return id;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_date() {
        return refund_date;
    }

    public String getRefund_total() {
        return refund_total;
    }

    public String getRefund_way() {
        return refund_way;
    }

    public String getShould_refund_total() {
        return should_refund_total;
    }

    public String getStatus() {
        return status;
    }

    public String getTask_code() {
        return task_code;
    }

    public void setCollection_staff_name(String collection_staff_name) {
        this.collection_staff_name = collection_staff_name;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtor_name = debtor_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setRefund_date(String refund_date) {
        this.refund_date = refund_date;
    }

    public void setRefund_total(String refund_total) {
        this.refund_total = refund_total;
    }

    public void setRefund_way(String refund_way) {
        this.refund_way = refund_way;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    /**
     * Prints fields in declaration order inside single quotes; null becomes 'null' and values are
     * not escaped.
     */
    @Override
    public String toString() {
        return "PaybackRecordBean{" +
                "id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", task_code='" + task_code + '\'' +
                ", should_refund_total='" + should_refund_total + '\'' +
                ", refund_total='" + refund_total + '\'' +
                ", debtor_name='" + debtor_name + '\'' +
                ", refund_amount='" + refund_amount + '\'' +
                ", refund_way='" + refund_way + '\'' +
                ", refund_date='" + refund_date + '\'' +
                ", collection_staff_name='" + collection_staff_name + '\'' +
                '}';
    }
}
