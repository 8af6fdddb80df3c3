/*
 * A page animation with no motion: starting it does nothing, and every draw paints a single
 * full-size bitmap at the origin.
 */
package com.project.education.wisdom.utils.book.widget.animation;

import android.graphics.Canvas;
import android.view.View;

public class NonePageAnim extends HorizonPageAnim{

    public NonePageAnim(int w, int h, View view, PageAnimation.OnPageChangeListener listener) {
        super( w,  h,  view,  listener);
    }

    @Override
    public void startAnim() {
    }

    @Override
    public void drawStatic(Canvas canvas) {
        // A cancelled turn keeps the current page; otherwise the next page is shown at once, with
        // no intermediate frames.
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }
}
