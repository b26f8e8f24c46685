/*
 * Sizes an AlertDialog's window to 80% of the display width.
 */
package com.evtalio.onecollection.util;

import android.app.Activity;
import android.view.Display;

/**
 *
 * 提示框宽度
 */

public class DialogUtils {
    /**
     * 设置对话框的宽度
     * @param context 活动上下文
     * @param mDialog 对话框
     */
    public static void setDialogWidth(Activity context, android.support.v7.app.AlertDialog mDialog) {
        // getWidth gives the display width in pixels. A 1080 px wide screen gives a dialog 864 px
        // wide, cut to an int.
        Display mDisplay = context.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = (int)(mDisplay.getWidth()*0.8); // 设置dialog的宽度为当前手机屏幕的80% width
        // The changed attributes take effect only once they are written back to the window.
        mDialog.getWindow().setAttributes(p);
    }
}
