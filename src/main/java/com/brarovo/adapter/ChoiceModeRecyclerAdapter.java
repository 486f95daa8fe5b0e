/*
 * Base RecyclerView adapter that keeps row selection in a pluggable ChoiceMode, single or multi,
 * and mirrors it onto the activated state of visible rows. A row click goes from
 * ChoiceModeViewHolder.onRowClick to onCheckedChanged. That method first updates the views it
 * finds by layout position, then records the new state in the ChoiceMode. Selection is stored by
 * position, and that position data is what onSaveInstanceState and onRestoreInstanceState carry
 * across a Bundle.
 */
package com.brarovo.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ChoiceModeRecyclerAdapter<VH extends ChoiceModeRecyclerAdapter.ChoiceModeViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Used to find the holders of on-screen rows; rows without a holder are skipped, and their
     * views are not updated here.
     */
    private final RecyclerView mRecyclerView;
    private final ChoiceMode mChoiceMode;

    public ChoiceModeRecyclerAdapter(@NonNull RecyclerView view, @NonNull ChoiceMode mode) {
        super();
        mRecyclerView = view;
        mChoiceMode = mode;
    }

    /**
     * In Single mode, the previously checked row is deactivated before the new state is applied.
     * In Multi mode only the clicked row's own view is touched, because the loop matches just that
     * position. Single example: row 2 is checked and row 5 is clicked, so row 2 is deactivated,
     * row 5 activated and 5 stored. Clicking row 5 again deactivates it and stores NO_POSITION.
     */
    void onCheckedChanged(int position, boolean isChecked) {
        if (mChoiceMode instanceof ChoiceModes.Single) {
            // Single always returns exactly one element, which is NO_POSITION when nothing is
            // checked, hence the >= 0 test.
            final int selectedPosition = mChoiceMode.getCheckedPositions().iterator().next();
            if (selectedPosition >= 0) {
                final ChoiceModeViewHolder viewHolder = (ChoiceModeViewHolder) mRecyclerView.findViewHolderForLayoutPosition(selectedPosition);
                if (viewHolder != null) {
                    viewHolder.onCheckChanged(false);
                }
            }
        } else if (mChoiceMode instanceof ChoiceModes.Multi) {
            for (int checkedPosition : mChoiceMode.getCheckedPositions()) {
                if (checkedPosition == position) {
                    final ChoiceModeViewHolder viewHolder = (ChoiceModeViewHolder) mRecyclerView.findViewHolderForLayoutPosition(checkedPosition);
                    if (viewHolder != null) {
                        viewHolder.onCheckChanged(false);
                    }
                }
            }
        } else {
            throw new IllegalStateException("Unsupported choice mode: " + mChoiceMode);
        }

        final ChoiceModeViewHolder viewHolder = (ChoiceModeViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null) {
            viewHolder.onCheckChanged(isChecked);
        }

        // Recorded last, so the Single branch above still sees the previous position.
        mChoiceMode.setChecked(position, isChecked);
    }

    public boolean isChecked(int position) {
        return mChoiceMode.isChecked(position);
    }

    public Collection<Integer> getCheckedPositions() {
        return mChoiceMode.getCheckedPositions();
    }

    /**
     * For Single this is always 1, because its collection holds NO_POSITION when nothing is
     * checked.
     */
    public int getCheckedPositionsCount() {
        return mChoiceMode.getCheckedPositions().size();
    }

    public void clearCheckedPositions() {
        // Copied first: Multi returns a live view of its set, and onCheckedChanged removes from it
        // while looping, which would throw ConcurrentModificationException.
        for (int checkPosition : new HashSet<>(getCheckedPositions())) {
            // Goes through onCheckedChanged so that visible rows are deactivated as well as the
            // stored state cleared.
            onCheckedChanged(checkPosition, false);
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        mChoiceMode.onSaveInstanceState(bundle);
    }

    public void onRestoreInstanceState(Bundle bundle) {
        mChoiceMode.onRestoreInstanceState(bundle);
    }

    /**
     * Position-keyed selection store; getCheckedPositions must never return null.
     */
    public interface ChoiceMode {

        @NonNull
        Collection<Integer> getCheckedPositions();

        void setChecked(int position, boolean isChecked);

        boolean isChecked(int position);

        void onSaveInstanceState(@NonNull Bundle bundle);

        void onRestoreInstanceState(@NonNull Bundle bundle);
    }

    /**
     * Each adapter is given a new instance, so lists never share their checked state.
     */
    public static final class ChoiceModes {
        /**
         * Holds at most one position, with NO_POSITION meaning none is checked.
         */
        public static final class Single implements ChoiceMode {
            private static final String STATE_CHECKED_POSITION = "state_checked_position";
            private int mCheckedPosition = RecyclerView.NO_POSITION;

            @NonNull
            @Override
            public Collection<Integer> getCheckedPositions() {
                return Collections.singletonList(mCheckedPosition);
            }

            @Override
            public void setChecked(int position, boolean isChecked) {
                // Unchecking any position clears the selection, even when that position is not the
                // checked one.
                mCheckedPosition = isChecked ? position : RecyclerView.NO_POSITION;
            }

            @Override
            public boolean isChecked(int position) {
                return mCheckedPosition == position;
            }

            @Override
            public void onSaveInstanceState(@NonNull Bundle bundle) {
                bundle.putInt(STATE_CHECKED_POSITION, mCheckedPosition);
            }

            @Override
            public void onRestoreInstanceState(@NonNull Bundle bundle) {
                // Bundle.getInt yields 0 when the key is absent, so restore expects a bundle
                // written by onSaveInstanceState.
                mCheckedPosition = bundle.getInt(STATE_CHECKED_POSITION);
            }
        }

        public static final class Multi implements ChoiceMode {
            private static final String STATE_CHECKED_POSITIONS = "state_checked_positions";
            /**
             * Replaced on restore, so a view obtained earlier from getCheckedPositions won't
             * reflect later changes.
             */
            private Set<Integer> mCheckedPositions = new HashSet<>();

            @NonNull
            @Override
            public Collection<Integer> getCheckedPositions() {
                return Collections.unmodifiableCollection(mCheckedPositions);
            }

            @Override
            public void setChecked(int position, boolean isChecked) {
                if (isChecked) {
                    mCheckedPositions.add(position);
                } else {
                    mCheckedPositions.remove(position);
                }
            }

            @Override
            public boolean isChecked(int position) {
                return mCheckedPositions.contains(position);
            }

            @Override
            public void onSaveInstanceState(@NonNull Bundle bundle) {
                // Copied into an ArrayList because Bundle stores integer lists, not sets.
                bundle.putIntegerArrayList(STATE_CHECKED_POSITIONS, new ArrayList<>(mCheckedPositions));
            }

            @Override
            public void onRestoreInstanceState(@NonNull Bundle bundle) {
                // Expects the list written by onSaveInstanceState under the same key.
                mCheckedPositions = new HashSet<>(bundle.getIntegerArrayList(STATE_CHECKED_POSITIONS));
            }
        }
    }

    /**
     * Gives subclass holders click-to-toggle; the adapter passed in must be the one that binds
     * them.
     */
    public static abstract class ChoiceModeViewHolder extends RecyclerView.ViewHolder {

        private final View mRow;
        private final ChoiceModeRecyclerAdapter mChoiceModeRecyclerAdapter;


        public ChoiceModeViewHolder(ChoiceModeRecyclerAdapter adapter, View row) {
            super(row);
            mRow = row;
            mChoiceModeRecyclerAdapter = adapter;

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoiceModeViewHolder.this.onRowClick(v);
                }
            });
        }

        protected void onRowClick(View v) {
            // NO_POSITION while the row is removed or awaiting layout; such clicks are ignored.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final boolean isChecked = mChoiceModeRecyclerAdapter.isChecked(position);
            mChoiceModeRecyclerAdapter.onCheckedChanged(position, !isChecked);
        }

        protected void onCheckChanged(boolean isChecked) {
            // Selection is shown through the activated state, which background selectors can
            // style.
            mRow.setActivated(isChecked);
        }

        protected boolean isChecked() {
            // Reads the adapter's stored state rather than the view, so it holds even before the
            // row is redrawn.
            return mChoiceModeRecyclerAdapter.isChecked(getAdapterPosition());
        }
    }
}
