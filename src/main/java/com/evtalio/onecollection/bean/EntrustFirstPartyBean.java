package com.evtalio.onecollection.bean;

/**
 * A first party (creditor) of the case.
 */
public class EntrustFirstPartyBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
