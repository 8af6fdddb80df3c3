package com.project.education.wisdom.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (user id, phone, nickName, points and the like), kept in one
 * SharedPreferences file.
 */
public class DefaultShared {

    private static final String FILE_NAME = "wisdom_default_shared";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putIntValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Forgets every stored value, e.g. on logout.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
