/*
 * Sends the params as a JSON POST and reports through the base handler. A response code of
 * "100003" maps to -100, and "0" or "7000034" keep the caller's what. Every other code maps to
 * -98, so the handler shows the server message. A network failure maps to -99.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class CodeCheckRequest extends BaseRequest {
    @Override
    public void request(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                // The "100003" check comes first, but the codes are disjoint, so the order of the
                // first two tests does not change the outcome.
                if ("100003".equals(responseBean.getCode())) {
                    message.what = -100;
                } else if ("0".equals(responseBean.getCode()) || "7000034".equals(responseBean.getCode())) {
                    // Example: what = 7 with code "0" delivers 7 and the full response to the
                    // listener.
                    message.what = what;
                } else {
                    message.what = -98;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // No response exists on failure, so obj stays null for -99.
                handler.sendEmptyMessage(-99);
            }
        });
    }
}
