/*
 * Callback that passes the selected texts and the request code that started the selection.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：多选监听
 */

public interface MultiSelectListener {
    void onItemsSelected(String[] texts, int request_code);
}
