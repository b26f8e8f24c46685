/*
 * Holds the profile of one collection staff member as fifteen String fields, each documented
 * below, with getters, setters and a toString. Flags such as is_leader and has_new_msg are strings
 * rather than booleans, so a check must compare the exact text and also handle null. It implements
 * Serializable without a declared serialVersionUID, so the JVM computes one from the class
 * structure. Adding, removing or retyping a field therefore makes earlier serialized copies fail
 * to read back.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * No field is required: a new instance has all fifteen fields set to null, and nothing here fills
 * in defaults.
 */
public class StaffInfoBean implements Serializable{
    /**
     * 催员姓名
     */
    private String collection_staff_name;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 是否是组长
     */
    private String is_leader;
    /**
     * 身份证号码
     */
    private String card_id;
    /**
     * 外包公司
     */
    private String outsource_company;
    /**
     * 催员角色
     */ 
    private String role;
    /**
     * 是否有新消息
     */
    private String has_new_msg;
    /**
     * 所属区域
     */
    private String belong_district;
    /**
     * 外包公司地址
     */
    private String outsource_company_addr;
    /**
     * 市区负责人
     */
    private String city_manager;
    /**
     * 催员头像
     */
    private String portrait_url;
    /**
     * 小组id
     */
    private String group_id;
    /**
     * 小组名称
     */
    private String group_name;
    /**
     * 操作台地址
     */
    private String operation_url;
    /**
     * 公司注册时间
     */
    private String company_register_time;

    public String getCollection_staff_name() {
        return collection_staff_name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns the raw flag text, which callers compare themselves; a null result means the value
     * was never set.
     */
    public String getIs_leader() {
        return is_leader;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getOutsource_company() {
        return outsource_company;
    }

    public String getRole() {
        return role;
    }

    /**
     * Same raw-text rule as is_leader; no conversion to a boolean happens here.
     */
    public String getHas_new_msg() {
        return has_new_msg;
    }

    public String getBelong_district() {
        return belong_district;
    }

    public String getOutsource_company_addr() {
        return outsource_company_addr;
    }

    public String getCity_manager() {
        return city_manager;
    }

    /**
     * Returns the image address as stored, with no check that it is a valid URL.
     */
    public String getPortrait_url() {
        return portrait_url;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getOperation_url() {
        return operation_url;
    }

    /**
     * The registration time is text in whatever format was set, so parsing and time zone handling
     * are up to the caller.
     */
    public String getCompany_register_time() {
        return company_register_time;
    }

    public void setCollection_staff_name(String collection_staff_name) {
        this.collection_staff_name = collection_staff_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIs_leader(String is_leader) {
        this.is_leader = is_leader;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setOutsource_company(String outsource_company) {
        this.outsource_company = outsource_company;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setHas_new_msg(String has_new_msg) {
        this.has_new_msg = has_new_msg;
    }

    public void setBelong_district(String belong_district) {
        this.belong_district = belong_district;
    }

    public void setOutsource_company_addr(String outsource_company_addr) {
        this.outsource_company_addr = outsource_company_addr;
    }

    public void setCity_manager(String city_manager) {
        this.city_manager = city_manager;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setOperation_url(String operation_url) {
        this.operation_url = operation_url;
    }

    public void setCompany_register_time(String company_register_time) {
        this.company_register_time = company_register_time;
    }

    @Override
    public String toString() {
        // The order here differs from the field order: card_id and outsource_company_addr come
        // early, while role and is_leader come later. Compare output by label, not by position.
        // mobile and card_id print in full.
        return "StaffInfoBean{" +
                "collection_staff_name='" + collection_staff_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", card_id='" + card_id + '\'' +
                ", outsource_company='" + outsource_company + '\'' +
                ", outsource_company_addr='" + outsource_company_addr + '\'' +
                ", group_id='" + group_id + '\'' +
                ", group_name='" + group_name + '\'' +
                ", operation_url='" + operation_url + '\'' +
                ", company_register_time='" + company_register_time + '\'' +
                ", role='" + role + '\'' +
                ", portrait_url='" + portrait_url + '\'' +
                ", is_leader='" + is_leader + '\'' +
                ", has_new_msg='" + has_new_msg + '\'' +
                ", belong_district='" + belong_district + '\'' +
                ", city_manager='" + city_manager + '\'' +
                '}';
    }
}
