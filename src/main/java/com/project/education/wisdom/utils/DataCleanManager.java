/*
 * Measures and empties the app's internal cache directory, and the external one as well when
 * external storage is mounted. Both operations walk the directory trees recursively: the size path
 * adds up file lengths and formats the total in steps of 1024, while the clear path deletes from
 * the deepest level upward and keeps the two top directories. The two public methods share no
 * state.
 */
package com.project.education.wisdom.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's caches (internal and external cache directories), for the
 * settings screen.
 */
public class DataCleanManager {

    /**
     * Total size of both cache directories, e.g. "0K", "12.5KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted; a null directory from
        // getExternalCacheDir adds 0 through getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // Null, missing or plain-file arguments are no-ops, so a child that is a file returns at
        // once and is deleted by the caller's loop.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Recursing first empties a subdirectory so the delete that follows can succeed,
            // because File.delete fails on a non-empty directory; the result is ignored, so a file
            // that cannot be removed stays without notice.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // Missing paths count as 0 bytes, and a directory whose listFiles returns null adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Example: 1536 bytes gives 1.5 KB, under 1 MB, so the result is "1.50KB"; anything under 1024
     * bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString rounds the printed decimal value, not the binary expansion
        // of the double; HALF_UP to two places turns 1.005 into "1.01".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
