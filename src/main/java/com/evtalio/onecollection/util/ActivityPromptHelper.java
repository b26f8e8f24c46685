/*
 * Builds an org.a.a.a_2 from the activity and calls its a method with the given int.
 */
package com.evtalio.onecollection.util;

import android.app.Activity;

public class ActivityPromptHelper {

    public static void showPrompt(Activity activity, int pageContent) {
        org.a.a.a_2 promptHelper = new org.a.a.a_2(activity);
        promptHelper.a(pageContent);
    }
}
