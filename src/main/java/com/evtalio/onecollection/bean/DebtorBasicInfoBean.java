/*
 * Carries a debtor's identity details: an id, the ID card number, the name and two image values.
 * All are strings with plain getters and setters. toString lists every field for printing.
 */
package com.evtalio.onecollection.bean;

/**
 * 债务人基本信息
 */

public class DebtorBasicInfoBean {
    /**
     * 债务人id
     */
    private String id;
    /**
     * 身份证号码
     */
    private String card_no;
    /**
     * 被起诉人姓名
     */
    private String real_name;
    /**
     * 签发机关时间图片
     */
    private String identity_img;
    /**
     * 借款申请表图片
     */
    private String debtor_img;

    public String getCard_no() {
        return card_no;
    }

    public String getDebtor_img() {
        return debtor_img;
    }

    public String getId() {
        return id;
    }

    public String getIdentity_img() {
        return identity_img;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setDebtor_img(String debtor_img) {
        this.debtor_img = debtor_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity_img(String identity_img) {
        this.identity_img = identity_img;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public String toString() {
        // Joins all five fields in declaration order, each wrapped in single quotes. A field that
        // was never set prints as the word null inside the quotes, e.g. id='null', and an empty
        // string prints as ''.
        return "DebtorBasicInfoBean{" +
                "id='" + id + '\'' +
                ", card_no='" + card_no + '\'' +
                ", real_name='" + real_name + '\'' +
                ", identity_img='" + identity_img + '\'' +
                ", debtor_img='" + debtor_img + '\'' +
                '}';
    }
}
