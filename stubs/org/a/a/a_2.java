package org.a.a;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in, under the name the app calls, for an unidentified status-bar tint helper: a(color)
 * tints the activity's status bar.
 */
public class a_2 {

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
