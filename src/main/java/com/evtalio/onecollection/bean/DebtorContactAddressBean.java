package com.evtalio.onecollection.bean;

/**
 * A visit address of the debtor, as the address picker lists it.
 */
public class DebtorContactAddressBean {

    private String address;

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return address;
    }
}
