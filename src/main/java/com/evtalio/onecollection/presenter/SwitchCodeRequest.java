/*
 * Performs a JSON POST and maps the response code with a string switch before handing the result
 * to the base handler. "0" keeps the caller's what, "100003" maps to -100, and every other code,
 * including "7000034", maps to -98. A failure maps to -99.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class SwitchCodeRequest extends BaseRequest {
    @Override
    public void request(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                // The code must be non-null here, because switching on a null String throws
                // NullPointerException.
                switch (responseBean.getCode()) {
                    case "0":
                        // Example: what = 10 with code "0" delivers 10 and the response; code
                        // "7000034" delivers -98 plus a toast with the server's message.
                        message.what = what;
                        break;
                    case "100003":
                        message.what = -100;
                        break;
                    default:
                        message.what = -98;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // No response object exists on failure, so -99 arrives with a null object.
                handler.sendEmptyMessage(-99);
            }
        });
    }
}
