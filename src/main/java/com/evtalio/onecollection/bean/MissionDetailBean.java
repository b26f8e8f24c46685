/*
 * Gathers the full detail of one entrust case: refund amounts, the entrust time window, remaining
 * days, status and task code, plus a nested debtor record and lists of contacts, guarantors and
 * urgent contactors. Every amount, count and day value is a string, so sums and comparisons need
 * the caller to parse them. Getters return the stored objects and lists directly, and setters
 * store the given references, so changes made through a returned list show up in this bean. It has
 * no toString and is not Serializable.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

public class MissionDetailBean {

    private String abandon_reason;                                           //放弃原因
    private String already_refund_amount;                                    //已还款金额
    private String debtor_id;                                                //债务人id
    /**
     * With the fixed-width pattern in the comment, comparing two of these strings as text gives
     * chronological order, for example "2019-01-02 09:00:00" sorts before "2019-01-10 08:00:00".
     */
    private String entrust_begin_time;                                       //委案开始时间（yyyy-MM-dd HH:mm:ss）
    private String entrust_end_time;                                         //委案结束时间（yyyy-MM-dd HH:mm:ss）
    private String entrust_id;                                               //委案id
    /**
     * Kept as a string; code reading it must compare it to "0" as text or parse it first.
     */
    private String intimate_contacts_config;                                 //(0表示不使用Gab)
    /**
     * Signed text, so parse before use: "5" gives 5 days left, while "-3" gives -3, which the sign
     * rule reads as 3 days overdue.
     */
    private String remaining_day;                                            //剩余天数，负数表示逾期天数
    private String remaining_out_day;                                        //剩余自然天，负数表示逾期自然天
    private String should_refund_compensation;                               //应还滯纳金
    private String should_refund_interest;                                   //应还利息
    private String should_refund_principal;                                  //应还本金
    /**
     * Nothing here checks that the total equals principal plus interest plus compensation; each
     * field holds whatever value was set.
     */
    private String should_refund_total;                                      //应还款总额
    private String status;                                                   //委案状态
    private String task_code;                                                //委案单号
    /**
     * Stored as a string with no meaning defined in this class.
     */
    private String total_count;
    /**
     * Holds a timestamp as text, so it needs parsing before any time arithmetic.
     */
    private String update_time;                                              //更新时间时间戳
    /**
     * Null until setDebtor is called; callers must check it before reading nested fields.
     */
    private MissionDetailDebtorInfoBean debtor;
    /**
     * Each list is null until set and is never replaced with an empty list, so callers must handle
     * both null and empty.
     */
    private List<MissionDetailContactInfoBean> contact_info_list;
    private List<MissionDetailGuarantorInfoBean> guarantor_list;             //担保人
    private List<MissionDetailUrgentContactorInfoBean> urgent_contactor_list;//紧急联系人

    public String getAbandon_reason() {
        return abandon_reason;
    }

    public String getAlready_refund_amount() {
        return already_refund_amount;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MissionDetailContactInfoBean> getContact_info_list() {
        return contact_info_list;
    }

    public MissionDetailDebtorInfoBean getDebtor() {
        return debtor;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public String getEntrust_begin_time() {
        return entrust_begin_time;
    }

    public String getEntrust_end_time() {
        return entrust_end_time;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public List<MissionDetailGuarantorInfoBean> getGuarantor_list() {
        return guarantor_list;
    }

    public String getIntimate_contacts_config() {
        return intimate_contacts_config;
    }

    public String getRemaining_day() {
        return remaining_day;
    }

    public String getRemaining_out_day() {
        return remaining_out_day;
    }

    public String getShould_refund_compensation() {
        return should_refund_compensation;
    }

    public String getShould_refund_interest() {
        return should_refund_interest;
    }

    public String getShould_refund_principal() {
        return should_refund_principal;
    }

    public String getShould_refund_total() {
        return should_refund_total;
    }

    public String getStatus() {
        return status;
    }

    public String getTask_code() {
        return task_code;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public List<MissionDetailUrgentContactorInfoBean> getUrgent_contactor_list() {
        return urgent_contactor_list;
    }

    public void setAbandon_reason(String abandon_reason) {
        this.abandon_reason = abandon_reason;
    }

    public void setAlready_refund_amount(String already_refund_amount) {
        this.already_refund_amount = already_refund_amount;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setContact_info_list(List<MissionDetailContactInfoBean> contact_info_list) {
        this.contact_info_list = contact_info_list;
    }

    public void setDebtor(MissionDetailDebtorInfoBean debtor) {
        this.debtor = debtor;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setEntrust_begin_time(String entrust_begin_time) {
        this.entrust_begin_time = entrust_begin_time;
    }

    public void setEntrust_end_time(String entrust_end_time) {
        this.entrust_end_time = entrust_end_time;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setGuarantor_list(List<MissionDetailGuarantorInfoBean> guarantor_list) {
        this.guarantor_list = guarantor_list;
    }

    public void setIntimate_contacts_config(String intimate_contacts_config) {
        this.intimate_contacts_config = intimate_contacts_config;
    }

    public void setRemaining_day(String remaining_day) {
        this.remaining_day = remaining_day;
    }

    public void setRemaining_out_day(String remaining_out_day) {
        this.remaining_out_day = remaining_out_day;
    }

    public void setShould_refund_compensation(String should_refund_compensation) {
        this.should_refund_compensation = should_refund_compensation;
    }

    public void setShould_refund_interest(String should_refund_interest) {
        this.should_refund_interest = should_refund_interest;
    }

    public void setShould_refund_principal(String should_refund_principal) {
        this.should_refund_principal = should_refund_principal;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask_code(String task_code) {
        this.task_code = task_code;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUrgent_contactor_list(List<MissionDetailUrgentContactorInfoBean> urgent_contactor_list) {
        this.urgent_contactor_list = urgent_contactor_list;
    }
}
