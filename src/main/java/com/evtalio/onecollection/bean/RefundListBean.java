/*
 * Carries one refund record as twelve String fields: the payer name, the total and its principal,
 * interest and compensation parts, the way and time of payment, the creation time, and the
 * entrust, debtor and card it belongs to. Getters and setters only store and return the reference.
 * toString prints all twelve fields in declaration order.
 */
package com.evtalio.onecollection.bean;

public class RefundListBean {
    private String id;
    private String creditor_name;
    /**
     * refund_total is not recomputed from the three parts below. If the source sends a total that
     * differs from principal plus interest plus compensation, both values stay exactly as given.
     */
    private String refund_total;
    private String refund_principal;
    private String refund_interest;
    private String refund_compensation;
    private String refund_way;
    /**
     * refund_time and create_time are separate text fields with no format check, so ordering
     * records by time requires parsing them elsewhere.
     */
    private String refund_time;
    private String create_time;
    private String entrust_id;
    private String debtor_name;
    /**
     * card_no is kept and printed in full by toString, so any log of this object contains the
     * whole number.
     */
    private String card_no;

    public String getId() {
        return id;
    }

    public String getCreditor_name() {
        return creditor_name;
    }

    public String getRefund_total() {
        return refund_total;
    }

    public String getRefund_principal() {
        return refund_principal;
    }

    public String getRefund_interest() {
        return refund_interest;
    }

    public String getRefund_compensation() {
        return refund_compensation;
    }

    public String getRefund_way() {
        return refund_way;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public String getDebtor_name() {
        return debtor_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreditor_name(String creditor_name) {
        this.creditor_name = creditor_name;
    }

    public void setRefund_total(String refund_total) {
        this.refund_total = refund_total;
    }

    public void setRefund_principal(String refund_principal) {
        this.refund_principal = refund_principal;
    }

    public void setRefund_interest(String refund_interest) {
        this.refund_interest = refund_interest;
    }

    public void setRefund_compensation(String refund_compensation) {
        this.refund_compensation = refund_compensation;
    }

    public void setRefund_way(String refund_way) {
        this.refund_way = refund_way;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setDebtor_name(String debtor_name) {
        this.debtor_name = debtor_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    @Override
    public String toString() {
        // Built with string concatenation, so null fields appear as the text null rather than
        // throwing. The output lists id first and card_no last, matching the field order above.
        return "RefundListBean{" +
                "id='" + id + '\'' +
                ", creditor_name='" + creditor_name + '\'' +
                ", refund_total='" + refund_total + '\'' +
                ", refund_principal='" + refund_principal + '\'' +
                ", refund_interest='" + refund_interest + '\'' +
                ", refund_compensation='" + refund_compensation + '\'' +
                ", refund_way='" + refund_way + '\'' +
                ", refund_time='" + refund_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", entrust_id='" + entrust_id + '\'' +
                ", debtor_name='" + debtor_name + '\'' +
                ", card_no='" + card_no + '\'' +
                '}';
    }
}
