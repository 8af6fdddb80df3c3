// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// a bar chart view: one bar per entry at its x position, its height by value, the value text
// (from the data set's formatter) above it and the x axis label (from the axis formatter) below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Draws every data set's bars at once. The value axis always includes zero, with getSpaceTop
 * headroom above the largest value, and the category span runs half an x unit past the outermost
 * entries. X labels appear only at whole x values. Unlike MPAndroidChart, this stub draws no y
 * axis labels, grid lines, bar shadows, borders or grid background. The pinch zoom, scale,
 * double-tap zoom and fit bars settings are stored but change nothing, so the view has no zoom or
 * pan.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawValueAboveBar = true;
    private boolean fitBars;
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBorders;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Bars grow to the right, categories stacked from the bottom up, in a horizontal chart. */
    protected boolean isHorizontal() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = 0f; // the value axis always takes in zero
        float maxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float range = maxY - minY <= 0 ? 1f : maxY - minY;
        float top = maxY + range * axisLeft.getSpaceTop() / 100f;
        float xFrom = minX - 0.5f;
        float xTo = maxX + 0.5f;

        float labelSize = dp(xAxis.getTextSize());
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float left = contentLeft();
        float right = contentRight();
        float upper = contentTop();
        float bottom = contentBottom();
        if (labels && !isHorizontal()) {
            bottom -= labelSize * 1.5f;
        }
        if (right <= left || bottom <= upper) {
            return;
        }
        // Category axis (x) and value axis (y) mapped onto the view: vertical bars stand on the
        // bottom edge; horizontal bars start at the left edge, x = 0 at the bottom.
        float catLength = isHorizontal() ? bottom - upper : right - left;
        float valLength = isHorizontal() ? right - left : bottom - upper;
        float perX = catLength / (xTo - xFrom);
        float half = data.getBarWidth() * perX / 2f;

        textPaint.setTextAlign(Paint.Align.CENTER);
        List<IBarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getValues();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float cat = (e.getX() - xFrom) * perX;
                float from = (Math.max(minY, 0f) - minY) / (top - minY) * valLength;
                float to = (e.getY() - minY) / (top - minY) * valLength;
                RectF bar = isHorizontal()
                        ? new RectF(left + Math.min(from, to), bottom - cat - half, left + Math.max(from, to), bottom - cat + half)
                        : new RectF(left + cat - half, bottom - Math.max(from, to), left + cat + half, bottom - Math.min(from, to));
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(bar, barPaint);

                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                String value = formatValue(set.getValueFormatter(), e, s);
                if (isHorizontal()) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(value, drawValueAboveBar ? bar.right + dp(4) : bar.left + dp(4),
                            bar.centerY() + textPaint.getTextSize() / 3, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(value, bar.centerX(),
                            drawValueAboveBar ? bar.top - dp(4) : bar.top + textPaint.getTextSize(), textPaint);
                }
            }
        }

        if (labels) {
            textPaint.setTextSize(labelSize);
            textPaint.setColor(Color.DKGRAY);
            for (int x = (int) Math.ceil(minX); x <= maxX; x++) {
                float cat = (x - xFrom) * perX;
                String label = xAxis.getFormattedLabel(x);
                if (isHorizontal()) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, left - dp(4), bottom - cat + labelSize / 3, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, left + cat, bottom + labelSize * 1.2f, textPaint);
                }
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            barPaint.setColor(Color.GRAY);
            if (isHorizontal()) {
                canvas.drawLine(left, upper, left, bottom, barPaint);
            } else {
                canvas.drawLine(left, bottom, right, bottom, barPaint);
            }
        }
    }

    private String formatValue(IValueFormatter formatter, BarEntry e, int dataSetIndex) {
        return formatter != null
                ? formatter.getFormattedValue(e.getY(), e, dataSetIndex, viewPortHandler)
                : String.valueOf(e.getY());
    }
}
