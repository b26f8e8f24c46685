/*
 * Handles token retrieval (type 1) and types 2, 50 and 51. Each is a JSON POST whose reply is
 * posted to handler4 and then reported to the listener. Type 1 uses sendTokenRequest and delivers
 * only the "token" string, while the other types use sendRequest and deliver the ResponseBean. The
 * two senders differ only in that sendRequest reports server code "-1" as -97 instead of -98. Any
 * other type makes no request.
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

public class TokenRequest extends BaseRequest {

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this request, so every
	 * listener call happens on that thread.
	 */
	private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The cast runs for every what value. For -99, msg.obj is null, which the cast allows.
			ResponseBean result = (ResponseBean) msg.obj;
			switch (msg.what) {

			case 1:
				String token;
				try {
					// Only the token string is delivered. optString gives "" when the key is
					// missing, and malformed data is reported as -98.
					JSONObject jsonObject = new JSONObject(result.getData()
							.toString());
					token = jsonObject.optString("token");

					listener.onUploadStep(msg.what, token);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onUploadStep(-98, result);
				}
				break;

			case 2:
			case 50:
			case 51:
				listener.onUploadStep(msg.what, result);
				break;

			case -99: // 接口请求失败
				listener.onUploadStep(-99, null);
				break;

			case -100: // 强制用户重新登录
			// -97 comes only from sendRequest, so it appears only for types 2, 50 and 51.
			case -97:
				listener.onUploadStep(msg.what, msg.obj);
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

				if ("100003".equals(result.getCode())) {
					// 需要重新登录
					msg.what = -100;
				} else if (!"0".equals(result.getCode()) && !"7000034".equals(
						result.getCode())) {
					// Example: type 50 with code "-1" posts -97, and with code "123" it posts -98.
					// In sendTokenRequest the same "-1" would post -98.
					if ("-1".equals(result.getCode())) {
						msg.what = -97;
					} else {
						msg.what = -98;
					}
				} else {
					msg.what = type;
				}
				handler4.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				handler4.sendEmptyMessage(-99);
			}
		});
	}

	private void sendTokenRequest(String url, final int type,
			Map<String, String> map) {
		HttpUtil.postJson(url, map, new ResponseCallback() {
			@Override
			public void onSuccess(ResponseBean result) {
				Message msg = Message.obtain();
				msg.obj = result;

				if ("100003".equals(result.getCode())) {
					// 需要重新登录
					msg.what = -100;
				} else if (!"0".equals(result.getCode()) && !"7000034".equals(
						result.getCode())) {
					msg.what = -98;
				} else {
					msg.what = type;
				}
				handler4.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				handler4.sendEmptyMessage(-99);
			}
		});
	}

	@Override
	public void request(String url, int type, Map<String, String> params) {
		switch (type) {

		case 1:
			sendTokenRequest(url, type, params);
			break;
		
		case 2:
		case 50:
		case 51:
			sendRequest(url, type, params);
			break;

		default:
			break;
		}
	}
}
