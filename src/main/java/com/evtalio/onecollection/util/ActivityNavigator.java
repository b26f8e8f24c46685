/*
 * Starts activities from a given activity. One call opens a plain screen from a class; the other
 * opens the photo viewer with a list of image paths and a start index, using a fade transition.
 */
package com.evtalio.onecollection.util;

import android.app.Activity;
import android.content.Intent;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.activity.PhotoViewActivity;

/**
 * Activity导航与跳转
 */
public class ActivityNavigator {

    public static void startActivity(Activity activity, Class target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void openPhotoViewer(Activity activity, String[] paths, int position) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        // The path array and the start index travel as the extras "image_urls" and
        // "currentPosition".
        intent.putExtra("image_urls", paths);
        intent.putExtra("currentPosition", position);
        activity.startActivity(intent);
        // This has to come right after startActivity so the new screen opens with the fade-in and
        // fade-out animations instead of the default ones.
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
