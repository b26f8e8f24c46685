/*
 * Pairs a bank card number with the creditor name that goes with it. DebtorOtherInfoBean keeps a
 * list of these, and its toString prints them through the override here.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * 债务人名下债权人其他银行卡信息
 */

public class DebtorCreditorInfoBean implements Serializable{
    /**
     * 银行卡号
     */
    private String bank_card;
    /**
     * 银行卡名称
     */
    private String creditor_name;

    public String getBank_card() {
        return bank_card;
    }

    public String getCreditor_name() {
        return creditor_name;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setCreditor_name(String creditor_name) {
        this.creditor_name = creditor_name;
    }

    @Override
    public String toString() {
        // Prints both fields quoted, e.g. bank_card='null' when the card was never set.
        return "DebtorCreditorInfoBean{" +
                "bank_card='" + bank_card + '\'' +
                ", creditor_name='" + creditor_name + '\'' +
                '}';
    }
}
