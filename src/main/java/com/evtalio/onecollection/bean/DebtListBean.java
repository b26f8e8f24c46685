/*
 * Groups one creditor's debt summary with its list of DebtInfoBean entries. The creditor name, the
 * separate_hand and created_aging values and the overall debt total are strings, like the fields
 * of the entries themselves.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

/**
 * 债务列表实体类
 */

public class DebtListBean {
    /**
     * 债权人
     */
    private String creditor_name;
    /**
     * 债权所支配
     */
    private String separate_hand;
    /**
     * 任务逾期状态
     */
    private String created_aging;
    /**
     * 债务总金额
     */
    private String debt_total_amount;
    /**
     * 债务信息列表
     */
    private List<DebtInfoBean> task_list;

    public String getCreated_aging() {
        return created_aging;
    }

    public String getCreditor_name() {
        return creditor_name;
    }

    public String getDebt_total_amount() {
        return debt_total_amount;
    }

    public String getSeparate_hand() {
        return separate_hand;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     * It is null until setTask_list is called.
     */
    public List<DebtInfoBean> getTask_list() {
        return task_list;
    }

    public void setCreated_aging(String created_aging) {
        this.created_aging = created_aging;
    }

    public void setCreditor_name(String creditor_name) {
        this.creditor_name = creditor_name;
    }

    /**
     * The total is free text. Nothing sums the entries in task_list to check it.
     */
    public void setDebt_total_amount(String debt_total_amount) {
        this.debt_total_amount = debt_total_amount;
    }

    public void setSeparate_hand(String separate_hand) {
        this.separate_hand = separate_hand;
    }

    public void setTask_list(List<DebtInfoBean> task_list) {
        this.task_list = task_list;
    }
}
