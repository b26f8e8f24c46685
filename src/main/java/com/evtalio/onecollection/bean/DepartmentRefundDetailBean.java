/*
 * Carries the figures for a department refund detail screen as eight strings. They form two
 * groups, collector_ and electric_, and each group has principal, interest, compensation and an
 * "all" value. No arithmetic is done on them, and toString prints them in alphabetical order.
 */
package com.evtalio.onecollection.bean;

/**
 * 部门回款详情界面实体类
 */

public class DepartmentRefundDetailBean {

    /**
     * The fields are declared in mixed order, but each group has the same four parts, so code
     * reading one group can mirror the other by swapping the prefix.
     */
    private String collector_principal;
    private String electric_all;
    private String electric_principal;
    private String collector_interest;
    private String electric_compensation;
    private String collector_compensation;
    private String electric_interest;
    private String collector_all;

    /**
     * collector_all is stored on its own. Nothing checks it against the sum of
     * collector_principal, collector_interest and collector_compensation.
     */
    public String getCollector_all() {
        return collector_all;
    }

    public String getCollector_compensation() {
        return collector_compensation;
    }

    public String getCollector_interest() {
        return collector_interest;
    }

    public String getCollector_principal() {
        return collector_principal;
    }

    /**
     * electric_all is likewise independent of the three electric_ parts, and it is returned as
     * text without parsing.
     */
    public String getElectric_all() {
        return electric_all;
    }

    public String getElectric_compensation() {
        return electric_compensation;
    }

    public String getElectric_interest() {
        return electric_interest;
    }

    public String getElectric_principal() {
        return electric_principal;
    }

    public void setCollector_all(String collector_all) {
        this.collector_all = collector_all;
    }

    public void setCollector_compensation(String collector_compensation) {
        this.collector_compensation = collector_compensation;
    }

    public void setCollector_interest(String collector_interest) {
        this.collector_interest = collector_interest;
    }

    public void setCollector_principal(String collector_principal) {
        this.collector_principal = collector_principal;
    }

    public void setElectric_all(String electric_all) {
        this.electric_all = electric_all;
    }

    public void setElectric_compensation(String electric_compensation) {
        this.electric_compensation = electric_compensation;
    }

    public void setElectric_interest(String electric_interest) {
        this.electric_interest = electric_interest;
    }

    public void setElectric_principal(String electric_principal) {
        this.electric_principal = electric_principal;
    }

    @Override
    public String toString() {
        // Prints the fields in alphabetical order, collector_ then electric_, rather than
        // declaration order. Each value is quoted, so a field that was never set shows as 'null'.
        return "DepartmentRefundDetailBean{" +
                "collector_all='" + collector_all + '\'' +
                ", collector_compensation='" + collector_compensation + '\'' +
                ", collector_interest='" + collector_interest + '\'' +
                ", collector_principal='" + collector_principal + '\'' +
                ", electric_all='" + electric_all + '\'' +
                ", electric_compensation='" + electric_compensation + '\'' +
                ", electric_interest='" + electric_interest + '\'' +
                ", electric_principal='" + electric_principal + '\'' +
                '}';
    }
}
