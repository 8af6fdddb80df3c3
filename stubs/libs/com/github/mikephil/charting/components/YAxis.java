// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// a value axis of a bar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;
    private float spaceTop = 10f;
    private boolean startAtZero = true;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    /** Room left above the largest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }
}
