/*
 * Callback that passes the position of the item that was selected.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：选择监听
 */

public interface SelectListener {
    void onSelected(int position);
}
