package com.project.education.wisdom.utils.book.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.education.wisdom.ui.WisdomApplication;

/**
 * Reader settings (e.g. "starInt") kept in their own SharedPreferences file.
 */
public class SharedPreUtils {

    private static final String FILE_NAME = "wisdom_reader";
    private static SharedPreUtils sInstance;

    private SharedPreUtils() {
    }

    /**
     * Looked up on each use, so it always belongs to the running Application.
     */
    private static SharedPreferences prefs() {
        return WisdomApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreUtils();
        }
        return sInstance;
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void sharedPreRemove(String key) {
        prefs().edit().remove(key).apply();
    }
}
