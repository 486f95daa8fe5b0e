/*
 * Lists the values of one product custom field. Each row has a title, an optional percent and
 * price formatted by PriceManager, and a checkbox or radio button chosen by the field type.
 * PINArrayAdapter builds the rows and calls updateRow. getView then copies the hosting
 * AbsListView's checked state onto the buttons and routes button taps back to that list.
 * updateProductCustomFieldValues fills the list and sets which kind of button is shown.
 */
package com.brarovo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralnetra.android.commons.widget.adapter.PINArrayAdapter;
import com.ralnetra.android.commons.widget.adapter.PINViewHolder;
import com.brarovo.R;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldValue;
import com.brarovo.manager.PriceManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductCustomFieldValueListAdapter extends PINArrayAdapter<ProductCustomFieldValue, ProductCustomFieldValueListAdapter.ViewHolder> {


    /**
     * Set by updateProductCustomFieldValues from the field type; at most one of the two is true.
     */
    private boolean isCheckBoxVisible = false;
    private boolean isRadioButtonVisible = false;

    @NonNull
    final PriceManager mPriceManager;

    public ProductCustomFieldValueListAdapter(@NonNull final Context context, @NonNull final PriceManager priceManager) {
        // Starts empty; items only arrive through updateProductCustomFieldValues.
        super(ViewHolder.class, context, R.layout.list_item_product_detail_custom_field_value_row, new ArrayList<ProductCustomFieldValue>());

        mPriceManager = priceManager;
    }

    public void updateProductCustomFieldValues(final List<ProductCustomFieldValue> productCustomFieldValues, final ProductCustomField.Type type) {
        // Suppresses the notifications ArrayAdapter would send on clear and on addAll, so
        // observers see a single change.
        setNotifyOnChange(false);
        clear();

        if (productCustomFieldValues != null) {
            addAll(productCustomFieldValues);
        }

        // Reset first so that a type outside the four listed shows neither button.
        isCheckBoxVisible = false;
        isRadioButtonVisible = false;

        switch (type) {
            case CHECKBOX:
            case MULTI_SELECT:
                isCheckBoxVisible = true;
                break;
            case RADIO:
            case SINGLE_SELECT:
                isRadioButtonVisible = true;
                break;
            default:
                break;
        }


        setNotifyOnChange(true);
        notifyDataSetChanged();

    }

    @Override
    public long getItemId(int position) {
        // Ids are numeric strings; a non-numeric id throws NumberFormatException.
        final String id = getItem(position).getId();
        return Long.parseLong(id);
    }

    @Override
    public View getView(final int position, final View row, final ViewGroup parent) {
        // The parent inflates or reuses the row, binds it through updateRow and leaves the holder
        // in the row's tag.
        final View view = super.getView(position, row, parent);

        final ViewHolder holder = (ViewHolder) view.getTag();

        if (parent instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) parent;
            final SparseBooleanArray checkedItemPositions = absListView.getCheckedItemPositions();
            // The list, not the buttons, owns the checked state, so recycled rows are reset from
            // it on every bind.
            final boolean checked = checkedItemPositions.get(position);

            holder.checkBox.setChecked(checked);
            holder.radio.setChecked(checked);

            // Forwards a tap on the button to setItemChecked so the list's state stays the one
            // that counts. The toggle uses the checked value captured at this bind.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    absListView.setItemChecked(position, !checked);
                }
            };
            holder.checkBox.setOnClickListener(clickListener);
            holder.radio.setOnClickListener(clickListener);
        }

        return view;
    }
    @Override
    protected void updateRow(ViewHolder holder, ProductCustomFieldValue item, int position) {
        holder.title.setText(item.getTitle());

        final BigDecimal percent = item.getPercent();
        // Text is set only for non-null values. A null value is hidden below, so stale text from a
        // recycled row never shows.
        if (percent != null) {
            holder.percent.setText(mPriceManager.getPercentTag(percent));
        }

        final BigDecimal price = item.getPrice();
        if (price != null) {
            holder.price.setText(mPriceManager.getPriceTag(price));
        }

        // compareTo ignores scale, so a price of 0.00 counts as zero and is hidden, whereas equals
        // would have left it visible.
        boolean showPercent = percent != null && percent.compareTo(BigDecimal.ZERO) != 0;
        boolean showPrice = price != null && price.compareTo(BigDecimal.ZERO) != 0;

        holder.percent.setVisibility(showPercent ? View.VISIBLE : View.GONE);
        holder.price.setVisibility(showPrice ? View.VISIBLE : View.GONE);

        holder.checkBox.setVisibility(isCheckBoxVisible ? View.VISIBLE : View.GONE);
        holder.radio.setVisibility(isRadioButtonVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static with a single-View constructor, because PINArrayAdapter creates it by reflection.
     */
    static class ViewHolder extends PINViewHolder {
        private final TextView title;
        private final TextView percent;
        private final TextView price;
        private final CheckBox checkBox;
        private final RadioButton radio;

        public ViewHolder(View row) {
            super(row);

            percent = row.findViewById(R.id.percent);
            price = row.findViewById(R.id.price);
            title = row.findViewById(R.id.title);
            checkBox = row.findViewById(R.id.checkbox);
            radio = row.findViewById(R.id.radio);
        }
    }
}
