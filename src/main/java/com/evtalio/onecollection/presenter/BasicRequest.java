/*
 * Posts the parameters as JSON through HttpUtil and passes the ResponseBean to the inherited
 * handler. The message's what value comes from the server code, and the shared base class does all
 * result handling.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class BasicRequest extends BaseRequest {

	private void sendRequest(String url, final int type,
			Map<String, String> map) {
		HttpUtil.postJson(url, map, new ResponseCallback() {
			@Override
			public void onSuccess(ResponseBean result) {
				Message msg = Message.obtain();
				msg.obj = result;
				// "100003" maps to -100, and "0" or "7000034" map to the caller's type. Any other
				// code maps to -98. A transport IOException sends -99 with no object.
				if ("100003".equals(result.getCode())) {
					// 需要重新登录
					msg.what = -100;
				} else if (!"0".equals(result.getCode()) && !"7000034".equals(
						result.getCode())) {
					msg.what = -98;
				} else {
					msg.what = type;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				handler.sendEmptyMessage(-99);
			}
		});
	}

	@Override
	public void request(String url, int type, Map<String, String> params) {
		sendRequest(url, type, params);
	}

}
