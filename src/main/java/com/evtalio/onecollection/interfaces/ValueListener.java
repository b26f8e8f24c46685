/*
 * Callback that delivers one chosen string value to its implementer.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：选择回调
 */

public interface ValueListener {
    void onValue(String conten);
}
