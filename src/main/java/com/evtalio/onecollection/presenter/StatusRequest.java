/*
 * Posts the parameters as JSON and sends the ResponseBean to the inherited handler. The message is
 * tagged with the caller's type only for code "0", and with -100 or -98 for any other code.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class StatusRequest extends BaseRequest {
	
	@Override
	public void request(String url, final int type, Map<String, String> params) {
		HttpUtil.postJson(url, params,
				new ResponseCallback() {

					@Override
					public void onSuccess(ResponseBean result) {
						Message msg = Message.obtain();
						msg.obj = result;
						// A switch on a String calls hashCode on the value, so a null code throws
						// NullPointerException here instead of reaching default.
						switch (result.getCode()) {
						case "100003":
							msg.what = -100;
							break;
						case "0":
							msg.what = type;
							break;
						default:
							msg.what = -98;
							break;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(okhttp3.Call call, IOException exception) {
						Message msg = Message.obtain();
						msg.what = -99;
						handler.sendMessage(msg);
					}
				});
	}
}
