/*
 * Holds one debt record as plain strings: identifiers, repayment amounts, overdue days, dates, the
 * funds provider, entrustment times and a task code. Every value, numeric or date, is kept as
 * text, so the class neither parses nor validates anything, and callers convert as needed. Each
 * getter and setter name carries its field name unchanged, e.g. getShould_refund_total for
 * should_refund_total. DebtListBean groups instances of this class in its task_list.
 */
package com.evtalio.onecollection.bean;

/**
 * 债务信息
 */

public class DebtInfoBean {
    /**
     * 债务id
     */
    private String id;
    /**
     * 债务人id
     */
    private String debtor_id;
    /**
     * 应还款总额
     */
    private String should_refund_total;
    /**
     * 应还款本金
     */
    private String should_refund_principal;
    /**
     * 应还利息
     */
    private String should_refund_interest;
    /**
     * 应还罚息
     */
    private String should_refund_compensation;
    /**
     * 已还款金额
     */
    private String already_refund_amount;
    /**
     * 逾期天数
     */
    private String overdue_day;
    /**
     * 应还款日期
     */
    private String should_refund_date;
    /**
     * 借款日期
     */
    private String borrow_date;
    /**
     * 资方
     */
    private String funds_provider;
    /**
     * 任务委托开始时间
     */
    private String entrust_begin_time;
    /**
     * 任务委托结束时间
     */
    private String entrust_expire_time;
    /**
     * 债权期限
     */
    private String creditor_entrust_expire_time;
    /**
     * 任务code
     */
    private String task_code;

    /**
     * Returns the repaid amount exactly as stored. Comparing it with should_refund_total means
     * parsing both strings first, because no format or sign is checked here.
     */
    public String getAlready_refund_amount() {
        return already_refund_amount;
    }

    public String getBorrow_date() {
        return borrow_date;
    }

    public String getCreditor_entrust_expire_time() {
        return creditor_entrust_expire_time;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public String getEntrust_begin_time() {
        return entrust_begin_time;
    }

    public String getEntrust_expire_time() {
        return entrust_expire_time;
    }

    public String getFunds_provider() {
        return funds_provider;
    }

    public String getId() {
        return id;
    }

    /**
     * The overdue day count is a string, so a caller that needs a number must parse it. An empty
     * or non-numeric value is returned as it was set.
     */
    public String getOverdue_day() {
        return overdue_day;
    }

    public String getShould_refund_compensation() {
        return should_refund_compensation;
    }

    public String getShould_refund_date() {
        return should_refund_date;
    }

    public String getShould_refund_interest() {
        return should_refund_interest;
    }

    public String getShould_refund_principal() {
        return should_refund_principal;
    }

    /**
     * The total is stored on its own. Nothing ties it to the principal, interest and compensation
     * values, so a total of 100 next to parts of 60, 30 and 5 is kept as given.
     */
    public String getShould_refund_total() {
        return should_refund_total;
    }

    /**
     * Stays null until setTask_code is called, because no field here has a default value.
     */
    public String getTask_code() {
        return task_code;
    }

    /**
     * Each setter replaces the previous value with the argument as given, including null or empty
     * text, with no check.
     */
    public void setAlready_refund_amount(String already_refund_amount) {
        this.already_refund_amount = already_refund_amount;
    }

    public void setBorrow_date(String borrow_date) {
        this.borrow_date = borrow_date;
    }

    public void setCreditor_entrust_expire_time(String creditor_entrust_expire_time) {
        this.creditor_entrust_expire_time = creditor_entrust_expire_time;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setEntrust_begin_time(String entrust_begin_time) {
        this.entrust_begin_time = entrust_begin_time;
    }

    public void setEntrust_expire_time(String entrust_expire_time) {
        this.entrust_expire_time = entrust_expire_time;
    }

    public void setFunds_provider(String funds_provider) {
        this.funds_provider = funds_provider;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverdue_day(String overdue_day) {
        this.overdue_day = overdue_day;
    }

    public void setShould_refund_compensation(String should_refund_compensation) {
        this.should_refund_compensation = should_refund_compensation;
    }

    public void setShould_refund_date(String should_refund_date) {
        this.should_refund_date = should_refund_date;
    }

    public void setShould_refund_interest(String should_refund_interest) {
        this.should_refund_interest = should_refund_interest;
    }

    public void setShould_refund_principal(String should_refund_principal) {
        this.should_refund_principal = should_refund_principal;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }
}
