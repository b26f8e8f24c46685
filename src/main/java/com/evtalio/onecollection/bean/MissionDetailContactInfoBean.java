/*
 * Describes one person related to a debtor: an id, the debtor id, a real name, the relationship,
 * an update time and a list of InfoBean contact entries. It is Serializable, and InfoBean is too,
 * so a whole entry can be serialized as long as the list implementation it holds is serializable
 * as well. toString nests each InfoBean's own toString through the list's.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;
import java.util.List;

public class MissionDetailContactInfoBean implements Serializable{

    private String id;
    private String debtor_id;
    private String real_name;
    private String relationship;//债务人的关系
    private String update_time;
    /**
     * Null until set; one person can hold several entries, each with its own info_type.
     */
    private List<InfoBean> contact_list;


    /**
     * Returns the stored list without copying it.
     */
    public List<InfoBean> getContact_list() {
        return contact_list;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setContact_list(List<InfoBean> contact_list) {
        this.contact_list = contact_list;
    }

    public void setDebtor_id(String debtor_id) {
        this.debtor_id = debtor_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        // contact_list is printed without quotes, so a null list shows as null and an empty one as
        // [].
        return "MissionDetailContactInfoBean{" +
                "id='" + id + '\'' +
                ", debtor_id='" + debtor_id + '\'' +
                ", real_name='" + real_name + '\'' +
                ", relationship='" + relationship + '\'' +
                ", update_time='" + update_time + '\'' +
                ", contact_list=" + contact_list +
                '}';
    }
}
