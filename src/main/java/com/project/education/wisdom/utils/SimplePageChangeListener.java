package com.project.education.wisdom.utils;

import android.support.v4.view.ViewPager;

/**
 * A ViewPager.OnPageChangeListener whose methods do nothing, so callers override only the one they
 * need.
 */
public class SimplePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
