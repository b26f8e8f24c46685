/*
 * Shows messages in two ways: a Snackbar restyled with the app's background and text colours, and
 * a single Toast that is reused so that new messages replace the current text instead of queueing.
 */
package com.evtalio.onecollection.util;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evtalio.onecollection.OneCollectionApplication;
import com.evtalio.onecollection.R;

/**
 * Snackbar工具类与Toast单例
 */
public class ToastUtils {

    /**
     * 显示一个Snackbar
     *
     * @param view 根view
     * @param msg  消息内容
     */
    public static void showSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        // Colours are read from the application context, so the styling does not depend on the
        // view's theme.
        snackbarView.setBackgroundColor(OneCollectionApplication.getAppContext()
                .getResources().getColor(R.color.colorBgSub));
        snackbarView.setAlpha(0.9f);

        // snackbar_text is the design library's id for the message TextView inside the Snackbar
        // view.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(OneCollectionApplication.getAppContext().getResources().getColor(R.color.colorNormal));
        snackbar.show();
    }

    /* 单例 */
    private static Toast toast;

    public static void showToast(String msg) {
        // The toast is created with the application context on the first call and kept in a static
        // field. Toast needs a Looper thread, normally the main thread.
        if (toast == null) {
            toast = Toast.makeText(OneCollectionApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Later calls only change the text and show it again, so fast calls update one toast
            // instead of stacking.
            toast.setText(msg);
        }
        toast.show();
    }
}
