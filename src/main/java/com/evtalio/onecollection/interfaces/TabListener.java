/*
 * Callback that passes the position of the tab that was selected.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：tab选中监听
 */

public interface TabListener {
    void onTabSelected(int position);
}
