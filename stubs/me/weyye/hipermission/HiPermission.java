package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the permission prompt library: it asks the system for the permissions not yet
 * granted, through a small activity of its own, and reports each one to the callback.
 */
public class HiPermission {

    private static PermissionCallback pendingCallback;
    private static List<String> pendingPermissions;
    private static boolean pendingSingle;

    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    /**
     * The style is ignored, and no explanatory dialog is shown, unlike the library, which lists
     * each item's name and icon in an animated dialog before asking the system.
     */
    public HiPermission animStyle(int styleId) {
        return this;
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        List<String> permissions = new ArrayList<>();
        permissions.add(permission);
        check(permissions, true, callback);
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> permissions = new ArrayList<>();
        for (PermissionItem item : items) {
            permissions.add(item.Permission);
        }
        check(permissions, false, callback);
    }

    /**
     * onClose is never called here, unlike the library, which calls it when the user closes its
     * dialog.
     */
    private void check(List<String> permissions, boolean single, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            for (int i = 0; i < permissions.size(); i++) {
                if (single) {
                    callback.onGuarantee(permissions.get(i), i);
                }
            }
            if (!single) {
                callback.onFinish();
            }
            return;
        }
        pendingCallback = callback;
        pendingPermissions = missing;
        pendingSingle = single;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks the system for the pending permissions and hands the answers to the callback. */
    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (pendingPermissions == null) {
                finish();
                return;
            }
            requestPermissions(pendingPermissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionCallback callback = pendingCallback;
            boolean single = pendingSingle;
            pendingCallback = null;
            pendingPermissions = null;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (single) {
                        callback.onGuarantee(permissions[i], i);
                    }
                } else {
                    callback.onDeny(permissions[i], i);
                }
            }
            if (!single) {
                callback.onFinish();
            }
            finish();
        }
    }
}
