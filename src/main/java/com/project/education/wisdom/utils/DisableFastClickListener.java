/*
 * Click listener base that drops any click arriving within 300 ms of the last accepted one and
 * passes the rest to onPerformClick.
 */
package com.project.education.wisdom.utils;

import android.os.SystemClock;
import android.view.View;

public abstract class DisableFastClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot shift the window;
        // rejected clicks leave lastClickTime unchanged.
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime - lastClickTime < 300) {
            return;
        }
        lastClickTime = currentClickTime;
        onPerformClick(v);
    }


    public abstract void onPerformClick(View v);
}
