/*
 * Sends a JSON POST and hands every parsed response to the listener under the caller's what,
 * whatever its code. The only other code is -99 on failure. Because no -98 is produced, the base
 * handler never shows a server-message toast for this class, and the listener must check the
 * response code itself.
 */
package com.evtalio.onecollection.presenter;

import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;

import java.io.IOException;
import java.util.Map;

public class DirectRequest extends BaseRequest{

    private void sendRequest(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                Message message = Message.obtain();
                message.obj = responseBean;
                // Example: what = 2 with code "100003" still arrives as 2, not -100.
                message.what = what;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // The failure path carries no object, so the listener receives null for -99.
                handler.sendEmptyMessage(-99);
            }
        });
    }


    @Override
    public void request(String url, int what, Map<String, String> params) {
        sendRequest(url,what,params);
    }
}
