// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// the chart's drawing area as handed to value formatters (which here only pass it along).
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
