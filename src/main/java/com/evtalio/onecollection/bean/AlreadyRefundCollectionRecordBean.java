/*
 * Holds one refund record: creditor, amount, way and bank card, times, staff and group, payer
 * details, a remark and attached images. Every value except the image list is a string, so amounts
 * and times must be parsed by callers before any arithmetic or date comparison. The class has no
 * logic beyond getters, setters and toString.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

/**
 * Does not implement Serializable, so unlike CreditorInfoBean it cannot be put into an Intent as a
 * serializable extra.
 */
public class AlreadyRefundCollectionRecordBean {
    private String id;

    private String creditor_name;
    private String refund_amount;
    private String refund_way;
    private String bank_card;
    private String create_time;
    private String refund_time;
    private String collection_staff_name;
    private String collection_staff_group_name;
    private String head_img;
    private String pay_money_way;
    private String pay_money_name;
    private String pay_money_bank;
    private String remark;
    /**
     * Attached images; this stays null unless it is set.
     */
    private List<ImageInfoBean> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreditor_name() {
        return creditor_name;
    }

    public void setCreditor_name(String creditor_name) {
        this.creditor_name = creditor_name;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_way() {
        return refund_way;
    }

    public void setRefund_way(String refund_way) {
        this.refund_way = refund_way;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getCollection_staff_name() {
        return collection_staff_name;
    }

    public void setCollection_staff_name(String collection_staff_name) {
        this.collection_staff_name = collection_staff_name;
    }

    public String getCollection_staff_group_name() {
        return collection_staff_group_name;
    }

    public void setCollection_staff_group_name(String collection_staff_group_name) {
        this.collection_staff_group_name = collection_staff_group_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getPay_money_way() {
        return pay_money_way;
    }

    public void setPay_money_way(String pay_money_way) {
        this.pay_money_way = pay_money_way;
    }

    public String getPay_money_name() {
        return pay_money_name;
    }

    public void setPay_money_name(String pay_money_name) {
        this.pay_money_name = pay_money_name;
    }

    public String getPay_money_bank() {
        return pay_money_bank;
    }

    public void setPay_money_bank(String pay_money_bank) {
        this.pay_money_bank = pay_money_bank;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list also show in this bean.
     */
    public List<ImageInfoBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageInfoBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * Lists imgs right after id rather than in declaration order. A null field prints as "null",
     * and the image list prints through each ImageInfoBean's own toString.
     */
    @Override
    public String toString() {
        return "AlreadyRefundCollectionRecordBean{" +
                "id='" + id + '\'' +
                ", imgs=" + imgs +
                ", creditor_name='" + creditor_name + '\'' +
                ", refund_amount='" + refund_amount + '\'' +
                ", refund_way='" + refund_way + '\'' +
                ", bank_card='" + bank_card + '\'' +
                ", create_time='" + create_time + '\'' +
                ", refund_time='" + refund_time + '\'' +
                ", collection_staff_name='" + collection_staff_name + '\'' +
                ", collection_staff_group_name='" + collection_staff_group_name + '\'' +
                ", head_img='" + head_img + '\'' +
                ", pay_money_way='" + pay_money_way + '\'' +
                ", pay_money_name='" + pay_money_name + '\'' +
                ", pay_money_bank='" + pay_money_bank + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
