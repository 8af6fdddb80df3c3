package com.project.education.wisdom.utils.book.widget.animation;

import android.graphics.Canvas;

/**
 * A page-turn animation drawn on the reader's page view.
 */
public abstract class PageAnimation {

    public abstract void startAnim();

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawMove(Canvas canvas);

    /**
     * Told when a turn moves to another page.
     */
    public interface OnPageChangeListener {
    }
}
