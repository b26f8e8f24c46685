/*
 * Carries one guarantor's identity, contact and address details as text fields, with a getter and
 * setter per field and a toString that prints them all. Because every field is a String, Java
 * serialization can write the whole object without needing any other type to be Serializable.
 * Setters accept anything, including null and empty text, and store it unchanged.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

public class MissionDetailGuarantorInfoBean implements Serializable {

    /**
     * id and debt_id are separate values; nothing links them or checks either against another
     * record, so whoever builds the object must set both.
     */
    private String id;
    private String sex;
    private String mobile;
    private String debt_id;
    private String card_img;
    /**
     * The card fields are three independent strings; card_type is not checked against the format
     * of card_no.
     */
    private String card_type;
    private String card_no;
    private String real_name;
    /**
     * Mobile, company address and present address each have a parallel *_status field that is set
     * on its own, so changing a value leaves its status untouched until the caller updates that
     * too.
     */
    private String mobile_status;
    private String company_address;
    private String company_address_status;
    private String company_name;
    private String present_address;
    private String present_address_status;
    /**
     * update_time is text with no parsing, so its format is whatever the setter was given.
     */
    private String update_time;
    private String dialing_condition;

    public String getCard_img() {
        return card_img;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getCompany_address_status() {
        return company_address_status;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDebt_id() {
        return debt_id;
    }

    public String getDialing_condition() {
        return dialing_condition;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_status() {
        return mobile_status;
    }

    public String getPresent_address() {
        return present_address;
    }

    public String getPresent_address_status() {
        return present_address_status;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCard_img(String card_img) {
        this.card_img = card_img;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setCompany_address_status(String company_address_status) {
        this.company_address_status = company_address_status;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDebt_id(String debt_id) {
        this.debt_id = debt_id;
    }

    public void setDialing_condition(String dialing_condition) {
        this.dialing_condition = dialing_condition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_status(String mobile_status) {
        this.mobile_status = mobile_status;
    }

    public void setPresent_address(String present_address) {
        this.present_address = present_address;
    }

    public void setPresent_address_status(String present_address_status) {
        this.present_address_status = present_address_status;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Joins every field in declaration order, each wrapped in single quotes with no escaping; a
     * null field prints as 'null', the same as a field holding the text null, and quotes inside a
     * value appear as they are.
     */
    @Override
    public String toString() {
        return "MissionDetailGuarantorInfoBean{" +
                "id='" + id + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", debt_id='" + debt_id + '\'' +
                ", card_img='" + card_img + '\'' +
                ", card_type='" + card_type + '\'' +
                ", card_no='" + card_no + '\'' +
                ", real_name='" + real_name + '\'' +
                ", mobile_status='" + mobile_status + '\'' +
                ", company_address='" + company_address + '\'' +
                ", company_address_status='" + company_address_status + '\'' +
                ", company_name='" + company_name + '\'' +
                ", present_address='" + present_address + '\'' +
                ", present_address_status='" + present_address_status + '\'' +
                ", update_time='" + update_time + '\'' +
                ", dialing_condition='" + dialing_condition + '\'' +
                '}';
    }
}
