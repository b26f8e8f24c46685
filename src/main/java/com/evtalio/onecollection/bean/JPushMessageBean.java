/*
 * Holds the five string fields of a push message: a message id, a type, an action type, an entrust
 * id and special content. Setters accept any text, with no check against the sample values in the
 * doc comment, so callers comparing type or action_type must handle unexpected or null values
 * themselves. There is no equals override, so messages compare by identity. toString lists all
 * five fields.
 */
package com.evtalio.onecollection.bean;

public class JPushMessageBean {

    /**
     * msg_id : 3a6e42a7-dba6-43f0-af48-d9a852649510
     * type : UPDATE_COLLECTION_ORDER
     * action_type : BATCH_COLLECTION_RESTART
     * entrust_id : 7d6b0004-ed03-4536-b616-b29c2b0fea4c
     * special_content :
     */

    private String msg_id;
    private String type;
    /**
     * Both type and action_type are free strings; matching code must compare the exact text,
     * including case.
     */
    private String action_type;
    private String entrust_id;
    private String special_content;

    public String getAction_type() {
        return action_type;
    }

    public String getEntrust_id() {
        return entrust_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getSpecial_content() {
        return special_content;
    }

    public String getType() {
        return type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setEntrust_id(String entrust_id) {
        this.entrust_id = entrust_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setSpecial_content(String special_content) {
        this.special_content = special_content;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "JPushMessageBean{" +
                "msg_id='" + msg_id + '\'' +
                ", type='" + type + '\'' +
                ", action_type='" + action_type + '\'' +
                ", entrust_id='" + entrust_id + '\'' +
                ", special_content='" + special_content + '\'' +
                '}';
    }
}
