/*
 * Fills a ListView with shipping methods, each row showing a checkbox, title, optional description
 * and tax-inclusive price. One selected position, set through setCheckedItemPosition, drives the
 * checked and activated state of rows in updateRow. Rows become unselectable when only one method
 * is listed.
 */
package com.brarovo.adapter.checkout;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetra.android.commons.widget.adapter.PINArrayAdapter;
import com.ralnetra.android.commons.widget.adapter.PINViewHolder;
import com.brarovo.R;
import com.brarovo.domain.checkout.ShippingMethod;
import com.brarovo.manager.PriceManager;

import java.util.ArrayList;
import java.util.List;

public class ShippingMethodsListAdapter extends PINArrayAdapter<ShippingMethod, ShippingMethodsListAdapter.ViewHolder> {

    @NonNull
    final PriceManager mPriceManager;
    /**
     * INVALID_POSITION marks no selection. updateItems leaves this value as it is.
     */
    private int selectedItemPosition = ListView.INVALID_POSITION;

    public ShippingMethodsListAdapter(Activity context, @NonNull PriceManager priceManager) {
        super(ViewHolder.class, context, R.layout.list_item_checkout_shipping_methods, new ArrayList<ShippingMethod>());
        mPriceManager = priceManager;
    }

    public void setCheckedItemPosition(int itemPosition) {
        selectedItemPosition = itemPosition;
        notifyDataSetChanged();
    }

    /**
     * Refreshes once after clear and addAll. A null list leaves it empty.
     */
    public void updateItems(List<ShippingMethod> items) {
        setNotifyOnChange(false);
        clear();
        if (items != null) {
            addAll(items);
        }
        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    /**
     * With a single method getCount is 1, so that row cannot be selected, though
     * setCheckedItemPosition can still show it checked.
     */
    @Override
    public boolean isEnabled(int position) {
        // Only enable selection if more than one shipping method is available.
        return super.isEnabled(position) && getCount() > 1;
    }

    @Override
    protected void updateRow(ViewHolder holder, ShippingMethod item, int position) {
        holder.checkBox.setChecked(position == selectedItemPosition);
        holder.mRow.setActivated(position == selectedItemPosition);

        final String titleString = item.getTitle();
        holder.title.setText(titleString);

        final String descriptionString = item.getDescription();
        holder.mDescriptionTextView.setText(descriptionString);

        // The description shows only when it is non-empty and differs from the title. A title
        // "Express" with description "Express" hides it, as does a null or empty description.
        final boolean isDescriptionVisible = !TextUtils.isEmpty(descriptionString) && !TextUtils.equals(titleString, descriptionString);
        holder.mDescriptionTextView.setVisibility(isDescriptionVisible ? View.VISIBLE : View.GONE);

        holder.price.setText(mPriceManager.getPriceTag(item.getPriceIncludingTax()));
    }

    /**
     * Caches the row's views. The checkbox comes from the platform checkbox id and is used as
     * Checkable.
     */
    static class ViewHolder extends PINViewHolder {

        private final View mRow;
        private final Checkable checkBox;
        private final TextView title, price;
        private final TextView mDescriptionTextView;

        public ViewHolder(View row) {
            super(row);
            mRow = row;
            checkBox = (Checkable) ButterKnife.findById(row, android.R.id.checkbox);
            title = ButterKnife.findById(row, R.id.title);
            price = ButterKnife.findById(row, R.id.price);
            mDescriptionTextView = ButterKnife.findById(row, R.id.description);
        }
    }

}
