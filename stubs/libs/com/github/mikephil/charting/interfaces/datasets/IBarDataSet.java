// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// what a bar chart reads from each of its data sets.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getValues();

    int getColor(int index);

    float getValueTextSize();

    int getValueTextColor();

    IValueFormatter getValueFormatter();
}
