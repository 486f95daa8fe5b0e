/*
 * Lays out a product grid below full-width headers in a RecyclerView. HeaderSpanSizeLookup makes
 * each header span the whole row, so products always start a fresh row at column 0. ItemDecoration
 * relies on that to pick each product's column from its index after the headers; it gives spacing
 * to the outer edges and the top row, while headers get none.
 */
package com.brarovo.utils;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarovo.adapter.HeaderRecyclerAdapter;

public class ProductGridUtil {

    /**
     * Column parity uses this fixed count, while the top-row test uses the layout manager's span
     * count; the two agree only when the grid has 2 spans.
     */
    public static final int NUM_COLUMNS = 2; // the number of columns we work with

    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        private final HeaderRecyclerAdapter mAdapter;
        private final GridLayoutManager mGridLayoutManager;
        private final int mSpacing;

        public ItemDecoration(HeaderRecyclerAdapter adapter, GridLayoutManager gridLayoutManager, int spacing) {
            mAdapter = adapter;
            mGridLayoutManager = gridLayoutManager;
            mSpacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int itemPosition = parent.getChildAdapterPosition(view);
            int headerCount = mAdapter.getHeaderCount();
            int numColumns = mGridLayoutManager.getSpanCount();

            if (mAdapter.isHeaderPosition(itemPosition)) {

                outRect.set(0, 0, 0, 0);

            } else if (headerCount > 0) {

                // Parity counts from the first product, so the first product after the headers
                // counts as first column.
                boolean isFirstColumn = ((itemPosition - headerCount) % NUM_COLUMNS == (0));
                boolean topSpacing = (itemPosition - headerCount < numColumns);

                // Offsets are left, top, right, bottom: left-column items get left spacing,
                // right-column items get right spacing, with no gap between columns and no bottom
                // spacing. With one header and spacing s, position 1 gets (s, s, 0, 0), position 2
                // gets (0, s, s, 0) and position 3 gets (s, 0, 0, 0).
                outRect.set(isFirstColumn ? mSpacing : 0, topSpacing ? mSpacing : 0, isFirstColumn ? 0 : mSpacing, 0);

            } else {

                // Without headers, the adapter position itself is the product index.
                boolean isFirstColumn = (itemPosition % NUM_COLUMNS == (0));
                boolean topSpacing = (itemPosition < numColumns);

                outRect.set(isFirstColumn ? mSpacing : 0, topSpacing ? mSpacing : 0, isFirstColumn ? 0 : mSpacing, 0);

            }

        }

    }

    /**
     * Must be set on the same GridLayoutManager that the decoration reads; otherwise headers would
     * not fill whole rows and the decoration's column parity would not match the real columns.
     */
    public static class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private final HeaderRecyclerAdapter mAdapter;
        private final GridLayoutManager mGridLayoutManager;

        public HeaderSpanSizeLookup(@NonNull HeaderRecyclerAdapter adapter, @NonNull GridLayoutManager layoutManager) {
            mAdapter = adapter;
            mGridLayoutManager = layoutManager;
        }

        @Override
        public int getSpanSize(int position) {
            // Take all columns for headers
            return mAdapter.isHeaderPosition(position) ? mGridLayoutManager.getSpanCount() : 1;
        }
    }

}
