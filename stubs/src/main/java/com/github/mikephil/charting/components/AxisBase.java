// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (no registry serves
// the library): an axis's range, its label values and their text.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private static final int LABEL_COUNT = 6;

    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private IAxisValueFormatter mValueFormatter;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("#.#");

    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setDrawLabels(boolean enabled) {
        this.mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        this.mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        this.mValueFormatter = f;
    }

    /**
     * Sets the range from the data, except for the ends the app fixed. An empty range is widened by 1 each way.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /**
     * About six evenly spaced values inside the range, on a round step (1, 2, 5 times a power of ten).
     */
    public List<Float> getLabelValues() {
        List<Float> values = new ArrayList<>();
        double range = mAxisMaximum - mAxisMinimum;
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            return values;
        }
        double raw = range / (LABEL_COUNT - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude);
        step = (step > 5 ? 10 : step > 2 ? 5 : step) * magnitude;
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        double first = Math.ceil(mAxisMinimum / step) * step;
        for (double v = first; v <= mAxisMaximum + step * 1e-6; v += step) {
            values.add((float) v);
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        return mDefaultFormat.format(value);
    }
}
