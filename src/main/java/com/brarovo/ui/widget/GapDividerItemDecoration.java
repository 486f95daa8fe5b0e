/*
 * Base for list decorations where a subclass decides per item, through shouldBeDecorated, whether
 * a gap follows it; the same test drives both the space reserved in getItemOffsets and the drawing
 * in onDraw, so the two stay in step.
 */
package com.brarovo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap, filled with a drawable at its intrinsic height, after every item that
 * shouldBeDecorated accepts.
 */
public abstract class GapDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once; its intrinsic height is both the gap's size and the drawn height.
     */
    private final Drawable mGap;

    public GapDividerItemDecoration(Context context, @DrawableRes int drawableResId) {
        mGap = ContextCompat.getDrawable(context, drawableResId);
    }

    protected abstract boolean shouldBeDecorated(View view, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (shouldBeDecorated(view, parent)) {
            outRect.set(0, 0, 0, mGap.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shouldBeDecorated(child, parent)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: bottom 200, bottomMargin 8, translationY 4.4 gives top 212; a 2 px
                // drawable then covers 212 to 214. Adding translationY keeps the divider with its
                // item while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mGap.setBounds(left, top, right, top + mGap.getIntrinsicHeight());
                mGap.draw(canvas);
            }
        }
    }
}
