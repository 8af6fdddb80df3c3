package com.project.education.wisdom.utils.book.widget.animation;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A sideways page turn between the current page and the next one, each drawn into a bitmap of the
 * view's size.
 */
public abstract class HorizonPageAnim extends PageAnimation {

    protected Bitmap mCurBitmap;
    protected Bitmap mNextBitmap;
    /** True when the turn is given up and the current page stays. */
    protected boolean isCancel = false;

    public HorizonPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
    }
}
