/*
 * Pairs one refund amount with its time label as two text fields and prints both through toString;
 * because PaybackDataBean prints its list element by element, this toString decides how each entry
 * appears there.
 */
package com.evtalio.onecollection.bean;

public class PerMouthPaybackDataBean {

    private String refund_money;
    private String time;

    public String getRefund_money() {
        return refund_money;
    }

    public String getTime() {
        return time;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "PerMouthPaybackDataBean{" +
                "refund_money='" + refund_money + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
