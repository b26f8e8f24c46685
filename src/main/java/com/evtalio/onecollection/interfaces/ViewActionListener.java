/*
 * Callback that passes a View together with a string naming the action.
 */
package com.evtalio.onecollection.interfaces;

import android.view.View;

/**
 * 介绍：View动作回调
 */

public interface ViewActionListener {
    void onViewAction(View view, String action);
}
