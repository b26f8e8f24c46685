/*
 * Wraps the shared response-code mapping in a private sendRequest that request simply forwards to.
 * A code of "100003" maps to -100, "0" or "7000034" keep the caller's what, any other code maps to
 * -98, and a failed call maps to -99. All results pass through the base handler.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class DelegatingRequest extends BaseRequest {

    /**
     * The what value is captured by the anonymous callback, which is why it is final; it becomes
     * the success code.
     */
    private void sendRequest(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                if ("100003".equals(responseBean.getCode())) {
                    message.what = -100;
                } else if ("0".equals(responseBean.getCode()) || "7000034".equals(responseBean.getCode())) {
                    // Example: request(url, 4, params) with code "7000034" reaches the listener as
                    // 4 along with the response.
                    message.what = what;
                } else {
                    message.what = -98;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // With no response on failure, obj is null for -99.
                handler.sendEmptyMessage(-99);
            }
        });
    }


    @Override
    public void request(String url, int what, Map<String, String> params) {
        // Adds nothing before delegating; url, what and params pass through unchanged.
        sendRequest(url, what, params);
    }
}
