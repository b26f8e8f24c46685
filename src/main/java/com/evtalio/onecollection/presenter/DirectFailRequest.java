/*
 * Maps the result of a JSON POST onto message codes for the base handler: "100003" gives -100, "0"
 * or "7000034" keep the caller's what, other codes give -98, and a failed call gives -99. request
 * only forwards to the private sendRequest.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class DirectFailRequest extends BaseRequest {

    private void sendRequest(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                // Example: what = 9 with code "100003" delivers -100 and the response; with code
                // "0" it delivers 9.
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
                // Builds the message by hand rather than using an empty message; obj is left
                // unset, so the listener still receives null for -99.
                Message message = Message.obtain();
                message.what = -99;
                // This goes through the base handler, which shows the connection toast before
                // calling the listener.
                handler.sendMessage(message);
            }
        });
    }


    @Override
    public void request(String url, int what, Map<String, String> params) {
        sendRequest(url, what, params);
    }
}
