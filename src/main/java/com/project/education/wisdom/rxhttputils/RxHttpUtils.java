package com.project.education.wisdom.rxhttputils;

import android.content.Context;

import com.project.education.wisdom.ui.WisdomApplication;

/**
 * Entry point of the rx http helpers; hands them the application context.
 */
public class RxHttpUtils {

    public static Context getContext() {
        return WisdomApplication.getAppContext();
    }
}
