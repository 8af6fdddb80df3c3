package com.project.education.wisdom.ui.helper;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base page transformer that hands subclasses the page's true offset from the current page.
 * ViewPager's own position is shifted by its left padding (pagers showing neighbours at the sides),
 * and while a GracePagerAdapter refreshes its data the pager still reports positions of the old
 * layout; then the offset is taken from the page's data position instead.
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {

    protected final ViewPager viewPager;
    protected final GracePagerAdapter gracePagerAdapter;

    public GracePageTransformer(ViewPager viewPager, GracePagerAdapter gracePagerAdapter) {
        this.viewPager = viewPager;
        this.gracePagerAdapter = gracePagerAdapter;
    }

    @Override
    public final void transformPage(@NonNull View page, float position) {
        if (gracePagerAdapter != null && gracePagerAdapter.isDataSetChanging()) {
            position = gracePagerAdapter.getPageViewPosition(page) - viewPager.getCurrentItem();
        } else {
            int clientWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
            if (clientWidth > 0) {
                position -= (float) viewPager.getPaddingLeft() / clientWidth;
            }
        }
        transformPageWithCorrectPosition(page, position);
    }

    public abstract void transformPageWithCorrectPosition(@NonNull View page, float position);
}
