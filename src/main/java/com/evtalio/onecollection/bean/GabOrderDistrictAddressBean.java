package com.evtalio.onecollection.bean;

/**
 * A district address of a grab order.
 */
public class GabOrderDistrictAddressBean {

}
