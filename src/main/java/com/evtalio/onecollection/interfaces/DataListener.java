/*
 * Callback that delivers a date, a time and a location as three strings.
 */
package com.evtalio.onecollection.interfaces;

public interface DataListener {
    void onDataReady(String date, String time, String location);
}
