/*
 * Sends the params as a JSON POST and dispatches through the base handler. "100003" maps to -100,
 * "0" or "7000034" keep the caller's what, and other codes map to -98, which shows a toast with
 * the server's message. A network failure maps to -99, which shows a connection toast.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class RetryCodeRequest extends BaseRequest{
    @Override
    public void request(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                // Example: what = 8 with code "0" or "7000034" delivers 8, code "100003" delivers
                // -100, and code "3" delivers -98, each with the response.
                if ("100003".equals(responseBean.getCode())) {
                    message.what = -100;
                } else if ("0".equals(responseBean.getCode()) || "7000034".equals(responseBean.getCode())) {
                    message.what = what;
                } else {
                    message.what = -98;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // The empty message leaves obj null, so the listener receives null with -99.
                handler.sendEmptyMessage(-99);
            }
        });
    }
}
