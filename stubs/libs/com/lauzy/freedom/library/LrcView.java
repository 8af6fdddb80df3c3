// Stand-in for LyricView (com.lauzy.freedom.library), which no registry here serves: shows the
// lyrics line for the time it is given, highlighted in the middle with its neighbours above and
// below, or an empty text while it has no lines. The current line is also its content description
// (what a screen reader says).
package com.lauzy.freedom.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    private List<Lrc> lrcs = new ArrayList<>();
    private String emptyContent = "";
    private int current = -1;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextSize(15 * density);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.set(normalPaint);
        currentPaint.setColor(Color.rgb(0x33, 0x99, 0xff));
        lineHeight = 30 * density;
    }

    /** The text shown while there are no lines. */
    public void setEmptyContent(String text) {
        emptyContent = text;
        invalidate();
    }

    /** Drops the lines and shows the given text instead. */
    public void resetView(String text) {
        lrcs = new ArrayList<>();
        emptyContent = text;
        setCurrent(-1);
    }

    public void setLrcData(List<Lrc> data) {
        lrcs = data != null ? new ArrayList<>(data) : new ArrayList<Lrc>();
        setCurrent(-1);
    }

    /** Makes the last line starting at or before the time (ms) the current one. */
    public void updateTime(long time) {
        int index = -1;
        for (int i = 0; i < lrcs.size() && lrcs.get(i).getTime() <= time; i++) {
            index = i;
        }
        if (index != current) {
            setCurrent(index);
        }
    }

    private void setCurrent(int index) {
        current = index;
        setContentDescription(index >= 0 ? lrcs.get(index).getText() : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        if (lrcs.isEmpty()) {
            canvas.drawText(emptyContent == null ? "" : emptyContent, x, centreY, normalPaint);
            return;
        }
        int centre = Math.max(current, 0);
        for (int i = 0; i < lrcs.size(); i++) {
            float y = centreY + (i - centre) * lineHeight;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            canvas.drawText(lrcs.get(i).getText(), x, y, i == current ? currentPaint : normalPaint);
        }
    }
}
