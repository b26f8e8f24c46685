/*
 * Reads and writes settings in the private SharedPreferences file named config. Two paths reach
 * that same file: getConfigString and putString2 fetch it through the application context on each
 * call, while the methods taking a Context cache the instance obtained from the first Context
 * given to ensurePreferences. Missing keys read as an empty string, false, 0 or 0.0f.
 */
package com.evtalio.onecollection.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtalio.onecollection.OneCollectionApplication;

public class PreferenceUtil {

    /**
     * Set once by ensurePreferences and then used by every Context-taking method, whatever Context
     * later callers pass.
     */
    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences(String preferenceName) {
        return OneCollectionApplication.getAppContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public static String getString2(Context context, String key) {
        ensurePreferences(context);
        return preferences.getString(key, "");
    }

    public static void putString2(String key, String value) {
        // apply writes in the background and returns nothing, unlike the other setters, which
        // commit synchronously and return whether the write succeeded.
        getPreferences("config")
                .edit()
                .putString(key, value)
                .apply();
    }

    private static void ensurePreferences(Context context) {
        // Only the first non-null call sets the field; later Contexts are ignored.
        if (preferences == null)
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean putFloat2(Context context, String key, float value) {
        ensurePreferences(context);
        return preferences.edit().putFloat(key, value).commit();
    }

    public static boolean putLong2(Context context, String key, long value) {
        ensurePreferences(context);
        return preferences.edit().putLong(key, value).commit();
    }

    public static boolean putStringWithContext(Context context, String key, String value) {
        ensurePreferences(context);
        return preferences.edit().putString(key, value).commit();
    }

    public static boolean putBoolean2(Context context, String key, boolean value) {
        ensurePreferences(context);
        return preferences.edit().putBoolean(key, value).commit();
    }

    public static String getConfigString(String key, String defaultValue) {
        return getPreferences("config").getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        ensurePreferences(context);
        return preferences.getBoolean(key, false);
    }

    public static long getLong(Context context, String key) {
        ensurePreferences(context);
        return preferences.getLong(key, 0);
    }

    public static float getFloat(Context context, String key) {
        ensurePreferences(context);
        return preferences.getFloat(key, 0.0f);
    }
}
