// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (no registry serves
// the library): the entries of one line and how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private final List<Entry> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private boolean mDrawCircles = true;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> yVals, String label) {
        this.mValues = yVals;
        this.mLabel = label;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setDrawCircles(boolean enabled) {
        this.mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /**
     * The entry at exactly this x whose y is closest to the given y, or null when no entry has this x.
     */
    public Entry getEntryForXValue(float x, float closestToY) {
        Entry found = null;
        for (Entry e : mValues) {
            if (e.getX() == x && (found == null
                    || Math.abs(e.getY() - closestToY) < Math.abs(found.getY() - closestToY))) {
                found = e;
            }
        }
        return found;
    }
}
