/*
 * Fetches creditor bank entries and delivers them to the listener as a list of RefundOfflineBean.
 * request dispatches only type 1, and every other type makes no call. The HTTP callback turns the
 * response code into a what value and posts the bean to handler5. Its handleMessage then parses
 * the "creditor_bank_info_list" field of the data with Gson before calling the listener.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.RefundOfflineBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditorBankRequest extends BaseRequest {

	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Gson gson = new Gson();
			switch (msg.what) {

			case 1:
				ResponseBean resp = (ResponseBean) msg.obj;
				JSONObject jsonObject;
				try {
					// getData() is turned into a string and parsed again, so it must print as a
					// JSON object. On a JSONException the stack trace is printed and the listener
					// is not called for that message.
					jsonObject = new JSONObject(resp.getData().toString());
					String bankStr = jsonObject
							.optString("creditor_bank_info_list");
					// The anonymous TypeToken subclass keeps the List element type at runtime, so
					// Gson builds RefundOfflineBean objects rather than generic maps.
					List<RefundOfflineBean> banks = gson.fromJson(bankStr,
					// 类型是将泛型T改为具体类型
							new TypeToken<List<RefundOfflineBean>>() {
							}.getType());

					listener.onUploadStep(msg.what, banks);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			case -99: // notice 接口请求失败
				listener.onUploadStep(-99, null);
				break;

			case -98: // notice 服务器发生异常
				resp = (ResponseBean) msg.obj;
				listener.onUploadStep(-98, resp);
				break;

			case -100: // notice 需要重新登录
				listener.onUploadStep(-100, msg.obj);
				return;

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
				} else if ("0".equals(result.getCode())) {
					msg.what = type;
				} else { // 服务器接口发生不确定错误
					msg.what = -98;
				}
				handler5.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				handler5.sendEmptyMessage(-99);
			}
		});
	}

	@Override
	public void request(String url, int type, Map<String, String> params) {
		switch (type) {

		case 1: // 线下退款信息
			sendRequest(url, type, params);
			break;

		default:
			break;
		}
	}
}
