/*
 * A GapDividerItemDecoration whose rule decorates each item but the final one, built through
 * Builder from a drawable resource.
 */
package com.brarovo.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable, at its intrinsic height, between the items of a vertical list: below every
 * item except the last one.
 */
public class DividerItemDecoration extends GapDividerItemDecoration {

    private DividerItemDecoration(Context context, @DrawableRes int drawableResId) {
        super(context, drawableResId);
    }

    @Override
    protected boolean shouldBeDecorated(View view, RecyclerView parent) {
        // NO_POSITION (a view no longer tied to an adapter item) gets no divider; with 5 items,
        // positions 0 to 3 pass and 4 fails, since 4 < 5 - 1 is false.
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    public static class Builder {
        @DrawableRes
        private int mDrawableResId;

        public Builder setDrawableResId(@DrawableRes int drawableResId) {
            mDrawableResId = drawableResId;
            return this;
        }

        /**
         * Set the drawable resource before calling build.
         */
        public DividerItemDecoration build(Context context) {
            return new DividerItemDecoration(context, mDrawableResId);
        }
    }
}
