/*
 * Hides the soft keyboard for an activity through its decor view's window token, but only while
 * the input method manager reports itself active.
 */
package com.evtalio.onecollection.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(activity.getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
    }

}
