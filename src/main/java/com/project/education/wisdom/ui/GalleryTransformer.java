/*
 * Turns ViewPager pages into a gallery. Pages fade toward half alpha and shrink toward 0.9 scale
 * as they move off centre. Left pages tilt and slide, while right pages are pulled back over the
 * current page with a slight shrink and drop.
 */
package com.project.education.wisdom.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.project.education.wisdom.utils.AppLog;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float mOffset = 0.5F;

    private static final float MAX_ALPHA = 0.5f;
    private static final float MAX_SCALE = 0.9f;

    // 当前页面位置为0. 当前页面左边为负数, 右边为正数.
    @Override
    public void transformPage(@NonNull View page, float position) {
        // A zero width would also make the right-page scale below divide by zero.
        if (page.getWidth() == 0) {
            return; // a page not laid out yet: its scale below would divide by zero
        }
        if(position < -1 || position > 1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else if(position <= 0) {// [-1, 0], left page
            // 透明度从0.5变成1
            page.setAlpha(MAX_ALPHA + (1 + position) * (1 - MAX_ALPHA));
            float scaleFactor = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else { // (0, 1], right page
            page.setAlpha(MAX_ALPHA + (1 - position) * (1 - MAX_ALPHA));
            float scaleFactor = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }

        // This block runs for every position, including those beyond ±1. Position -0.5 gives a
        // -22.5 degree rotation and a shift left by a quarter of the width.
        if (position <= 0) {    // 左边页面
            page.setRotation(45 * position);
            page.setTranslationY(0);
            page.setTranslationX(page.getWidth() / 2.0f * position);
        } else {    // 右边页面
            page.setRotation(0);
            // Cancels the pager's own offset, so right pages stay stacked behind the current one.
            page.setTranslationX(-position * page.getWidth());
            // Replaces the scale set above: with width 1000 and position 0.5 it is (1000 - 0.25) /
            // 1000, about 0.9998.
            float scale = (page.getWidth() - position * 0.5f) / page.getWidth();
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationY(position * 0.5f);
        }

        AppLog.debug(getClass(), "page: %s, position: %s, rotation: %s, X: %s, Y: %s",
                page.hashCode(), position, page.getRotation(), page.getTranslationX(), page.getTranslationY());
    }
}
