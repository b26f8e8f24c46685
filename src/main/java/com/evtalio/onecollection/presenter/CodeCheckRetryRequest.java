/*
 * Issues a JSON POST and converts the server code into the message code the base handler
 * dispatches on. "100003" maps to -100, "0" and "7000034" return the caller's what unchanged, and
 * other codes map to -98. An IOException maps to -99, which shows a connection toast.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class CodeCheckRetryRequest extends BaseRequest{
    @Override
    public void request(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                // Example: code "0" with what = 3 delivers 3 and the response, while code "500"
                // delivers -98 and the server's message is shown as a toast.
                if ("100003".equals(responseBean.getCode())) {
                    message.what = -100;
                } else if ("0".equals(responseBean.getCode()) || "7000034".equals(responseBean.getCode())) {
                    message.what = what;
                } else {
                    message.what = -98;
                }
                // Hands the message to the base handler, which forwards it to the listener on the
                // handler's thread.
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // An empty message: the listener gets -99 and a null object.
                handler.sendEmptyMessage(-99);
            }
        });
    }
}
