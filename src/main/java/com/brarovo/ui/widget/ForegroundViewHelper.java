/*
 * Lets any View draw a foreground Drawable over its content. The owning view calls init with its
 * styled attributes and forwards verifyDrawable, jumpDrawablesToCurrentState,
 * drawableStateChanged, drawableHotspotChanged, onLayout and onSizeChanged to it. It calls draw
 * after its own content. onLayout and onSizeChanged only set a dirty flag; the next draw
 * recomputes the foreground bounds from the view size, padding and gravity.
 */
package com.brarovo.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.brarovo.R;

public class ForegroundViewHelper {

    /**
     * The drawable's callback target; it is relaid out and invalidated whenever the foreground
     * changes.
     */
    private final View mTarget;
    /**
     * Reused between draws: mSelfBounds is the area the foreground may occupy, and mOverlayBounds
     * is that area after gravity is applied.
     */
    private final Rect mSelfBounds = new Rect();
    private final Rect mOverlayBounds = new Rect();
    private int mForegroundGravity = DEFAULT_FOREGROUND_GRAVITY;
    private Drawable mForeground;
    /**
     * Starts false, so the drawable's bounds stay unset until onLayout or onSizeChanged is called;
     * draw clears it after recomputing.
     */
    private boolean mForegroundBoundsChanged;
    private boolean mForegroundInPadding = DEFAULT_FOREGROUND_IN_PADDING;

    private static final boolean DEFAULT_FOREGROUND_IN_PADDING = true;
    private static final int DEFAULT_FOREGROUND_GRAVITY = Gravity.FILL;

    public ForegroundViewHelper(@NonNull View target) {
        mTarget = target;
    }

    /**
     * With recycle false the caller must recycle the TypedArray. Gravity read here is stored as
     * is, without the LEFT/TOP defaults that setForegroundGravity adds.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean recycle) {
        final TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.ForegroundViewAttrs, defStyleAttr, defStyleRes);
        mForegroundGravity =
                attributes.getInt(R.styleable.ForegroundViewAttrs_foregroundGravity, DEFAULT_FOREGROUND_GRAVITY);
        mForegroundInPadding = attributes
                .getBoolean(R.styleable.ForegroundViewAttrs_foregroundInsidePadding, DEFAULT_FOREGROUND_IN_PADDING);
        final Drawable foreground = attributes.getDrawable(R.styleable.ForegroundViewAttrs_foregroundDrawable);
        if (foreground != null) {
            setForeground(foreground);
        }
        if (recycle) {
            attributes.recycle();
        }
    }

    /**
     * Describes how the foreground is positioned. A missing horizontal or vertical gravity defaults to LEFT and TOP.
     *
     * @param gravity See Gravity
     */
    public void setForegroundGravity(int gravity) {
        if (mForegroundGravity != gravity) {
            // E.g. Gravity.BOTTOM alone becomes BOTTOM | LEFT, and CENTER_HORIZONTAL alone becomes
            // CENTER_HORIZONTAL | TOP.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.LEFT;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            mForegroundGravity = gravity;

            if (mForegroundGravity == Gravity.FILL && mForeground != null) {
                Rect padding = new Rect();
                mForeground.getPadding(padding);
            }

            // If the owning view forwards onLayout, this layout pass marks the bounds dirty so the
            // next draw applies the new gravity.
            mTarget.requestLayout();
        }
    }

    /**
     * Obtain a Drawable from the target's resources.
     *
     * @param resId the ID of the drawable
     * @see android.view.View#setForeground(android.graphics.drawable.Drawable)
     */
    public void setForegroundResource(@DrawableRes final int resId) {
        final Drawable foreground = ResourcesCompat.getDrawable(mTarget.getResources(), resId,
                mTarget
                        .getContext()
                        .getTheme());
        setForeground(foreground);
    }

    /**
     * Supply a Drawable that is to be rendered on top of all of the content in the foreground view helper.
     *
     * @param drawable The Drawable to be drawn on top of the children.
     */
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing.
        if (mForeground != drawable) {
            if (mForeground != null) {
                // Detaches the old drawable so it no longer invalidates or schedules animations on
                // the target.
                mForeground.setCallback(null);
                mTarget.unscheduleDrawable(mForeground);
            }

            mForeground = drawable;

            if (drawable != null) {
                // The view must run its draw pass for the foreground to be painted; with no
                // foreground the flag goes back to true.
                mTarget.setWillNotDraw(false);
                drawable.setCallback(mTarget);
                if (drawable.isStateful()) {
                    // Syncs a stateful drawable to the view's current state right away instead of
                    // waiting for the next state change.
                    drawable.setState(mTarget.getDrawableState());
                }
                if (mForegroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                mTarget.setWillNotDraw(true);
            }
            mTarget.requestLayout();
            mTarget.invalidate();
        }
    }

    @Nullable
    public Drawable getForeground() {
        return mForeground;
    }

    public int getForegroundGravity() {
        return mForegroundGravity;
    }

    public boolean verifyDrawable(Drawable who) {
        // The owning view's verifyDrawable should include this so invalidations from the
        // foreground are accepted.
        return who == mForeground;
    }

    public void jumpDrawablesToCurrentState() {
        if (mForeground != null) mForeground.jumpToCurrentState();
    }

    public void drawableStateChanged() {
        if (mForeground != null && mForeground.isStateful()) {
            mForeground.setState(mTarget.getDrawableState());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        if (mForeground != null) {
            // setHotspot exists from Lollipop on, so this must only be called on those versions.
            mForeground.setHotspot(x, y);
        }
    }

    public void onLayout() {
        mForegroundBoundsChanged = true;
    }

    public void onSizeChanged() {
        mForegroundBoundsChanged = true;
    }

    public void draw(Canvas canvas) {
        if (mForeground != null) {
            final Drawable foreground = mForeground;
            if (mForegroundBoundsChanged) {
                mForegroundBoundsChanged = false;
                final Rect selfBounds = mSelfBounds;
                final Rect overlayBounds = mOverlayBounds;

                // Size comes from the view's frame, so bounds are in the view's own coordinates
                // starting at 0,0.
                final int w = mTarget.getRight() - mTarget.getLeft();
                final int h = mTarget.getBottom() - mTarget.getTop();

                // By default the foreground covers the whole view, padding included. Otherwise,
                // e.g. a 100x50 view with 10 px padding on each side gets (10,10,90,40).
                if (mForegroundInPadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(
                            mTarget.getPaddingLeft(),
                            mTarget.getPaddingTop(),
                            w - mTarget.getPaddingRight(),
                            h - mTarget.getPaddingBottom()
                    );
                }

                // With FILL the overlay equals selfBounds; otherwise the intrinsic size is placed
                // inside it, e.g. a 20x20 drawable with CENTER in (0,0,100,50) gets (40,15,60,35).
                Gravity.apply(
                        mForegroundGravity,
                        foreground.getIntrinsicWidth(),
                        foreground.getIntrinsicHeight(),
                        selfBounds,
                        overlayBounds
                );
                foreground.setBounds(overlayBounds);
            }
            foreground.draw(canvas);
        }
    }
}
