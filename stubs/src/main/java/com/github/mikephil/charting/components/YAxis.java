// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (no registry serves
// the library): a value axis of LineChart, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean mDrawZeroLine = false;

    public void setDrawZeroLine(boolean enabled) {
        this.mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }
}
