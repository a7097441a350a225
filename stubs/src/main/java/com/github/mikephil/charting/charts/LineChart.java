// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (no registry serves
// the library): a View that draws its data sets as lines (straight or cubic) scaled to the axes'
// ranges, with optional circles, values, grid lines, zero line and axis labels (x labels come from
// the x axis's formatter), and the highlighted entry with the marker view. A tap highlights the
// nearest entry; tapping it again clears the highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends Chart {

    private static final float CUBIC_INTENSITY = 0.2f;

    private LineData mData;
    private Highlight mHighlight;
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final XAxis mXAxis = new XAxis();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final DecimalFormat mValueFormat = new DecimalFormat("#.#");
    private final float mDensity;
    private float mDownX;
    private float mDownY;

    public LineChart(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10f * mDensity);
        mTextPaint.setColor(Color.BLACK);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10f * mDensity);
        mTextPaint.setColor(Color.BLACK);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /**
     * Highlights the entry of data set dataSetIndex at x (the one closest to y when several share x).
     * An index outside the data clears the highlight.
     */
    public void highlightValue(float x, float y, int dataSetIndex) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            mHighlight = null;
        } else {
            mHighlight = new Highlight(x, y, dataSetIndex);
        }
        invalidate();
    }

    private boolean isDrawingXLabels() {
        return mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
    }

    private boolean isDrawingYLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /**
     * Sets the axes' ranges from the data and the plot area inside the view.
     */
    private void prepare() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
            yMin = 0f;
            yMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);

        float offset = 15f * mDensity;
        float textHeight = mTextPaint.getTextSize() + 4f * mDensity;
        float left = offset, top = offset, right = getWidth() - offset, bottom = getHeight() - offset;
        if (isDrawingYLabels(mAxisLeft)) {
            left += widestLabel(mAxisLeft) + 4f * mDensity;
        }
        if (isDrawingYLabels(mAxisRight)) {
            right -= widestLabel(mAxisRight) + 4f * mDensity;
        }
        if (isDrawingXLabels()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight;
            } else {
                top += textHeight;
            }
        }
        mContent.set(left, top, right, bottom);
    }

    private float widestLabel(YAxis axis) {
        float widest = 0f;
        for (float v : axis.getLabelValues()) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest;
    }

    private float xToPixel(float x) {
        return mContent.left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * mContent.width();
    }

    private float yToPixel(YAxis axis, float y) {
        return mContent.bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
    }

    /**
     * The legend and description that Chart holds are never drawn in this stub, unlike
     * MPAndroidChart, which draws both by default and leaves room for the legend in its offsets.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        prepare();
        drawGridAndAxes(canvas);

        int clipId = canvas.save();
        canvas.clipRect(mContent);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i));
        }
        canvas.restoreToCount(clipId);

        drawLabels(canvas);
        drawHighlight(canvas);
    }

    private void drawGridAndAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(1f * mDensity);
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                for (float v : mXAxis.getLabelValues()) {
                    float px = xToPixel(v);
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
                }
            }
            float py = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                for (float v : mAxisLeft.getLabelValues()) {
                    float py = yToPixel(mAxisLeft, v);
                    canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
                }
            }
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawZeroLineEnabled()
                && mAxisLeft.mAxisMinimum <= 0f && mAxisLeft.mAxisMaximum >= 0f) {
            float py = yToPixel(mAxisLeft, 0f);
            canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
        }
    }

    /**
     * In this stub every data set is scaled by the left axis, whatever axis dependency it has;
     * MPAndroidChart scales each set by the axis it depends on, which can be the right one.
     */
    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(xToPixel(values.get(0).getX()), yToPixel(mAxisLeft, values.get(0).getY()));
        for (int j = 1; j < values.size(); j++) {
            Entry prev = values.get(j - 1);
            Entry cur = values.get(j);
            float curX = xToPixel(cur.getX());
            float curY = yToPixel(mAxisLeft, cur.getY());
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry prevPrev = values.get(Math.max(j - 2, 0));
                Entry next = values.get(Math.min(j + 1, values.size() - 1));
                float prevX = xToPixel(prev.getX());
                float prevY = yToPixel(mAxisLeft, prev.getY());
                float prevDx = (curX - xToPixel(prevPrev.getX())) * CUBIC_INTENSITY;
                float prevDy = (curY - yToPixel(mAxisLeft, prevPrev.getY())) * CUBIC_INTENSITY;
                float curDx = (xToPixel(next.getX()) - prevX) * CUBIC_INTENSITY;
                float curDy = (yToPixel(mAxisLeft, next.getY()) - prevY) * CUBIC_INTENSITY;
                path.cubicTo(prevX + prevDx, prevY + prevDy, curX - curDx, curY - curDy, curX, curY);
            } else {
                path.lineTo(curX, curY);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(2.5f * mDensity);
        canvas.drawPath(path, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : values) {
            float px = xToPixel(e.getX());
            float py = yToPixel(mAxisLeft, e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getColor());
                canvas.drawCircle(px, py, 4f * mDensity, mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, 2f * mDensity, mPaint);
            }
            if (mData.isDrawValuesEnabled()) {
                canvas.drawText(mValueFormat.format(e.getY()), px, py - 6f * mDensity, mTextPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas) {
        if (isDrawingXLabels()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? mContent.bottom + 2f * mDensity + mTextPaint.getTextSize()
                    : mContent.top - 4f * mDensity;
            for (float v : mXAxis.getLabelValues()) {
                canvas.drawText(mXAxis.getFormattedLabel(v), xToPixel(v), baseline, mTextPaint);
            }
        }
        if (isDrawingYLabels(mAxisLeft)) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v : mAxisLeft.getLabelValues()) {
                canvas.drawText(mAxisLeft.getFormattedLabel(v), mContent.left - 4f * mDensity,
                        yToPixel(mAxisLeft, v) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
        if (isDrawingYLabels(mAxisRight)) {
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (float v : mAxisRight.getLabelValues()) {
                canvas.drawText(mAxisRight.getFormattedLabel(v), mContent.right + 4f * mDensity,
                        yToPixel(mAxisRight, v) + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        Entry e = mData.getDataSetByIndex(mHighlight.getDataSetIndex())
                .getEntryForXValue(mHighlight.getX(), mHighlight.getY());
        if (e == null) {
            return;
        }
        float px = xToPixel(e.getX());
        float py = yToPixel(mAxisLeft, e.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(255, 187, 115));
        mPaint.setStrokeWidth(1f * mDensity);
        // Only the vertical highlight line is drawn in this stub, while MPAndroidChart draws a
        // horizontal one through the entry as well by default.
        canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
        if (mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, px, py);
        }
    }

    /**
     * A tap (no drag past the touch slop) highlights the entry nearest to it on the x axis, or
     * clears the highlight when that entry is already highlighted.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTapEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Every touch is consumed and only taps highlight in this stub; MPAndroidChart also pans,
        // pinch-zooms and double-tap-zooms a line chart by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    highlightNearest(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void highlightNearest(float tapX, float tapY) {
        prepare();
        Highlight nearest = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                float dx = Math.abs(xToPixel(e.getX()) - tapX);
                float dy = Math.abs(yToPixel(mAxisLeft, e.getY()) - tapY);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        if (nearest != null && mHighlight != null && nearest.getDataSetIndex() == mHighlight.getDataSetIndex()
                && nearest.getX() == mHighlight.getX() && nearest.getY() == mHighlight.getY()) {
            nearest = null;
        }
        mHighlight = nearest;
        invalidate();
    }
}
