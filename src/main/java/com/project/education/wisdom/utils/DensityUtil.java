package com.project.education.wisdom.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Unit conversions and screen size from the display metrics.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * Screen size in pixels: {width, height}.
     */
    public static int[] getScreenWidthAndHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Runs onLaidOut once, after view's next layout (for sizes taken from a view not yet laid out). */
    public static void afterLayout(View view, final Runnable onLaidOut) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                onLaidOut.run();
            }
        });
    }
}
