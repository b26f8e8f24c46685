/*
 * Base for the request classes: a subclass runs an HTTP call and posts a Message whose what code
 * and obj reach the listener through the shared handler. setListener must be called before any
 * response arrives, because every handler path calls the listener directly.
 */
package com.evtalio.onecollection.presenter;

import android.os.Handler;
import android.os.Message;

import com.evtalio.onecollection.bean.ResponseBean;
import com.evtalio.onecollection.interfaces.UploadStepListener;
import com.evtalio.onecollection.util.ToastUtils;

import java.util.Map;

public abstract class BaseRequest {

    protected UploadStepListener listener;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the object, so
     * instances should be built on the main thread for toasts and listener calls to run there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast runs before the switch; for a -99 sent as an empty message obj is null, the
            // cast yields null, and that branch never reads it.
            ResponseBean responseBean = (ResponseBean) msg.obj;
            switch (msg.what) {
                case -99:
                    ToastUtils.showToast("连接超时，请检查网络设置");
                    listener.onUploadStep(msg.what, msg.obj);
                    break;
                case -98:
                    // For -98 the toast shows the message text the server put in the response.
                    ToastUtils.showToast(responseBean.getMsg());
                    listener.onUploadStep(msg.what, msg.obj);
                    break;

                // Every code, including -99 and -98, still reaches the listener; those two cases
                // only add a toast first.
                default:
                    listener.onUploadStep(msg.what,msg.obj);
            }

        }
    };

    public void setListener(UploadStepListener listener) {
        this.listener = listener;
    }

    /**
     * Implementations choose how the what code is set; it is echoed back to the listener so one
     * listener can tell several requests apart.
     */
    public abstract void request(String url, int what, Map<String, String> params);

    public void requestWithExtra(String url, int what, Map<String, String> params, String extra) {

    }
}
