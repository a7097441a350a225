// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (no registry serves the
// library): one point of a data set, with an optional object attached.
package com.github.mikephil.charting.data;

public class Entry {

    private final float mX;
    private final float mY;
    private final Object mData;

    public Entry(float x, float y, Object data) {
        this.mX = x;
        this.mY = y;
        this.mData = data;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
