/*
 * Array-backed list adapter that inflates one of several row layouts and attaches a view holder
 * built by reflection from the holder class's single-View constructor. getView reuses a recycled
 * row and the holder cached in its tag, and creates either one only when it is missing. It then
 * passes the holder, item and position to the subclass's updateRow. The layout array's indices are
 * the view types, so a subclass with more than one layout overrides getItemViewType to return
 * those indices.
 */
package com.ralnetra.android.commons.widget.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * ListAdapter with better support for numerous row types by using the {@link PINViewHolder} concept.
 *
 * @param <T> the terminal list item type of the adapter
 * @param <VH> the view holder class, should be static to avoid runtime issues
 */
public abstract class PINArrayAdapter<T, VH extends PINViewHolder> extends ArrayAdapter<T>
{
    private static final String TAG = PINArrayAdapter.class.getSimpleName();

    private final LayoutInflater mLayoutInflater;

    private final Class<VH> mViewHolderClass;
    /**
     * Looked up once at construction; it stays null if the lookup fails.
     */
    private Constructor<VH> mViewHolderConstructor;

    private final int[] mLayoutResIds;

    public PINArrayAdapter(Class<VH> viewHolderClass, Context context, @LayoutRes int layoutResId, T[] objects)
    {
        this(viewHolderClass, context, new int[]{layoutResId}, objects);
    }

    public PINArrayAdapter(Class<VH> viewHolderClass, Context context, int[] layoutResIds, T[] objects)
    {
        // The first layout becomes the ArrayAdapter default; an empty array throws here.
        super(context, layoutResIds[0], objects);

        mLayoutInflater = LayoutInflater.from(context);
        mViewHolderClass = viewHolderClass;
        mLayoutResIds = layoutResIds;

        initialiseWrapperConstructor();
    }

    public PINArrayAdapter(Class<VH> viewHolderClass, Context context, @LayoutRes int layoutResId, List<T> objects)
    {
        this(viewHolderClass, context, new int[]{layoutResId}, objects);
    }

    public PINArrayAdapter(Class<VH> viewHolderClass, Context context, int[] layoutResIds, List<T> objects)
    {
        super(context, layoutResIds[0], objects);

        mLayoutInflater = LayoutInflater.from(context);
        mViewHolderClass = viewHolderClass;
        mLayoutResIds = layoutResIds;

        initialiseWrapperConstructor();
    }

    protected void initialiseWrapperConstructor()
    {
        try
        {
            // A non-static inner class's constructor also takes the outer instance, so this lookup
            // fails for such a class.
            mViewHolderConstructor = mViewHolderClass.getDeclaredConstructor(View.class);
            // Lets the adapter call constructors of non-public holders, such as package-private
            // nested ones in other packages.
            mViewHolderConstructor.setAccessible(true);
        }
        catch (Exception e)
        {
            Log.e(TAG, "error initialising view holder constructor, ensure holder class is static: " + mViewHolderClass, e);
        }
    }

    protected View inflateRow(int position, ViewGroup parent)
    {
        // ArrayAdapter's getItemViewType returns 0 unless overridden, so by default only the first
        // layout is used.
        return mLayoutInflater.inflate(mLayoutResIds[getItemViewType(position)], parent, false);
    }

    @Override
    public int getViewTypeCount()
    {
        return mLayoutResIds.length;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent)
    {
        if (row == null)
        {
            row = inflateRow(position, parent);
        }

        // A null tag means the row is fresh or an earlier holder creation failed.
        VH holder = (VH) row.getTag();

        if (holder == null)
        {
            try
            {
                holder = mViewHolderConstructor.newInstance(row);
                row.setTag(holder);
            }
            catch (Exception e)
            {
                Log.e(TAG, "error creating view holder, ensure holder class is static: " + mViewHolderClass, e);
                // The row is returned unbound. A null constructor left by a failed lookup also
                // ends here, through the caught exception.
                return row;
            }
        }

        updateRow(holder, getItem(position), position);

        return row;
    }

    protected abstract void updateRow(VH holder, T item, int position);
}
