// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// the caption drawn in the chart's bottom right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
