package com.project.education.wisdom.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a 750 x 1334 design to this screen.
 */
public class ResolutionUtil {
    private static final float DESIGN_HEIGHT = 1334f;
    private static ResolutionUtil instance;

    public static ResolutionUtil getInstance() {
        if (instance == null) {
            instance = new ResolutionUtil();
        }
        return instance;
    }

    /**
     * A vertical design size in pixels of this screen.
     */
    public int formatVertical(int designPx) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(designPx * metrics.heightPixels / DESIGN_HEIGHT);
    }
}
