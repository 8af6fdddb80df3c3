// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// the chart's legend. Only whether it is shown is kept; this stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
