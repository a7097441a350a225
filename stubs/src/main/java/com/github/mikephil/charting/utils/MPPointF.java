// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.MPPointF (no registry serves the
// library): a point in pixels, used for the marker's offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
