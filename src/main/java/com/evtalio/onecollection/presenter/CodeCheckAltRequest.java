/*
 * Posts the params as JSON and turns the response code into a message code for the base handler:
 * "100003" becomes -100, "0" or "7000034" pass the caller's what through, and any other code
 * becomes -98. A transport failure sends -99 with no response object.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class CodeCheckAltRequest extends BaseRequest {
    @Override
    public void request(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean response) {
                Message message = Message.obtain();
                message.obj = response;
                if ("100003".equals(response.getCode())) {
                    // Example: with what = 5, code "100003" delivers -100 with the response, code
                    // "7000034" delivers 5, and code "12" delivers -98, which also shows the
                    // server's message as a toast.
                    message.what = -100;
                } else if ("0".equals(response.getCode()) || "7000034".equals(response.getCode())) {
                    message.what = what;
                } else {
                    message.what = -98;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Sent as an empty message, so the listener receives null as the object for -99.
                handler.sendEmptyMessage(-99);
            }
        });
    }
}
