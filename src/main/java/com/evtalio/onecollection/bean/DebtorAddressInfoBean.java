/*
 * Holds one address record as strings that are filled from outside, since most fields have only
 * getters. Only status and distance can be set here: status has no getter, and distance can be
 * replaced after the record arrives. Being Serializable, a record can travel whole in an Intent or
 * Bundle.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * One of the debtor's addresses: its type code, validation status, position and distance; status is the collector's own mark of it.
 */
public class DebtorAddressInfoBean implements Serializable {

    private String id;
    private String type;
    private String address;
    private String valid_status;
    private String distance;
    private String company_name;
    private String outbound_condition;
    /**
     * latitude and longitude are strings, so any use as coordinates must parse them first.
     */
    private String latitude;
    private String longitude;
    private String debtor_id;
    private String status;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getValid_status() {
        return valid_status;
    }

    public String getDistance() {
        return distance;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getOutbound_condition() {
        return outbound_condition;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDebtor_id() {
        return debtor_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
