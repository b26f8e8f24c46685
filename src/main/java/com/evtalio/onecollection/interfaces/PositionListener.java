package com.evtalio.onecollection.interfaces;

/**
 * 介绍：位置变更监听
 */

public interface PositionListener {
    /**
     * 位置变更监听
     */
    void onPositionChanged(int from, int to);
}
