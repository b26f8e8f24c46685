/*
 * No-argument callback named onTitleClick; the implementer decides what the click triggers.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：重试监听
 */

public interface RetryListener {
    void onTitleClick();
}
