package com.evtalio.onecollection.interfaces;

import com.evtalio.onecollection.bean.ResponseBean;

import java.io.IOException;

import okhttp3.Call;

/**
 * 介绍：网络请求回调
 */

public interface ResponseCallback {

	/**
	 * 请求成功回调
	 * @param responseBean 数据Bean
	 */
	void onSuccess(ResponseBean responseBean);

	/**
	 * 请求失败回调
	 * @param call 请求的唯一标识
	 * @param e    java.io.IOException
	 */
	void onFailure(Call call, IOException e);
}
