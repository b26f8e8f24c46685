/*
 * Holds one urgent contact of a debtor as Serializable text fields with plain getters and setters
 * and a field-by-field toString. All fields are Strings, so serialization needs no other
 * Serializable type, and no setter validates or normalizes its input.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

public class MissionDetailUrgentContactorInfoBean implements Serializable {

    private String id;
    /**
     * relationship is free text; no fixed set of values is enforced here.
     */
    private String relationship;
    private String sex;
    private String mobile;
    /**
     * Both debtor_id and debt_id are kept, each set independently; neither is checked against the
     * other or against id.
     */
    private String debtor_id;
    private String debt_id;
    private String real_name;
    /**
     * mobile_status and dialing_condition are separate from mobile, so replacing the number does
     * not clear either one.
     */
    private String mobile_status;
    private String dialing_condition;

    public String getDebt_id() {
        return debt_id;
    }

    public String getDebtor_id() {
        return debtor_id;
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

    public String getReal_name() {
        return real_name;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSex() {
        return sex;
    }

    public void setDebt_id(String debt_id) {
        this.debt_id = debt_id;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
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

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Prints fields in declaration order inside single quotes; null fields appear as 'null' and
     * values are not escaped.
     */
    @Override
    public String toString() {
        return "MissionDetailUrgentContactorInfoBean{" +
                "id='" + id + '\'' +
                ", relationship='" + relationship + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", debtor_id='" + debtor_id + '\'' +
                ", debt_id='" + debt_id + '\'' +
                ", real_name='" + real_name + '\'' +
                ", mobile_status='" + mobile_status + '\'' +
                ", dialing_condition='" + dialing_condition + '\'' +
                '}';
    }
}
