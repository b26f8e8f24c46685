/*
 * Plain holder for four strings (status, value, desc and repair_status), used as the element type
 * of RepairServiceBean's list. It has no toString, so printing it shows only the class name and
 * hash code.
 */
package com.evtalio.onecollection.bean;

public class RepairCaseBean {

    private String status;
    private String value;
    private String desc;
    private String repair_status;

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public String getRepair_status() {
        return repair_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRepair_status(String repair_status) {
        this.repair_status = repair_status;
    }
}
