// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// a pie chart view: one slice per entry sized by its share of the total, the value texts (from the
// formatter) in or outside the slices, an optional hole with a translucent ring and a centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Each slice sweeps clockwise from the rotation angle by its absolute value's share of the total.
 * Unlike MPAndroidChart, where dragging spins the pie and tapping highlights a slice and shifts it
 * out, this stub stores the rotation and highlight switches but never reads them, so it ignores
 * touch. The selection shift has no effect. Gaps between slices are drawn as lines from the centre
 * in the hole colour, or white when there is no hole. An entry's label and its value are drawn
 * together on one line, label first.
 */
public class PieChart extends Chart<PieData> {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rotationAngle = 270f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    /** Percent of the radius. */
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    /** Percent of the radius. */
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setCenterTextSizePixels(float size) {
        centerTextPaint.setTextSize(size);
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        if (set == null) {
            return;
        }
        List<PieEntry> entries = set.getValues();
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        float left = contentLeft();
        float top = contentTop();
        float right = contentRight();
        float bottom = contentBottom();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(right - left, bottom - top) / 2f * (outside ? 0.75f : 0.95f);
        if (radius <= 0 || total <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        if (set.getSliceSpace() > 0 && entries.size() > 1) {
            slicePaint.setColor(drawHole ? holeColor : Color.WHITE);
            slicePaint.setStrokeWidth(dp(set.getSliceSpace()));
            angle = rotationAngle;
            for (PieEntry e : entries) {
                double a = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(a), cy + radius * (float) Math.sin(a), slicePaint);
                angle += Math.abs(e.getValue()) / total * 360f;
            }
        }
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            canvas.drawText(centerText.toString(), cx, cy + centerTextPaint.getTextSize() / 3, centerTextPaint);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            angle += sweep;
            String text = data.isDrawValuesEnabled() ? formatValue(set.getValueFormatter(), e) : "";
            if (drawEntryLabels && e.getLabel() != null) {
                text = text.isEmpty() ? e.getLabel() : e.getLabel() + " " + text;
            }
            if (text.isEmpty()) {
                continue;
            }
            float r;
            if (outside) {
                float lineStart = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                r = radius * 1.15f;
                slicePaint.setColor(set.getValueLineColor());
                slicePaint.setStrokeWidth(dp(1));
                canvas.drawLine(cx + lineStart * cos, cy + lineStart * sin, cx + r * cos, cy + r * sin, slicePaint);
                r += textPaint.getTextSize();
            } else {
                r = (inner + radius) / 2f;
            }
            textPaint.setColor(set.getValueTextColor());
            canvas.drawText(text, cx + r * cos, cy + r * sin + textPaint.getTextSize() / 3, textPaint);
        }
    }

    private String formatValue(IValueFormatter formatter, PieEntry e) {
        return formatter != null
                ? formatter.getFormattedValue(e.getValue(), e, 0, viewPortHandler)
                : String.valueOf(e.getValue());
    }
}
