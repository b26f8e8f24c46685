package com.evtalio.onecollection.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a phone number to the phone app.
 */
public class PhoneDialer {

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dial(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Calls the number at once.
     */
    public static void call(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
