/*
 * Records one validation event as create_time, result and type strings. The fields are public as
 * well as having getters and setters, so code can read or write them directly. There is no
 * toString, and the class is Serializable without a declared serialVersionUID.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

public class ValidationRecordHistoryBean implements Serializable {

    public String create_time;
    public String result;
    public String type;

    public String getCreate_time() {
        return create_time;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

}
