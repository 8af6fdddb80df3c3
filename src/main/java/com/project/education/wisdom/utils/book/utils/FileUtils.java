package com.project.education.wisdom.utils.book.utils;

import android.content.Context;
import android.os.Environment;

import com.project.education.wisdom.ui.WisdomApplication;

import java.io.File;

/**
 * Where the reader keeps its files.
 */
public class FileUtils {

    /**
     * The app's external cache directory when external storage is mounted, else its internal
     * cache directory; no trailing separator.
     */
    public static String getCachePath() {
        Context context = WisdomApplication.getAppContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
