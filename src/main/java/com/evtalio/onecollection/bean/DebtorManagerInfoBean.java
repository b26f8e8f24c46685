/*
 * Holds a creditor's customer manager name and contact number as two strings.
 * DebtorRelevantContactInfoBean keeps a list of these, and its toString prints each one through
 * the override here.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * 债权人客户经理信息
 */

public class DebtorManagerInfoBean implements Serializable{
    /**
     * 客户经理姓名
     */
    private String customer_manager;
    /**
     * 客户经理联系方式
     */
    private String customer_manager_mobile;

    public String getCustomer_manager() {
        return customer_manager;
    }

    public String getCustomer_manager_mobile() {
        return customer_manager_mobile;
    }

    public void setCustomer_manager(String customer_manager) {
        this.customer_manager = customer_manager;
    }

    public void setCustomer_manager_mobile(String customer_manager_mobile) {
        this.customer_manager_mobile = customer_manager_mobile;
    }

    @Override
    public String toString() {
        // Both fields appear quoted and in declaration order. A null value prints as the text
        // null.
        return "DebtorManagerInfoBean{" +
                "customer_manager='" + customer_manager + '\'' +
                ", customer_manager_mobile='" + customer_manager_mobile + '\'' +
                '}';
    }
}
