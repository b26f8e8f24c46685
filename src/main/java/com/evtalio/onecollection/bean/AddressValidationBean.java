/*
 * Plain holder of an address's id, type and text, with a getter and a setter for each; nothing
 * here checks or converts the values.
 */
package com.evtalio.onecollection.bean;

/**
 * An address chosen for validation, as sent to valid_address.
 */
public class AddressValidationBean {

    private String id;
    private String type;
    private String address;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
