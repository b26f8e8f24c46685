/*
 * Runs order and address list requests and reports through its own resultHandler, which bypasses
 * the base handler, so no toasts are shown. request sends types 1, 2, 4 and 5 with HttpUtil.get
 * and a true flag, sends type 3 as a JSON POST, and ignores other types. Both transports post the
 * response under the request type. The handler then picks the parse target by type when the code
 * is "0", or maps the code to an error value otherwise.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.GabOrderBean;
import com.evtalio.onecollection.bean.GabOrderDistrictAddressBean;
import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.ResponseCallback;
import com.evtalio.onecollection.util.HttpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class OrderListWithAddressRequest extends BaseRequest {

    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A failure arrives as -99 carrying the IOException as obj, and the listener gets that
            // exception.
            if (msg.what == -99) {
                listener.onUploadStep(-99, msg.obj);
            } else {
                final ResponseBean responseBean = (ResponseBean) msg.obj;
                if ("0".equals(responseBean.getCode())) {
                    final Gson gson = new Gson();
                    switch (msg.what) {
                        case 3:
                            // Type 3 receives the data as a string without parsing.
                            listener.onUploadStep(3, responseBean.getData().toString());
                            break;
                        case 1:
                        case 4:
                        case 5:
                            // Types 1, 4 and 5 parse the data directly, not its string form, into
                            // a list of GabOrderBean.
                            final List<GabOrderBean> orderBeen = gson.fromJson(responseBean.getData(), new TypeToken<List<GabOrderBean>>() {
                            }.getType());
                            listener.onUploadStep(msg.what, orderBeen);
                            break;
                        case 2:
                            // Example: a type 2 request with code "0" delivers 2 with a list of
                            // GabOrderDistrictAddressBean, a different element type from the other
                            // list types.
                            final List<GabOrderDistrictAddressBean> addressBeen = gson.fromJson(responseBean.getData(), new TypeToken<List<GabOrderDistrictAddressBean>>() {
                            }.getType());
                            listener.onUploadStep(msg.what, addressBeen);
                            break;
                        default:
                    }
                } else {
                    // Unlike OrderListRequest, there is no special case for code "1": it falls to
                    // -98 like any code other than "0" and "100003".
                    if ("100003".equals(responseBean.getCode())) {
                        listener.onUploadStep(-100, responseBean);

                    } else {
                        listener.onUploadStep(-98, responseBean);
                    }

                }
            }
        }
    };

    /**
     * Serves types 1, 2, 4 and 5; the true argument goes to HttpUtil.get unchanged.
     */
    private void sendRequestWithFlag(String url, final int what, Map<String, String> params) {
        HttpUtil.get(true, url, params, new ResponseCallback() {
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
     * Serves only type 3, and posts its result to the same resultHandler as the GET path.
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
        // Any type outside 1 to 5 hits the empty default, so nothing is sent and the listener
        // stays silent.
        switch (requestType) {
            case 1:
            case 2:
            case 4:
            case 5:
                sendRequestWithFlag(url, requestType, params);
                break;
            case 3:
                sendRequestPlain(url, requestType, params);
                break;
            default:
        }
    }
}
