package com.project.education.wisdom.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user. A null Context (a fragment already detached) shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        toast(context, msg);
    }

    /**
     * Reports a failure.
     */
    public static void showErrorToasty(Context context, String msg) {
        toast(context, msg);
    }

    /**
     * Reports a success or a plain notice.
     */
    public static void showSuccessToasty(Context context, String msg) {
        toast(context, msg);
    }

    private static void toast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
