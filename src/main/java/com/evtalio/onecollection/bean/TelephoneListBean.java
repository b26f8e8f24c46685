/*
 * Holds one contact phone entry: an id, a type, the number, the contact's name and type_desc. type
 * and type_desc are set independently and nothing keeps them consistent, so changing only type
 * leaves type_desc as it was.
 */
package com.evtalio.onecollection.bean;

public class TelephoneListBean {

    private String id;
    private String type;
    /**
     * The number is a string, so leading zeros and symbols such as + are kept exactly as given.
     */
    private String contact_number;
    private String contact_name;
    private String type_desc;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    @Override
    public String toString() {
        return "TelephoneListBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", contact_number='" + contact_number + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", type_desc='" + type_desc + '\'' +
                '}';
    }
}
