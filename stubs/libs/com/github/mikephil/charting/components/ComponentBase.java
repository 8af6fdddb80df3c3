// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting), which no registry here serves:
// what the chart parts (axes, legend, description) share: shown or not, and a text size (dp).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
