// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// the slices of a pie, with where their value texts go.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private int valueLineColor = Color.BLACK;
    private float valueLinePart1OffsetPercentage = 75f;
    private float selectionShift = 18f;
    private float sliceSpace;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public int getValueLineColor() {
        return valueLineColor;
    }

    /** Where the line to an outside value text starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    /** How far a selected slice moves out (dp); nothing is selected in this stand-in. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
