/*
 * Appends the session key as the only query parameter to a path.
 */
package com.evtalio.onecollection.api;

public class UrlUtils {
    public static String buildUrl(String url, String sessionKey) {
        return url + "?session_key=" + sessionKey;
    }
}
