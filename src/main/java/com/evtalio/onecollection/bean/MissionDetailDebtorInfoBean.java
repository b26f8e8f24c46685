/*
 * Holds a debtor's profile, grouped by block comments into base, address, manager, bank and
 * business sections, with all 21 fields as strings. mobile and each of the three addresses have a
 * matching _status field, but the setters are independent, so changing an address never resets its
 * status. The accessors store and return values without validation. toString prints every field
 * verbatim.
 */
package com.evtalio.onecollection.bean;

public class MissionDetailDebtorInfoBean {
    /**
     * baseInfo
     */

    private String id;
    /**
     * Stored as free text with no fixed code set defined here.
     */
    private String sex;
    private String mobile;
    private String email;
    private String qq;
    private String card_no;
    private String real_name;
    /**
     * addressInfo
     */

    private String mobile_status;
    /**
     * Setting residence_address does not touch residence_address_status; callers updating one must
     * update the other themselves.
     */
    private String residence_address;
    private String residence_address_status;
    /**
     * company_address and company_address_status follow the same rule: each has its own setter and
     * neither changes the other.
     */
    private String company_address;
    private String company_address_status;
    private String company_name;
    /**
     * present_address has its own present_address_status, updated only through its separate
     * setter.
     */
    private String present_address;
    private String present_address_status;
    /**
     * managerInfo
     */

    private String identity_img;
    /**
     * Holds a string reference to an image; this class does not load or check it.
     */
    private String debtor_img;
    private String customer_manager;
    /**
     * Kept apart from the debtor's own mobile field and its status.
     */
    private String customer_manager_mobile;
    /**
     * bankInfo
     */

    private String bank_card;
    /**
     * businessInfo
     */

    private String business_apply_img;

    public String getBank_card() {
        return bank_card;
    }

    public String getBusiness_apply_img() {
        return business_apply_img;
    }

    public String getCard_no() {
        return card_no;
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

    public String getCustomer_manager() {
        return customer_manager;
    }

    public String getCustomer_manager_mobile() {
        return customer_manager_mobile;
    }

    public String getDebtor_img() {
        return debtor_img;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getIdentity_img() {
        return identity_img;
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

    public String getQq() {
        return qq;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getResidence_address() {
        return residence_address;
    }

    public String getResidence_address_status() {
        return residence_address_status;
    }

    public String getSex() {
        return sex;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setBusiness_apply_img(String business_apply_img) {
        this.business_apply_img = business_apply_img;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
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

    public void setCustomer_manager(String customer_manager) {
        this.customer_manager = customer_manager;
    }

    public void setCustomer_manager_mobile(String customer_manager_mobile) {
        this.customer_manager_mobile = customer_manager_mobile;
    }

    public void setDebtor_img(String debtor_img) {
        this.debtor_img = debtor_img;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity_img(String identity_img) {
        this.identity_img = identity_img;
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

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setResidence_address(String residence_address) {
        this.residence_address = residence_address;
    }

    public void setResidence_address_status(String residence_address_status) {
        this.residence_address_status = residence_address_status;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // The output contains card_no, mobile, bank_card, email and the addresses as-is, so any
        // log that prints this object also records those values.
        return "MissionDetailDebtorInfoBean{" +
                "id='" + id + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", qq='" + qq + '\'' +
                ", card_no='" + card_no + '\'' +
                ", real_name='" + real_name + '\'' +
                ", mobile_status='" + mobile_status + '\'' +
                ", residence_address='" + residence_address + '\'' +
                ", residence_address_status='" + residence_address_status + '\'' +
                ", company_address='" + company_address + '\'' +
                ", company_address_status='" + company_address_status + '\'' +
                ", company_name='" + company_name + '\'' +
                ", present_address='" + present_address + '\'' +
                ", present_address_status='" + present_address_status + '\'' +
                ", identity_img='" + identity_img + '\'' +
                ", debtor_img='" + debtor_img + '\'' +
                ", customer_manager='" + customer_manager + '\'' +
                ", customer_manager_mobile='" + customer_manager_mobile + '\'' +
                ", bank_card='" + bank_card + '\'' +
                ", business_apply_img='" + business_apply_img + '\'' +
                '}';
    }


}
