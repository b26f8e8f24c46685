/*
 * Shows a small popup under a view with one paste item that copies a given text to the clipboard.
 * The popup, its text item and the clipboard manager are static and shared. showPasteMenu builds
 * the popup when there is none, or when the caller's context is a different one, then places it
 * and wires the click for the current text. Dismissing the popup clears the view's highlight and
 * sets the popup fields back to null.
 */
package com.evtalio.onecollection.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtalio.onecollection.R;

/**长按剪切板TextView的弹出窗口*/
public class PasteMenuHelper {

    /**
     * Static popup shared by all callers. It is built with the caller's context and released when
     * dismissed, so the next show builds it again for the current caller.
     */
    private static PopupWindow popupWindow;
    private static TextView pasteTextView;
    private static ClipboardManager clipboardManager;

    /**
     * Inflates the menu layout with the given context. It must run before pasteTextView and
     * popupWindow are used.
     */
    private static void initPopupWindow(Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.long_click_to_paste, null);
        pasteTextView = popupView.findViewById(R.id.paste_tv);
        // A tap on the popup's own area, outside the paste item, closes it.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The last argument makes the popup focusable. Together with outside touch and a
        // background drawable, a tap outside the popup dismisses it.
        popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public static void showPasteMenu(final Context context, final View view, final String text) {
        view.setBackgroundColor(context.getResources().getColor(R.color.colorOriginHalfTransparent));
        // The popup is rebuilt when the last one was dismissed, which nulls it, or when it came
        // from a different context.
        if (popupWindow == null || popupWindow.getContentView().getContext() != context) {
            // 初始化popupWindow
            initPopupWindow(context);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics    = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // yOffset is the popup's offset from the view's bottom edge. It starts at 10 px below the
        // view.
        int yOffset = 10;
        int x = location[0];
        // y estimates where the popup would end on screen: the view's bottom, plus the offset,
        // plus about 60 px for the popup.
        int y = location[1] + yOffset + view.getHeight() + 60;
        /* 若超出屏幕则移动到上方 */
        if (y > screenHeight) {
            // Worked example: a view at y = 1800 with height 100 on a 1920 px screen gives 1800 +
            // 10 + 100 + 60 = 1970, which is past the bottom. The offset becomes -180, so the
            // popup sits 80 px above the view's top.
            yOffset = -80 - view.getHeight();
        }
        popupWindow.showAsDropDown(view, 0, yOffset);
        // The listener is set again on each show so that it copies this call's text with this
        // call's context.
        pasteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard manager is fetched once from the application context and then
                // cached.
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) context.getApplicationContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                }
                ClipData data = ClipData.newPlainText("onecollection", text);
                clipboardManager.setPrimaryClip(data);
                ToastUtils.showToast("已将 " + text + " 复制到粘贴板");
                popupWindow.dismiss();
            }
        });
        // On dismiss the highlight set at the start is removed and the static fields are cleared,
        // so the next call builds a new popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(Color.TRANSPARENT);
                popupWindow = null;
                pasteTextView = null;
            }
        });
    }
}
