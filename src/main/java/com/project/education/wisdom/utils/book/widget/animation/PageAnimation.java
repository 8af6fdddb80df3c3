package com.project.education.wisdom.utils.book.widget.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * A page-turn animation drawn on the reader's page view.
 */
public abstract class PageAnimation {

    protected View mView;
    protected int mViewWidth;
    protected int mViewHeight;
    protected OnPageChangeListener mListener;

    public PageAnimation(int w, int h, View view, OnPageChangeListener listener) {
        mViewWidth = w;
        mViewHeight = h;
        mView = view;
        mListener = listener;
    }

    public abstract void startAnim();

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawMove(Canvas canvas);

    /**
     * Told when a turn moves to another page.
     */
    public interface OnPageChangeListener {
    }
}
