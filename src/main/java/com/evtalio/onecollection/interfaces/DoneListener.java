package com.evtalio.onecollection.interfaces;

/**
 * 完成监听
 */
public interface DoneListener {
    /**
     * 完成回调
     */
    void onDone();
}
