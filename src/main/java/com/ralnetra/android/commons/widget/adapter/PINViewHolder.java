package com.ralnetra.android.commons.widget.adapter;

import android.view.View;

/**
 * ViewHolder abstraction to be used with {@link PINArrayAdapter}.
 */
public abstract class PINViewHolder
{
    protected final View mRow;

    /**
     * PINArrayAdapter builds subclasses reflectively through a constructor taking only this row.
     */
    public PINViewHolder(View row)
    {
        mRow = row;
    }
}
