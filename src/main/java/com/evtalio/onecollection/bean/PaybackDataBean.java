/*
 * Summarizes refunds as five total amounts in text form plus a list of per-period entries, with
 * plain getters and setters and a toString. The totals are stored independently, so nothing checks
 * that they add up, and the list is the only nested data.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

public class PaybackDataBean {

    private String all_refund_money;
    private String today_refund_money;
    private String lastday_refund_money;
    private String electric_refund_money;
    private String collector_refund_money;
    /**
     * The list is kept and returned by reference and is null until set; the getter gives callers
     * the live list, not a copy.
     */
    private List<PerMouthPaybackDataBean> list;

    public String getAll_refund_money() {
        return all_refund_money;
    }

    public String getCollector_refund_money() {
        return collector_refund_money;
    }

    public String getElectric_refund_money() {
        return electric_refund_money;
    }

    public String getLastday_refund_money() {
        return lastday_refund_money;
    }

    public List<PerMouthPaybackDataBean> getList() {
        return list;
    }

    public String getToday_refund_money() {
        return today_refund_money;
    }

    public void setAll_refund_money(String all_refund_money) {
        this.all_refund_money = all_refund_money;
    }

    public void setCollector_refund_money(String collector_refund_money) {
        this.collector_refund_money = collector_refund_money;
    }

    public void setElectric_refund_money(String electric_refund_money) {
        this.electric_refund_money = electric_refund_money;
    }

    public void setLastday_refund_money(String lastday_refund_money) {
        this.lastday_refund_money = lastday_refund_money;
    }

    public void setList(List<PerMouthPaybackDataBean> list) {
        this.list = list;
    }

    public void setToday_refund_money(String today_refund_money) {
        this.today_refund_money = today_refund_money;
    }

    /**
     * The list part uses List.toString, which calls each element's own toString, so a one-entry
     * list prints as [PerMouthPaybackDataBean{refund_money='5', time='x'}], while a null list
     * prints as list=null.
     */
    @Override
    public String toString() {
        return "PaybackDataBean{" +
                "all_refund_money='" + all_refund_money + '\'' +
                ", today_refund_money='" + today_refund_money + '\'' +
                ", lastday_refund_money='" + lastday_refund_money + '\'' +
                ", electric_refund_money='" + electric_refund_money + '\'' +
                ", collector_refund_money='" + collector_refund_money + '\'' +
                ", list=" + list +
                '}';
    }
}
