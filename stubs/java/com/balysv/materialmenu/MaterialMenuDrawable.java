/*
 * Stand-in for com.balysv.materialmenu.MaterialMenuDrawable (material-menu library, which no
 * registry serves). Own code written from the app's callers: a toolbar navigation icon drawn in
 * one colour as an X or as a left arrow. animateIconState switches without animation.
 */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a round-capped, one-colour glyph centred in its bounds: two crossing diagonals for X, or a
 * shaft with two barbs for ARROW. Setting the state, alpha or colour filter redraws it, and the
 * intrinsic size is 24dp in pixels.
 */
public class MaterialMenuDrawable extends Drawable {

    public enum Stroke {
        THIN(2);

        private final int widthDp;

        Stroke(int widthDp) {
            this.widthDp = widthDp;
        }
    }

    public enum IconState {
        X, ARROW
    }

    private static final int SIZE_DP = 24;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private IconState mIconState = IconState.X;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        mSize = Math.round(SIZE_DP * density);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(stroke.widthDp * density);
    }

    public void setIconState(IconState iconState) {
        mIconState = iconState;
        invalidateSelf();
    }

    public void animateIconState(IconState iconState) {
        setIconState(iconState);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The glyph fills the middle 7/12 of the icon, as a 14dp glyph in a 24dp icon.
        float half = Math.min(bounds.width(), bounds.height()) * 7f / 24f;
        if (mIconState == IconState.X) {
            canvas.drawLine(cx - half, cy - half, cx + half, cy + half, mPaint);
            canvas.drawLine(cx - half, cy + half, cx + half, cy - half, mPaint);
        } else {
            canvas.drawLine(cx - half, cy, cx + half, cy, mPaint);
            canvas.drawLine(cx - half, cy, cx, cy - half, mPaint);
            canvas.drawLine(cx - half, cy, cx, cy + half, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }
}
