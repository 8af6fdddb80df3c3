// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// what the charts share: the data they are given, the description and legend, extra margins and
// the touch switch. Charts draw their data plainly, without animation or gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart, animateXY and animateY here only trigger a redraw, with no animation. The
 * legend is never drawn. When touch is enabled, events go to the plain View handler, so charts
 * have no gestures or highlighting.
 */
public abstract class Chart<T> extends View {

    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    /** Extra margins around the drawing, in dp. */
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    protected boolean touchEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
        invalidate();
    }

    /** No animation here: the data is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** No animation here: the data is drawn at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    protected float dp(float value) {
        return value * density;
    }

    protected float contentLeft() {
        return getPaddingLeft() + dp(extraLeft);
    }

    protected float contentTop() {
        return getPaddingTop() + dp(extraTop);
    }

    protected float contentRight() {
        return getWidth() - getPaddingRight() - dp(extraRight);
    }

    protected float contentBottom() {
        return getHeight() - getPaddingBottom() - dp(extraBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            drawData(canvas);
        }
        if (description != null && description.isEnabled() && description.getText() != null
                && !description.getText().isEmpty()) {
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(5), textPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }
}
