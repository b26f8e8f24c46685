/*
 * Runs order-list requests and turns each result into a typed value for the listener through its
 * own resultHandler, which bypasses the base handler and its toasts. request picks the transport
 * by type: 1, 2 and 20 use HttpUtil.get with a true flag, 3 uses a JSON POST, and any other type
 * sends nothing. Both transports post the raw response under the request type, and resultHandler
 * then parses the data by type and code.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.GabOrderBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class OrderListRequest extends BaseRequest{

    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Failures arrive as -99 with the IOException as obj, so the listener receives the
            // exception rather than null.
            if (msg.what == -99) {
                listener.onUploadStep(-99, msg.obj);
            } else {
                final ResponseBean responseBean = (ResponseBean) msg.obj;
                // Only code "0" reaches the per-type parsing; every other code is remapped below
                // without looking at the request type.
                if ("0".equals(responseBean.getCode())) {
                    final Gson gson = new Gson();
                    switch (msg.what) {
                        case 3:
                            // Type 3 receives the data as its string form, with no parsing.
                            listener.onUploadStep(msg.what, responseBean.getData().toString());
                            break;
                        case 1:
                        case 2:
                            // Types 1 and 2 parse the string form of the data as a JSON array of
                            // GabOrderBean, and the listener receives the resulting list.
                            final List<GabOrderBean> orderBeen = gson.fromJson(responseBean.getData().toString(), new TypeToken<List<GabOrderBean>>() {
                            }.getType());
                            listener.onUploadStep(msg.what, orderBeen);
                            break;
                        case 20:
                            // Type 20 receives the whole ResponseBean, the same object the code
                            // "1" path below also uses.
                            listener.onUploadStep(msg.what, responseBean);
                            break;
                        default:
                    }
                } else {
                    // Example: a type 2 request answered with code "1" reaches the listener as 20
                    // with the response, not as 2; code "100003" gives -100 and other codes give
                    // -98.
                    if ("1".equals(responseBean.getCode())) {
                        listener.onUploadStep(20, responseBean);
                    } else if ("100003".equals(responseBean.getCode())) {
                        listener.onUploadStep(-100, responseBean);
                    } else {
                        listener.onUploadStep(-98,responseBean);
                    }

                }
            }
        }
    };

    /**
     * Used for types 1, 2 and 20; the true argument is passed to HttpUtil.get as given.
     */
    private void sendRequestWithFlag(String url, final int what, Map<String, String> params) {
        HttpUtil.get(true,url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                final Message message = Message.obtain();
                message.obj = responseBean;
                message.what = what;
                resultHandler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                final Message message = Message.obtain();
                message.obj = e;
                message.what = -99;
                resultHandler.sendMessage(message);
            }
        });
    }

    /**
     * Used only for type 3; the result handling matches the GET path, so the two transports share
     * one resultHandler.
     */
    private void sendRequestPlain(String url, final int what, Map<String, String> params) {
        HttpUtil.postJson(url, params, new ResponseCallback() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                final Message message = Message.obtain();
                message.obj = responseBean;
                message.what = what;
                resultHandler.sendMessage(message);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                final Message message = Message.obtain();
                message.obj = e;
                message.what = -99;
                resultHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void request(String url, int requestType, Map<String, String> params) {
        // Types outside 1, 2, 3 and 20 fall into the empty default, so no request is sent and the
        // listener is never called.
        switch (requestType) {
            case 1:
            case 2:
            case 20:
                sendRequestWithFlag(url, requestType, params);
                break;
            case 3:
                sendRequestPlain(url, requestType, params);
                break;
            default:
        }
    }
}
