/*
 * No-argument callback, fired when some action takes place.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：动作监听
 */

public interface ActionListener {
    void onAction();
}
