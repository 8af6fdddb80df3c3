/*
 * Writes Android log entries under one shared tag, each prefixed with the given class's simple
 * name and the calling method's name, then the message formatted with its arguments.
 */
package com.project.education.wisdom.utils;

import android.util.Log;

public class AppLog {
    private static String TAG = "wisdom";

    public static void debug(Class clazz, String msg, Object... args) {
        // Index 3 skips the stack-walking frames and this method itself, so it names whoever
        // called this method; calling it through another wrapper would report the wrapper instead.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String methodName = caller.getMethodName();
        // msg is a String.format pattern, so a stray percent sign or a missing argument throws
        // instead of logging.
        String log = String.format(msg, args);
        Log.d(TAG, String.format("%s %s, %s", clazz.getSimpleName(), methodName, log));
    }

    public static void info(Class clazz, String msg, Object... args) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String methodName = caller.getMethodName();
        String log = String.format(msg, args);
        Log.i(TAG, String.format("%s %s, %s", clazz.getSimpleName(), methodName, log));
    }

    public static void warn(Class clazz, String msg, Object... args) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String methodName = caller.getMethodName();
        String log = String.format(msg, args);
        Log.w(TAG, String.format("%s %s, %s", clazz.getSimpleName(), methodName, log));
    }

    public static void warn(Class clazz, Throwable exception, String msg, Object... args) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        String methodName = caller.getMethodName();
        String log = String.format(msg, args);
        // Passing the throwable to Log.w appends its stack trace to the entry.
        Log.w(TAG, String.format("%s %s, %s", clazz.getSimpleName(), methodName, log), exception);
    }


}
