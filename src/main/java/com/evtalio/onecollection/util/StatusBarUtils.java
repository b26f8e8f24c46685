/*
 * Switches the status bar to dark icons and text. MIUI is tried first, then Meizu, each through
 * reflection on vendor window flags, then the standard light-status-bar flag on Android 6.0 and
 * later. Any other device is left unchanged.
 */
package com.evtalio.onecollection.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 更改活动顶部状态栏样式
 */
public class StatusBarUtils {

    /**
     * 设置状态栏为深色模式（状态栏文字设置为暗色）
     * @param activity      活动
     * @return              是否为可设置的系统
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        // The result tells only whether a branch was taken. The MIUI and Meizu helpers' own return
        // values are not read.
        boolean result = true;
        if (AppUtils.isMiui()) {
            setMiuiDarkMode(activity);
        } else if (AppUtils.isMeizu()) {
            setMeizuDarkMode(activity);
        } else if (AppUtils.isMarshmallowOrLater()) {
            setLightStatusBarFallback(activity);
        } else {
            result = false;
        }
        return result;
    }

    // 设置MIUI
    private static boolean setMiuiDarkMode(Activity activity) {
        boolean result = true;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            // This vendor class exists only on MIUI builds. Elsewhere, forName throws and the
            // catch returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing the flag as both sets that one bit
            // and leaves the other extra flags as they are.
            extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    // 设置魅族
    private static boolean setMeizuDarkMode(Activity activity) {
        boolean result = true;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both fields exist only in Meizu's WindowManager.LayoutParams. On other builds
                // getDeclaredField throws and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is a static field, read with a null object. meizuFlags is an
                // instance field of this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                value |= bit;
                // The bit is ORed in, so any Meizu flags already set on the window are kept.
                meizuFlags.setInt(lp, value);
                // Writing the attributes back is what makes the window apply the changed flag.
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    // 设置6.0
    private static void setLightStatusBarFallback(Activity act) {
        View decorView = act.getWindow().getDecorView();
        // This replaces the whole system UI visibility value, so any other flags set earlier on
        // the decor view are cleared.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
