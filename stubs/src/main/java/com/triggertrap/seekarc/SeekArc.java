// Stand-in for SeekArc (com.triggertrap.seekarc.SeekArc; no registry serves the library): a View
// that draws a full circle, starting at the top and running clockwise, with the progress part
// coloured and a round thumb at its end. A touch sets the progress from its angle around the
// centre (0..max over the circle) and reports it to the OnSeekArcChangeListener; setProgress
// reports it too, with fromUser false.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekArc extends View {

    public interface OnSeekArcChangeListener {

        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private static final int ANGLE_OFFSET = -90;
    private static final int INVALID_PROGRESS_VALUE = -1;

    /**
     * Max, start angle and sweep angle are fixed at 100, 0 and 360 in this stub, so the arc is
     * always a full circle measured clockwise from the top, whereas the library takes these values
     * from layout attributes.
     */
    private final int mMax = 100;
    private final int mStartAngle = 0;
    private final int mSweepAngle = 360;
    private int mProgress = 0;
    private float mProgressSweep = 0f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private float mThumbRadius;
    private float mArcRadius;

    private OnSeekArcChangeListener mOnSeekArcChangeListener;

    public SeekArc(Context context) {
        super(context);
        init(context);
    }

    /**
     * The attribute set goes only to View; this stub reads no SeekArc attributes from it, unlike
     * the library, whose constructor reads its styled attributes from the layout.
     */
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(Color.LTGRAY);
        mArcPaint.setStrokeWidth(2f * density);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(Color.rgb(91, 199, 237));
        mProgressPaint.setStrokeWidth(4f * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbRadius = 8f * density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float innerWidth = w - getPaddingLeft() - getPaddingRight();
        float innerHeight = h - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + innerWidth / 2f;
        float centerY = getPaddingTop() + innerHeight / 2f;
        mArcRadius = Math.max(Math.min(innerWidth, innerHeight) / 2f - mThumbRadius, 0f);
        mArcRect.set(centerX - mArcRadius, centerY - mArcRadius, centerX + mArcRadius, centerY + mArcRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float arcStart = ANGLE_OFFSET + mStartAngle;
        canvas.drawArc(mArcRect, arcStart, mSweepAngle, false, mArcPaint);
        canvas.drawArc(mArcRect, arcStart, mProgressSweep, false, mProgressPaint);

        double thumbAngle = Math.toRadians(arcStart + mProgressSweep);
        float thumbX = mArcRect.centerX() + (float) (mArcRadius * Math.cos(thumbAngle));
        float thumbY = mArcRect.centerY() + (float) (mArcRadius * Math.sin(thumbAngle));
        mProgressPaint.setStyle(Paint.Style.FILL);
        // This stub draws the thumb as a filled circle in the progress colour, while the library
        // draws a thumb Drawable at this point.
        canvas.drawCircle(thumbX, thumbY, mThumbRadius, mProgressPaint);
        mProgressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnSeekArcChangeListener != null) {
                    mOnSeekArcChangeListener.onStartTrackingTouch(this);
                }
                updateOnTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnSeekArcChangeListener != null) {
                    mOnSeekArcChangeListener.onStopTrackingTouch(this);
                }
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Touches near the centre (within a quarter of the radius) are ignored: their angle is unreliable.
     */
    private void updateOnTouch(MotionEvent event) {
        float x = event.getX() - mArcRect.centerX();
        float y = event.getY() - mArcRect.centerY();
        if (Math.sqrt(x * x + y * y) < mArcRadius / 4f) {
            return;
        }
        setPressed(true);
        updateProgress(getProgressForAngle(getTouchDegrees(x, y)), true);
    }

    /**
     * Degrees clockwise from the arc's start to the point (x, y), relative to the centre.
     */
    private double getTouchDegrees(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y, x) - Math.toRadians(ANGLE_OFFSET));
        if (angle < 0) {
            angle = 360 + angle;
        }
        angle %= 360;
        return angle - mStartAngle;
    }

    private int getProgressForAngle(double angle) {
        int touchProgress = (int) Math.round(mMax / (double) mSweepAngle * angle);
        return (touchProgress < 0 || touchProgress > mMax) ? INVALID_PROGRESS_VALUE : touchProgress;
    }

    private void updateProgress(int progress, boolean fromUser) {
        if (progress == INVALID_PROGRESS_VALUE) {
            return;
        }
        progress = Math.max(0, Math.min(mMax, progress));
        mProgress = progress;
        if (mOnSeekArcChangeListener != null) {
            mOnSeekArcChangeListener.onProgressChanged(this, progress, fromUser);
        }
        mProgressSweep = (float) progress / mMax * mSweepAngle;
        invalidate();
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener l) {
        mOnSeekArcChangeListener = l;
    }
}
