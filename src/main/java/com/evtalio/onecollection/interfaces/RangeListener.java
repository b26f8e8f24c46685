package com.evtalio.onecollection.interfaces;

/**
 * 介绍：范围监听
 */

public interface RangeListener {
    /**
     * 范围监听
     */
    void onRangeChanged(int min, int max);
}
