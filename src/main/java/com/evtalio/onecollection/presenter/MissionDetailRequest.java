/*
 * Runs a family of mission-detail calls, told apart by the int type, and reports each result to
 * the listener through handler3. request sends most listed types as a JSON POST and type 40
 * through HttpUtil.get with true as its first argument. Types outside the listed set make no call.
 * Both senders apply the same code-to-what mapping. handler3 deserialises type 1 into
 * MissionDetailDebtorInfoBeanNew and passes the raw bean through for the other handled types.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.MissionDetailDebtorInfoBeanNew;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

public class MissionDetailRequest extends BaseRequest {

	protected Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Gson gson = new Gson();
			switch (msg.what) {

			case 1: // 任务详情
				ResponseBean resp = (ResponseBean) msg.obj;
				// Gson maps the data's JSON text onto the bean by field name. Unlike the org.json
				// parsing in the other handlers, this call sits in no try block.
				MissionDetailDebtorInfoBeanNew bean = gson.fromJson(
						resp.getData().toString(),
						MissionDetailDebtorInfoBeanNew.class);
				listener.onUploadStep(msg.what, bean);
				break;

			case 30:
			case 100:
			case 200:
				listener.onUploadStep(msg.what, msg.obj);
				break;

			case 40:
				listener.onUploadStep(msg.what, msg.obj);
				break;

			case 2:
				listener.onUploadStep(msg.what, msg.obj);
				break;

			case 15:
				resp = (ResponseBean) msg.obj;
				listener.onUploadStep(15, resp);
				break;

			case 10:
				listener.onUploadStep(10, msg.obj);
				break;
			case 11:
			case 20:
			case 25:
				listener.onUploadStep(msg.what, msg.obj);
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
				// Example: for type 15, a reply with code "7000034" is posted as what 15, and
				// handleMessage passes the bean on unchanged.
				if ("100003".equals(result.getCode())) {
					// 需要重新登录
					msg.what = -100;
				} else if (!"0".equals(result.getCode()) && !"7000034".equals(
						result.getCode())) {
					msg.what = -98;
				} else {
					msg.what = type;
				}
				handler3.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				handler3.sendEmptyMessage(-99);
			}
		});
	}

	private void sendForcedRequest(String url, final int type,
			Map<String, String> map) {
		HttpUtil.get(true, url, map, new ResponseCallback() {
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
				handler3.sendMessage(msg);
			}

			@Override
			public void onFailure(okhttp3.Call call, IOException exception) {
				handler3.sendEmptyMessage(-99);
			}
		});
	}

	@Override
	public void request(String url, int type, Map<String, String> params) {
		switch (type) {

		case 1: // 详情
		case 2:
		case 10:
		case 15:
		case 20:

		case 25:
		case 11:

		case 30:
		case 100:
		case 200:
		// -1000 is sent like the other types, but handler3 has no case for it. Its reply reaches
		// the listener only when the code maps to -100, -98 or -99.
		case -1000:
			sendRequest(url, type, params);
			break;

		// Type 40 is the only type that goes through HttpUtil.get(true, ...). Its reply then
		// follows the same mapping and handler path as the POST types.
		case 40:
			sendForcedRequest(url, type, params);
			break;

		default:
			break;
		}
	}
}
