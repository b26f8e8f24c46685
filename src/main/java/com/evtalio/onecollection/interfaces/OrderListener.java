/*
 * Callback that delivers a GabOrderBean once its details have loaded.
 */
package com.evtalio.onecollection.interfaces;

import com.evtalio.onecollection.bean.GabOrderBean;

/**
 * 介绍：详情加载完成回调
 */

public interface OrderListener {
    void onOrderLoaded(GabOrderBean gabOrderBean);
}
