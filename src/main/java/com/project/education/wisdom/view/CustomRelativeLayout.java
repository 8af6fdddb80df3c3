package com.project.education.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the detail screens that have a comment bar at the bottom; the screens hand it to
 * WisdomApplication.addLayoutListener, which scrolls it up so the bar stays above the soft
 * keyboard.
 */
public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
