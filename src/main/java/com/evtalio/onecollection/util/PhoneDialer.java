package com.evtalio.onecollection.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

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
     * Calls the number at once, asking for the CALL_PHONE grant first where it is not given yet.
     */
    public static void call(final Activity activity, final String phone) {
        HiPermission.create(activity).checkSinglePermission(Manifest.permission.CALL_PHONE, new PermissionCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }
        });
    }
}
