/*
 * Wraps a server reply made of a message, code, subCode, statusCode and a data payload. data is a
 * Gson JsonElement, so it can hold an object, an array, a primitive or JSON null, and turning it
 * into a typed bean is left to the reader.
 */
package com.evtalio.onecollection.bean;

import com.google.gson.JsonElement;

public class ResponseBean {
    private String msg;
    private String code;
    private String subCode;
    private JsonElement data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public JsonElement getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Declared after its getter, which Java allows, since field position does not affect access.
     */
    private String statusCode;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // statusCode is left out of this text. data is printed without quotes because JsonElement
        // renders itself as JSON.
        return "ResponseBean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", subCode='" + subCode + '\'' +
                ", data=" + data +
                '}';
    }
}
