/*
 * Holds one collection record: who negotiated and recorded it, how it was done, the visit address
 * or dialed number with their conditions, promised and settled amounts, the promised date, a
 * remark and images. All values except the image list are strings, so amounts and dates need
 * parsing before use in numbers or comparisons. The class only stores values; it has no
 * validation, and no field is required to be set.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

/**
 * Like AlreadyRefundCollectionRecordBean, it does not implement Serializable, so it cannot travel
 * as a serializable intent extra.
 */
public class CollectionRecordBean {
    private String id;
    private String remark;
    private String negotiater;
    private String result;
    private String recorder_id;
    /**
     * Identifier of the debt this record belongs to; the bean itself does nothing to check that it
     * matches any debtor.
     */
    private String record_debt_id;
    private String collection_way;
    private String create_time;
    private String refund_way;
    private String refund_amount;
    private String collection_staff_name;
    private String visit_address;
    /**
     * Kept separate from visit_address so that the address text and its recorded condition can be
     * read independently.
     */
    private String visit_address_condition;
    private String dial_mobile;
    /**
     * Paired with dial_mobile, as visit_address_condition is paired with visit_address.
     */
    private String dial_mobile_condition;
    private String collection_staff_group_name;
    private String settlement_amount;
    private String promise_refund_amount;
    private String promise_refund_date;
    private String address_type;
    private String head_img;
    /**
     * Images attached to the record; this is null until setImgs is called.
     */
    private List<ImageInfoBean> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNegotiater() {
        return negotiater;
    }

    public void setNegotiater(String negotiater) {
        this.negotiater = negotiater;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRecorder_id() {
        return recorder_id;
    }

    public void setRecorder_id(String recorder_id) {
        this.recorder_id = recorder_id;
    }

    public String getRecord_debt_id() {
        return record_debt_id;
    }

    public void setRecord_debt_id(String record_debt_id) {
        this.record_debt_id = record_debt_id;
    }

    public String getCollection_way() {
        return collection_way;
    }

    public void setCollection_way(String collection_way) {
        this.collection_way = collection_way;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRefund_way() {
        return refund_way;
    }

    public void setRefund_way(String refund_way) {
        this.refund_way = refund_way;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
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

    public String getSettlement_amount() {
        return settlement_amount;
    }

    public void setSettlement_amount(String settlement_amount) {
        this.settlement_amount = settlement_amount;
    }

    public String getPromise_refund_amount() {
        return promise_refund_amount;
    }

    public void setPromise_refund_amount(String promise_refund_amount) {
        this.promise_refund_amount = promise_refund_amount;
    }

    public String getPromise_refund_date() {
        return promise_refund_date;
    }

    public void setPromise_refund_date(String promise_refund_date) {
        this.promise_refund_date = promise_refund_date;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also appear in this bean.
     */
    public List<ImageInfoBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageInfoBean> imgs) {
        this.imgs = imgs;
    }

    public String getVisit_address() {
        return visit_address;
    }

    public void setVisit_address(String visit_address) {
        this.visit_address = visit_address;
    }

    public String getVisit_address_condition() {
        return visit_address_condition;
    }

    public void setVisit_address_condition(String visit_address_condition) {
        this.visit_address_condition = visit_address_condition;
    }

    public String getDial_mobile() {
        return dial_mobile;
    }

    public void setDial_mobile(String dial_mobile) {
        this.dial_mobile = dial_mobile;
    }

    public String getDial_mobile_condition() {
        return dial_mobile_condition;
    }

    public void setDial_mobile_condition(String dial_mobile_condition) {
        this.dial_mobile_condition = dial_mobile_condition;
    }

    /**
     * Prints id, remark, negotiater, result and imgs, then the rest in declaration order up to
     * head_img. visit_address, visit_address_condition, dial_mobile and dial_mobile_condition are
     * not included, so log output built from it will not show them.
     */
    @Override
    public String toString() {
        return "CollectionRecordBean{" +
                "id='" + id + '\'' +
                ", remark='" + remark + '\'' +
                ", negotiater='" + negotiater + '\'' +
                ", result='" + result + '\'' +
                ", imgs=" + imgs +
                ", recorder_id='" + recorder_id + '\'' +
                ", record_debt_id='" + record_debt_id + '\'' +
                ", collection_way='" + collection_way + '\'' +
                ", create_time='" + create_time + '\'' +
                ", refund_way='" + refund_way + '\'' +
                ", refund_amount='" + refund_amount + '\'' +
                ", collection_staff_name='" + collection_staff_name + '\'' +
                ", collection_staff_group_name='" + collection_staff_group_name + '\'' +
                ", settlement_amount='" + settlement_amount + '\'' +
                ", promise_refund_amount='" + promise_refund_amount + '\'' +
                ", promise_refund_date='" + promise_refund_date + '\'' +
                ", address_type='" + address_type + '\'' +
                ", head_img='" + head_img + '\'' +
                '}';
    }
}
