/*
 * Pairs a credit string with a list of RepairCaseBean entries. getList returns the stored list
 * itself, not a copy, and returns null until setList has run.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

public class RepairServiceBean {

    private String credit;//信用分

    private List<RepairCaseBean> list;

    public String getCredit() {
        return credit;
    }

    public List<RepairCaseBean> getList() {
        return list;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setList(List<RepairCaseBean> list) {
        this.list = list;
    }
}
