/*
 * Describes where an offline repayment can be sent for one entrust: a bank name with account
 * holder and number, an Alipay link and name, and an amount due. The class only stores these
 * strings and checks nothing. Neither the bank fields nor the Alipay fields are required, so a
 * caller showing payment options must test each one for null or emptiness itself.
 */
package com.evtalio.onecollection.bean;

public class RefundOfflineBean {
    private String id;
    private String entrust_id;
    private String creditor_id;
    private String pay_bank;
    private String account_name;
    private String account_no;
    /**
     * Kept as an unparsed string; no URL syntax is checked when it is set.
     */
    private String alipay_url;
    private String alipay_name;
    /**
     * The amount is text, not a number, so any arithmetic on it needs a parse that can fail on
     * malformed input.
     */
    private String should_refund_total;

    public String getId() {
        return id;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public String getCreditor_id() {
        return creditor_id;
    }

    public String getPay_bank() {
        return pay_bank;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getAlipay_url() {
        return alipay_url;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getShould_refund_total() {
        return should_refund_total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setCreditor_id(String creditor_id) {
        this.creditor_id = creditor_id;
    }

    public void setPay_bank(String pay_bank) {
        this.pay_bank = pay_bank;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setAlipay_url(String alipay_url) {
        this.alipay_url = alipay_url;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    @Override
    public String toString() {
        // Prints account_no and alipay_url verbatim alongside the other seven fields.
        return "RefundOfflineBean{" +
                "id='" + id + '\'' +
                ", entrust_id='" + entrust_id + '\'' +
                ", creditor_id='" + creditor_id + '\'' +
                ", pay_bank='" + pay_bank + '\'' +
                ", account_name='" + account_name + '\'' +
                ", account_no='" + account_no + '\'' +
                ", alipay_url='" + alipay_url + '\'' +
                ", alipay_name='" + alipay_name + '\'' +
                ", should_refund_total='" + should_refund_total + '\'' +
                '}';
    }
}
