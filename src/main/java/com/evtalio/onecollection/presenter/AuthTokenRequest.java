/*
 * Sends a JSON POST through HttpUtil and turns the reply into one listener call on the thread that
 * owns handler6. sendRequest converts the server code into a what value, which is the caller's
 * type on success or -100, -98 or -99 otherwise, and posts the ResponseBean. handleMessage pulls
 * the token out of the data for type 1 and forwards the raw bean for the other handled values.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTokenRequest extends BaseRequest {

	/**
	 * The no-argument Handler constructor binds this handler to the Looper of the thread that
	 * creates the request, so listener calls run there and not on the HTTP callback thread.
	 */
	private Handler handler6 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			ResponseBean result = (ResponseBean) msg.obj;
			switch (msg.what) {

			case 1:
				String token;
				try {
					JSONObject jsonObject = new JSONObject(result.getData()
							.toString());
					// optString returns an empty string when "token" is absent, so the listener
					// gets "" rather than null.
					token = jsonObject.optString("token");

					listener.onUploadStep(msg.what, token);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			case 2:
			case 3:
				listener.onUploadStep(msg.what, msg.obj);
				break;

			case -99: // 接口请求失败
				listener.onUploadStep(-99, null);
				break;

			case -100: // 强制用户重新登录
				listener.onUploadStep(-100, msg.obj);
				break;

			case -98: // 未知错误
				result = (ResponseBean) msg.obj;
				listener.onUploadStep(-98, result);
				break;

			default:
				break;
			}
		}
	};

	private void sendRequest(String url, final int type,
			Map<String, String> map) {
		HttpUtil.postJson(url, map, new ResponseCallback() {
			@Override
			public void onSuccess(ResponseBean result) {
				Message msg = Message.obtain();
				msg.obj = result;

				// Example: code "100003" posts -100. Codes "0" and "7000034" both post the
				// caller's type, for example 2. Any other code, such as "500", posts -98.
				if ("100003".equals(result.getCode())) {
					// 需要重新登录
					msg.what = -100;
				} else if (!"0".equals(result.getCode()) && !"7000034".equals(
						result.getCode())) {
					msg.what = -98;
				} else {
					msg.what = type;
				}
				handler6.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				handler6.sendEmptyMessage(-99);
			}
		});
	}

	@Override
	public void request(String url, int type, Map<String, String> params) {
		sendRequest(url, type, params);
	}
}
