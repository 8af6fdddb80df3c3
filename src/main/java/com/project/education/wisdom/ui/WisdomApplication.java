package com.project.education.wisdom.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.project.education.wisdom.handler.ApiHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives the app-wide Context, keeps the screens that logout closes, and moves a
 * screen's bottom bar above the soft keyboard.
 */
public class WisdomApplication extends Application {

    private static Context sAppContext;
    /**
     * Screens closed together by clearActivity (main screen, settings).
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        synchronized (WisdomApplication.class) {
            sActivities.clear();
        }
        registerActivityLifecycleCallbacks(new ForgetDestroyed());
        ApiHandler.init(this);
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static synchronized void addActivity(Activity activity) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    /**
     * The out-of-class reading screens register here; nothing closes them together, so none is
     * kept.
     */
    public static void addReadActivity(Activity activity) {
    }

    /**
     * Finishes every screen given to addActivity.
     */
    public static void clearActivity() {
        List<Activity> activities;
        synchronized (WisdomApplication.class) {
            activities = new ArrayList<>(sActivities);
            sActivities.clear();
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Keeps bottom visible above the soft keyboard: when the keyboard covers part of the window,
     * main is scrolled up just enough for bottom's lower edge to sit on the keyboard's top, and
     * back to 0 when the keyboard closes.
     */
    public static void addLayoutListener(final View main, final View bottom) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                main.getWindowVisibleDisplayFrame(visible);
                int rootHeight = main.getRootView().getHeight();
                int covered = rootHeight - visible.bottom;
                // Less than a quarter of the screen is a navigation bar, not a keyboard.
                if (rootHeight > 0 && covered > rootHeight / 4) {
                    int[] location = new int[2];
                    bottom.getLocationInWindow(location);
                    int bottomEdge = location[1] + bottom.getHeight() + main.getScrollY();
                    int scroll = bottomEdge - visible.bottom;
                    if (scroll > 0 && main.getScrollY() != scroll) {
                        main.scrollTo(0, scroll);
                    }
                } else if (main.getScrollY() != 0) {
                    main.scrollTo(0, 0);
                }
            }
        });
    }

    private static class ForgetDestroyed implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (WisdomApplication.class) {
                sActivities.remove(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
