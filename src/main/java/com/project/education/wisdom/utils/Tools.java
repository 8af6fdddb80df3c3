/*
 * Sleeps the calling thread for whole seconds; an interrupt ends the sleep early and restores the
 * thread's interrupt flag for the caller.
 */
package com.project.education.wisdom.utils;

import java.util.concurrent.TimeUnit;

public class Tools {
    public static void sleep(int timeInSecond) {
        try {
            TimeUnit.SECONDS.sleep(timeInSecond);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
