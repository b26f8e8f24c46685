/*
 * Maps the address type codes "1", "2" and "3" to their Chinese labels.
 */
package com.evtalio.onecollection.util;

public class AddressTypeUtils {

    public static String getAddressType(String type){
        // Any other code, including null, gives the empty string. The "1".equals form means a null
        // type never throws.
        String typeResult = "";
        if ("1".equals(type)) {
            typeResult = "身份证地址";
        }
        if ("2".equals(type)) {
            typeResult = "现住址";
        }
        if ("3".equals(type)) {
            typeResult = "工作地址";
        }
        return typeResult;
    }
}
