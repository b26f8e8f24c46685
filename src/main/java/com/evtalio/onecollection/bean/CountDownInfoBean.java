/*
 * Holds a day count and a task count, both kept as strings.
 */
package com.evtalio.onecollection.bean;

public class CountDownInfoBean {
    private String days;
    private String task_num;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTask_num() {
        return task_num;
    }

    public void setTask_num(String task_num) {
        this.task_num = task_num;
    }
}
