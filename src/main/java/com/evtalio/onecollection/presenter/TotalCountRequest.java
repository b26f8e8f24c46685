/*
 * Runs count and list queries keyed by type and reports them through handler2. Here both senders
 * post the reply under the caller's type whatever the server code is, and handleMessage does the
 * code check instead. Code "0" proceeds by type, "100003" becomes -100, any other code becomes
 * -98, and a transport failure arrives as -99. Types 10 and 20 use the paged sender, which stamps
 * the extra string on the bean, and types 11 and 25 use the plain sender.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalCountRequest extends BaseRequest {

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This check runs before the code test. The listener then receives the bean built in
			// onFailure, which on the paged path carries the extra string as its status code.
			if (msg.what == -99) {// notice 接口请求失败
				listener.onUploadStep(-99, msg.obj);
				return;
			}
			Gson gson = new Gson();
			ResponseBean resp = (ResponseBean) msg.obj;
			if ("0".equals(resp.getCode())) {
				switch (msg.what) {
				case 10:

				case 11:

				case 25:
					listener.onUploadStep(msg.what, resp);
					break;

				case 20:
					try {
						JSONObject jsonObject = new JSONObject(resp.getData()
								.toString());
						String totalCount = gson.fromJson(
								jsonObject.optString("total_count"),
								String.class);
						listener.onUploadStep(20, totalCount);
					} catch (JSONException e) {
						e.printStackTrace();
						listener.onUploadStep(-98, resp);
					}
					break;

				default:
					break;
				}
			} else {
				if ("100003".equals(resp.getCode()))
					listener.onUploadStep(-100, resp);
				else
					// notice 服务器发生异常
					listener.onUploadStep(-98, resp);
			}
		}

	};

	private void sendRequest(String url, final int type,
			Map<String, String> params) {
		HttpUtil.postJson(url, params, new ResponseCallback() {

			@Override
			public void onSuccess(ResponseBean result) {
				Message msg = Message.obtain();
				msg.obj = result;
				msg.what = type;
				handler2.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				Message msg = Message.obtain();
				msg.obj = new ResponseBean();
				msg.what = -99;
				handler2.sendMessage(msg);
			}
		});
	}

	/**
	 * 分页URL的单独封装
	 */
	private void sendRequest(String url, final int type,
			Map<String, String> map, final String s) {
		// These puts write into the caller's map, so the map must be non-null and mutable. The
		// caller sees page_num "1" and page_size "100" afterwards, and only the first 100 rows are
		// requested.
		map.put("page_num", "1"); // 默认查询第一页
		map.put("page_size", "100");
		HttpUtil.postJson(url, map, new ResponseCallback() {

			@Override
			public void onSuccess(ResponseBean result) {
				Message msg = Message.obtain();
				result.setStatusCode(s);
				msg.obj = result;
				msg.what = type;
				handler2.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				Message msg = Message.obtain();
				ResponseBean result = new ResponseBean();
				result.setStatusCode(s);
				msg.obj = result;
				msg.what = -99;
				handler2.sendMessage(msg);
			}
		});
	}

	@Override
	public void request(String url, int type, Map<String, String> params) {
		// Passes null as the extra string, so for types 10 and 20 the bean's status code is set to
		// null.
		requestWithExtra(url, type, params, null);
	}

	@Override
	public void requestWithExtra(String url, int type,
			Map<String, String> params, String vvip) {
		switch (type) {
		case 10:

		case 20:
			sendRequest(url, type, params, vvip);
			break;
		case 11:
		case 25:
			sendRequest(url, type, params);
			break;

		default:
			break;
		}
	}

}
