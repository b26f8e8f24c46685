/*
 * Callback that delivers a value together with the key that names it.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：命名过的值的回调
 */

public interface NamedValueListener {
    void onNamedValue(String key, String value);
}
