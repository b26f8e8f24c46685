package com.evtalio.onecollection.interfaces;

/**
 * 介绍：页码变更监听
 */

public interface PageListener {
    /**
     * 页码变更监听
     */
    void onIndexChanged(int index);
}
