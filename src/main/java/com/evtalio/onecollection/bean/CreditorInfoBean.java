/*
 * Serializable pair of creditor id and name, so it can be passed in an Intent extra and read back
 * with getSerializableExtra.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

public class CreditorInfoBean implements Serializable {
    private String creditor_id;
    private String creditor_name;

    public String getCreditor_id() {
        return creditor_id;
    }

    public void setCreditor_id(String creditor_id) {
        this.creditor_id = creditor_id;
    }

    public String getCreditor_name() {
        return creditor_name;
    }

    public void setCreditor_name(String creditor_name) {
        this.creditor_name = creditor_name;
    }
}
