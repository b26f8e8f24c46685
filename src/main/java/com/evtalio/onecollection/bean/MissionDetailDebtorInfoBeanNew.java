/*
 * Holds one mission's debtor detail as a mutable record of text fields, three nested objects and
 * two lists, each reached through a getter and setter pair with no logic in between. Nothing is
 * validated, parsed or defaulted: every field is null until its setter runs, and any text, numeric
 * or not, is kept exactly as given. Callers that need numbers, dates or flags must convert the
 * strings themselves.
 */
package com.evtalio.onecollection.bean;

import java.util.List;

/**
 * No invariant ties fields together: debtor_id is not compared with the nested debtor object, and
 * totals are not checked against their parts, so a caller that sets one must keep the others
 * consistent itself.
 */
public class MissionDetailDebtorInfoBeanNew {

    private String abandon_reason;
    private String already_refund_amount;
    /**
     * The nested contact, basic and other-info objects are held by reference and stay null unless
     * a setter supplies them, so readers must null-check before drilling in.
     */
    private DebtorContactInfoBean custom_contact_info;
    private DebtorBasicInfoBean debtor;
    private String debtor_id;
    private DebtorOtherInfoBean debtor_other_info;
    /**
     * Entrust begin and end times are plain text; no ordering between them is enforced, so an end
     * earlier than the begin is stored without complaint.
     */
    private String entrust_begin_time;
    private String entrust_end_time;
    private String entrust_id;
    private String intimate_contacts_config;
    /**
     * is_follow is text, not a boolean, so tests must compare strings and also allow for null.
     */
    private String is_follow;
    private DebtorRelevantContactInfoBean relevant_debtor_contact_info;
    /**
     * Day counts are stored as text; a value such as "" or "3 days" is accepted here and only
     * fails where a caller parses it as a number.
     */
    private String remaining_day;
    private String remaining_out_day;
    /**
     * The four should_refund_* amounts are independent: nothing sums principal, interest and
     * compensation, so parts "100", "30" and "10" beside a total of "150" are kept as given rather
     * than turned into "140".
     */
    private String should_refund_compensation;
    private String should_refund_interest;
    private String should_refund_principal;
    private String should_refund_total;
    private String status;
    private String task_code;
    private String total_count;
    /**
     * Both lists are kept by reference: the setter stores the caller's list and the getter returns
     * that same object, so edits through either side show in the other, and an unset list is null
     * rather than empty.
     */
    private List<MissionDetailContactInfoBean> contact_info_list;
    private List<DebtorImageInfoBean> image_protocol_info_list;

    public String getAbandon_reason() {
        return abandon_reason;
    }

    public String getAlready_refund_amount() {
        return already_refund_amount;
    }

    public List<MissionDetailContactInfoBean> getContact_info_list() {
        return contact_info_list;
    }

    public DebtorContactInfoBean getCustom_contact_info() {
        return custom_contact_info;
    }

    public DebtorBasicInfoBean getDebtor() {
        return debtor;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public DebtorOtherInfoBean getDebtor_other_info() {
        return debtor_other_info;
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

    public List<DebtorImageInfoBean> getImage_protocol_info_list() {
        return image_protocol_info_list;
    }

    public String getIntimate_contacts_config() {
        return intimate_contacts_config;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public DebtorRelevantContactInfoBean getRelevant_debtor_contact_info() {
        return relevant_debtor_contact_info;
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

    public void setAbandon_reason(String abandon_reason) {
        this.abandon_reason = abandon_reason;
    }

    public void setAlready_refund_amount(String already_refund_amount) {
        this.already_refund_amount = already_refund_amount;
    }

    public void setContact_info_list(List<MissionDetailContactInfoBean> contact_info_list) {
        this.contact_info_list = contact_info_list;
    }

    public void setCustom_contact_info(DebtorContactInfoBean custom_contact_info) {
        this.custom_contact_info = custom_contact_info;
    }

    public void setDebtor(DebtorBasicInfoBean debtor) {
        this.debtor = debtor;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setDebtor_other_info(DebtorOtherInfoBean debtor_other_info) {
        this.debtor_other_info = debtor_other_info;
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

    public void setImage_protocol_info_list(List<DebtorImageInfoBean> image_protocol_info_list) {
        this.image_protocol_info_list = image_protocol_info_list;
    }

    public void setIntimate_contacts_config(String intimate_contacts_config) {
        this.intimate_contacts_config = intimate_contacts_config;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setRelevant_debtor_contact_info(DebtorRelevantContactInfoBean relevant_debtor_contact_info) {
        this.relevant_debtor_contact_info = relevant_debtor_contact_info;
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
}
