/*
 * Sends a JSON POST and reports through the base handler after a null guard. A missing response or
 * code shows a busy toast and reports nothing. Otherwise "0" keeps the caller's what, "100003"
 * maps to -100, and other codes map to -98; "7000034" gets no special case. A failure maps to -99.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.evtalio.onecollection.util.ToastUtils;

import java.io.IOException;
import java.util.Map;

public class NullCheckRequest extends BaseRequest{
    @Override
    public void request(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                // Switching on a null String throws NullPointerException, so this guard must stay
                // before the switch.
                if (responseBean == null || responseBean.getCode() == null) {
                    ToastUtils.showToast("系统繁忙，请稍候!");
                    // Returning here sends no message, so the listener never hears about this
                    // request.
                    return;
                }
                // Example: what = 6 with code "0" delivers 6; with "100003" it delivers -100; with
                // "7000034" it delivers -98.
                switch (responseBean.getCode()) {
                    case "0":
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
                // The message is built by hand with obj unset, so the listener gets null for -99
                // after the connection toast.
                Message message = Message.obtain();
                message.what = -99;
                handler.sendMessage(message);
            }
        });
    }
}
