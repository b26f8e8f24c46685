/*
 * Posts the parameters as JSON and forwards the ResponseBean to the inherited handler. The what
 * value comes from a strict check of the server code.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class PlainStatusRequest extends BaseRequest {

	@Override
	public void request(String url, final int type, Map<String, String> params) {
		HttpUtil.postJson(url, params,
				new ResponseCallback() {

					@Override
					public void onSuccess(ResponseBean result) {
						Message msg = Message.obtain();
						msg.obj = result;
						if ("100003".equals(result.getCode())) {
							msg.what = -100;
						} else if ("0".equals(result.getCode())) {
							msg.what = type;
						} else {
							msg.what = -98;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(okhttp3.Call call, IOException exception) {
						handler.sendEmptyMessage(-99);
					}
				});
	}
}
