/*
 * Callback that reports a pairing result as a name and a device id.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：配对回调
 */

public interface PairListener {
    void onPairResult(String name, String deviceId);
}
