package com.evtalio.onecollection.bean;

/**
 * A phone number of the debtor or a contact; type "1" the debtor, "2" a relative, "3" another contact.
 */
public class DebtorContactMobileBean {

    private String type;
    private String name;
    private String mobile;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
