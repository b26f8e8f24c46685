/*
 * Keeps a debtor's email addresses, QQ numbers and WeChat accounts as three lists of strings. The
 * lists are stored and returned by reference. DebtorOtherInfoBean holds one instance in
 * social_info.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 债务人社交账号信息
 */

public class DebtorSocialAccountInfoBean implements Serializable{
    /**
     * 邮箱
     */
    private List<String> email_list;
    /**
     * QQ
     */
    private List<String> qq_list;
    /**
     * 微信
     */
    private List<String> web_chat_list;

    /**
     * The stored list itself is returned, and it may be null or empty. Callers that loop over it
     * should check for null first.
     */
    public List<String> getEmail_list() {
        return email_list;
    }

    public List<String> getQq_list() {
        return qq_list;
    }

    public List<String> getWeb_chat_list() {
        return web_chat_list;
    }

    public void setEmail_list(List<String> email_list) {
        this.email_list = email_list;
    }

    public void setQq_list(List<String> qq_list) {
        this.qq_list = qq_list;
    }

    public void setWeb_chat_list(List<String> web_chat_list) {
        this.web_chat_list = web_chat_list;
    }

    @Override
    public String toString() {
        // The three lists print through List.toString. With the usual list classes this gives
        // bracketed text such as email_list=[a, b], or null for a list that was never set.
        return "DebtorSocialAccountInfoBean{" +
                "email_list=" + email_list +
                ", qq_list=" + qq_list +
                ", web_chat_list=" + web_chat_list +
                '}';
    }
}
