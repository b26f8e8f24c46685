/*
 * Holds the running Application in a static field from onCreate on, so code without a Context can
 * reach it and read the app's version name.
 */
package com.evtalio.onecollection;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the application context for the helpers that have no Context of their own.
 */
public class OneCollectionApplication extends Application {

    private static OneCollectionApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getAppContext returns null and getVersionName throws
        // NullPointerException.
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static String getVersionName() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
