/*
 * Describes one teammate entry as five strings (id, staff name, mobile, head image URL and role
 * id), with plain getters and setters. role_id is only stored, and nothing here maps it to a role
 * name. toString prints all five fields, including the mobile number in full.
 */
package com.evtalio.onecollection.bean;

public class TeammateBean {

    private String id;
    private String collection_staff_name;
    private String mobile;
    private String head_url;
    private String role_id;

    public String getId() {
        return id;
    }

    public String getCollection_staff_name() {
        return collection_staff_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_url() {
        return head_url;
    }

    /**
     * Returns the id as text, so comparing it with a numeric role id means parsing or formatting
     * one side first.
     */
    public String getRole_id() {
        return role_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCollection_staff_name(String collection_staff_name) {
        this.collection_staff_name = collection_staff_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    @Override
    public String toString() {
        return "TeammateBean{" +
                "id='" + id + '\'' +
                ", collection_staff_name='" + collection_staff_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", head_url='" + head_url + '\'' +
                ", role_id='" + role_id + '\'' +
                '}';
    }
}
