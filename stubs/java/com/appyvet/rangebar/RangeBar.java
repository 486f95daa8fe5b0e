/*
 * Stand-in for com.appyvet.rangebar.RangeBar (material range bar library, which no registry
 * serves). Own code written from the app's calls: a horizontal bar with two pins on the ticks
 * tickStart, tickStart + 1, ... up to tickEnd. The pins are dragged by touch or set by value, and
 * every change of a pin reports both pin indices and tick values to the listener.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                String leftPinValue, String rightPinValue);
    }

    /**
     * The tick interval is fixed at 1 here, while the library takes it from an XML attribute or a
     * setter.
     */
    private static final float TICK_INTERVAL = 1f;
    private static final int TRACK_COLOR = 0xFFBDBDBD;
    private static final int PIN_COLOR = 0xFF3F51B5;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPinRadius;
    private final float mTickRadius;
    private final int mMinHeight;

    private float mTickStart = 0f;
    private float mTickEnd = 5f;
    private boolean mDrawTicks = true;
    private int mLeftIndex;
    private int mRightIndex;
    private boolean mDragging;
    private boolean mDraggingLeft;
    private OnRangeBarChangeListener mListener;

    /**
     * The attribute set only reaches View. The library reads its own XML attributes (tick range,
     * interval, colors) from it, but this stub ignores them, so every bar starts with ticks 0 to 5
     * until the setters run.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPinRadius = 8 * density;
        mTickRadius = 2 * density;
        mMinHeight = Math.round(48 * density);
        mTrackPaint.setColor(TRACK_COLOR);
        mTrackPaint.setStrokeWidth(2 * density);
        mRangePaint.setColor(PIN_COLOR);
        mRangePaint.setStrokeWidth(4 * density);
        mRightIndex = getTickCount() - 1;
    }

    public void setTickStart(float tickStart) {
        mTickStart = tickStart;
        onTicksChanged();
    }

    public void setTickEnd(float tickEnd) {
        mTickEnd = tickEnd;
        onTicksChanged();
    }

    public void setDrawTicks(boolean drawTicks) {
        mDrawTicks = drawTicks;
        invalidate();
    }

    /**
     * Values outside the tick range are clamped to the nearest end tick here. The library instead
     * throws IllegalArgumentException for pin values out of bounds.
     */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int left = indexOfValue(leftPinValue);
        int right = indexOfValue(rightPinValue);
        setPins(Math.min(left, right), Math.max(left, right));
    }

    public String getLeftPinValue() {
        return getTickValue(mLeftIndex);
    }

    public String getRightPinValue() {
        return getTickValue(mRightIndex);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    private int getTickCount() {
        // The last tick is tickEnd itself, also when the range is not a whole number of intervals.
        int intervals = (int) Math.ceil((mTickEnd - mTickStart) / TICK_INTERVAL - 1e-3);
        return Math.max(1, intervals + 1);
    }

    private float getTick(int index) {
        return Math.min(mTickStart + index * TICK_INTERVAL, mTickEnd);
    }

    private String getTickValue(int index) {
        float value = getTick(index);
        // Whole values are written without a fraction, so 12 reads "12" and 9.99 reads "9.99".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private int indexOfValue(float value) {
        int last = getTickCount() - 1;
        if (value >= mTickEnd) {
            return last;
        }
        int index = clampIndex(Math.round((value - mTickStart) / TICK_INTERVAL));
        // The last tick may lie closer than one interval to the one before it.
        return index < last && getTick(index + 1) - value < value - getTick(index) ? index + 1 : index;
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, getTickCount() - 1));
    }

    private void onTicksChanged() {
        mLeftIndex = 0;
        mRightIndex = getTickCount() - 1;
        invalidate();
    }

    private void setPins(int leftIndex, int rightIndex) {
        if (leftIndex == mLeftIndex && rightIndex == mRightIndex) {
            return;
        }
        mLeftIndex = leftIndex;
        mRightIndex = rightIndex;
        invalidate();
        if (mListener != null) {
            mListener.onRangeChangeListener(this, leftIndex, rightIndex,
                    getTickValue(leftIndex), getTickValue(rightIndex));
        }
    }

    private float getTrackLeft() {
        return getPaddingLeft() + mPinRadius;
    }

    private float getTrackWidth() {
        return Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mPinRadius);
    }

    private float getTickX(int index) {
        int lastIndex = getTickCount() - 1;
        return getTrackLeft() + (lastIndex == 0 ? 0f : getTrackWidth() * index / lastIndex);
    }

    private int getIndexAt(float x) {
        float trackWidth = getTrackWidth();
        if (trackWidth <= 0f) {
            return 0;
        }
        return clampIndex(Math.round((x - getTrackLeft()) / trackWidth * (getTickCount() - 1)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(mMinHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int lastIndex = getTickCount() - 1;
        canvas.drawLine(getTickX(0), centerY, getTickX(lastIndex), centerY, mTrackPaint);
        if (mDrawTicks) {
            for (int i = 0; i <= lastIndex; i++) {
                canvas.drawCircle(getTickX(i), centerY, mTickRadius, mTrackPaint);
            }
        }
        float leftX = getTickX(mLeftIndex);
        float rightX = getTickX(mRightIndex);
        canvas.drawLine(leftX, centerY, rightX, centerY, mRangePaint);
        canvas.drawCircle(leftX, centerY, mPinRadius, mRangePaint);
        canvas.drawCircle(rightX, centerY, mPinRadius, mRangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(x - getTickX(mLeftIndex));
                float rightDistance = Math.abs(x - getTickX(mRightIndex));
                // With both pins on one tick, the side of the touch picks the pin that can move.
                mDraggingLeft = leftDistance < rightDistance
                        || (leftDistance == rightDistance && x < getTickX(mLeftIndex));
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveDraggedPin(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedPin(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void moveDraggedPin(float x) {
        if (!mDragging) {
            return;
        }
        int index = getIndexAt(x);
        if (mDraggingLeft) {
            setPins(Math.min(index, mRightIndex), mRightIndex);
        } else {
            setPins(mLeftIndex, Math.max(index, mLeftIndex));
        }
    }
}
