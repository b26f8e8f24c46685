/*
 * Runs a JSON POST and reports through its own filterHandler instead of the base handler, so no
 * toasts are shown. Codes map as usual: "100003" gives -100, "0" gives the caller's what, other
 * codes give -98, and a failure gives -99. Only code 11 is passed on to the listener.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class FilteredRequest extends BaseRequest {

    /**
     * Example: request with what = 11 and code "0" delivers 11; what = 4 or any failure or error
     * code delivers nothing at all.
     */
    protected Handler filterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 只把结果 11 交给监听器，其余结果忽略
            if (msg.what == 11) {
                listener.onUploadStep(msg.what, msg.obj);
            }
        }
    };

    @Override
    public void request(final String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                final Message message = Message.obtain();
                message.obj = responseBean;
                if ("100003".equals(responseBean.getCode())) {
                    message.what = -100;
                } else if ("0".equals(responseBean.getCode())) {
                    message.what = what;
                } else {
                    message.what = -98;
                }
                // Routed to filterHandler, not the inherited handler, so the -98 and -99 toasts
                // never appear.
                filterHandler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                filterHandler.sendEmptyMessage(-99);
            }
        });
    }
}
