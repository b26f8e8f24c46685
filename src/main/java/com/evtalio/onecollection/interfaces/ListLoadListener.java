/*
 * Callback that receives the loaded list of TelephoneListBean entries once loading completes.
 */
package com.evtalio.onecollection.interfaces;

import com.evtalio.onecollection.bean.TelephoneListBean;

import java.util.List;

/**
 * 介绍：有数据加载回调
 */

public interface ListLoadListener {
	void onListLoaded(List<TelephoneListBean> telephoneLists);
}
