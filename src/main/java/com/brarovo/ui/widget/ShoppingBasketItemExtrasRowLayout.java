/*
 * Renders a basket item's chosen options as rows of text inside this LinearLayout. The
 * price-variant row comes first, when there is one, followed by one row per custom-field entry in
 * the item's selection map. updateData stores the price manager, item and read-only flag in
 * fields, then rebuilds the rows through updateUI, which hides the whole layout when there is
 * nothing to show. Every row is inflated from the same row layout and has a "Change" link. Clicks
 * on that link go to the OnItemClickListener as either a price-variant click or a custom-field
 * click. Listeners read mOnItemClickListener when the click happens, so a listener set after
 * updateData still receives clicks.
 */
package com.brarovo.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ProductCustomFieldValue;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.manager.PriceManager;
import com.brarovo.utils.TouchUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingBasketItemExtrasRowLayout extends LinearLayout {

    /**
     * Created in every constructor from the view's context. It inflates each row with this layout
     * as parent for its layout params, without attaching the row.
     */
    @NonNull
    protected final LayoutInflater mInflater;

    @Nullable
    protected PriceManager mPriceManager;
    @Nullable
    protected BasketItem mBasketItem;
    /**
     * When true, the "Change" link is hidden on the price-variant row and on every custom-field
     * row.
     */
    protected boolean mIsReadOnly;

    protected OnItemClickListener mOnItemClickListener;

    public ShoppingBasketItemExtrasRowLayout(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public ShoppingBasketItemExtrasRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public ShoppingBasketItemExtrasRowLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShoppingBasketItemExtrasRowLayout(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all three inputs together and redraws at once. A null manager or null item hides
     * the layout.
     */
    public void updateData(PriceManager priceManager, BasketItem basketItem, boolean isReadOnly) {
        mPriceManager = priceManager;
        mBasketItem = basketItem;
        mIsReadOnly = isReadOnly;
        updateUI();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    protected void updateUI() {
        // The layout is hidden before any row is built if the manager, item or product is missing.
        // It is also hidden if the item has neither a price variant nor a custom-field selection;
        // an empty map counts the same as null. Otherwise, old rows are removed only after a
        // non-empty new list is built, and the new rows are then added in order.
        boolean areNoItems = mPriceManager == null
                || mBasketItem == null
                || mBasketItem.getProduct() == null
                || (mBasketItem.getPriceVariant() == null
                        && (mBasketItem.getSelectedValuesForProductCustomFields() == null
                        || mBasketItem.getSelectedValuesForProductCustomFields().isEmpty()));
        if (areNoItems) {
            setVisibility(GONE);
        } else {
            List<View> rows = createRowViews(mBasketItem, mIsReadOnly);
            if (rows.size() == 0) {
                setVisibility(GONE);
            } else {
                removeExistingItems();
                for (View row : rows) {
                    addView(row);
                }
                setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The price-variant row, if present, always comes first. Custom-field rows follow in the
     * iteration order of the item's selection map.
     */
    @NonNull
    private List<View> createRowViews(@NonNull final BasketItem basketItem, boolean isReadOnly) {
        List<View> result = new ArrayList<>();

        // Price variant
        View priceVariantRowViewGroup = createPriceVariantRowView(basketItem, isReadOnly);
        if (priceVariantRowViewGroup != null) {
            result.add(priceVariantRowViewGroup);
        }

        // Custom fields
        createAndAddCustomFieldRows(result, basketItem, isReadOnly);

        return result;
    }

    /**
     * Returns null when the item has no product or no price variant. The Change link shows only
     * when the row is editable and the product has more than one variant. For example, in editable
     * mode a product with variants [S, M] shows the link, while a product with only [S] does not.
     */
    @Nullable
    private View createPriceVariantRowView(@NonNull BasketItem basketItem, boolean isReadOnly) {
        ViewGroup rowView = null;
        Product product = basketItem.getProduct();
        final PriceVariant priceVariant = basketItem.getPriceVariant();
        if (product != null && priceVariant != null) {
            List<PriceVariant> priceVariants = product.getPriceVariants();
            boolean hasChoices = (isReadOnly == false)
                                    && priceVariants != null
                                    && priceVariants.size() > 1;
            String priceVariantTitle = priceVariant.getTitle();
            rowView = createRowView(priceVariantTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPriceVariantClick(v, priceVariant);
                    }
                }
            }, hasChoices);
        }
        return rowView;
    }

    private void createAndAddCustomFieldRows(@NonNull List<View> result,
                                             @NonNull BasketItem basketItem,
                                             boolean isReadOnly) {
        // A null map adds no rows. Each entry yields one row, and its Change link shows whenever
        // the item is editable, no matter how many values the field offers.
        Map<ProductCustomField, ProductCustomFieldSelectedValue> items =
                basketItem.getSelectedValuesForProductCustomFields();
        if (items != null) {
            for (final Map.Entry<ProductCustomField, ProductCustomFieldSelectedValue> entry
                    : items.entrySet()) {
                String text = getItemString(entry);
                // Each listener captures its own loop entry, so a click reports the field of the
                // row that was tapped.
                ViewGroup viewGroup = createRowView(text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            ProductCustomField productCustomField = entry.getKey();
                            mOnItemClickListener.onItemClick(v, productCustomField);
                        }
                    }
                }, !isReadOnly);
                result.add(viewGroup);
            }
        }
    }

    /**
     * @param text Text to show in UI
     * @param onClickListener Click listener for "Change"
     * @param hasChoices Does this line have different choices ("Change" link)
     * @return New row view
     */
    private ViewGroup createRowView(@NonNull String text,
                                    @Nullable View.OnClickListener onClickListener,
                                    boolean hasChoices) {
        // The row is inflated with this layout as root but not attached, so it gets LinearLayout
        // params from the row XML. The caller adds it.
        LinearLayout viewGroup = (LinearLayout) mInflater.inflate(
                R.layout.list_item_shopping_basket_extra_row,
                this,
                false);

        TextView textView = viewGroup.findViewById(R.id.item);
        textView.setText(text);

        View change = viewGroup.findViewById(R.id.change);
        change.setOnClickListener(onClickListener);
        change.setVisibility(hasChoices ? VISIBLE : GONE);

        // Enlarge touch area for "Change" link
        TouchUtil.enlargeTouchArea(change,
                getResources().getDimensionPixelSize(R.dimen.shopping_basket_change_touch_area));

        return viewGroup;
    }

    /**
     * Picks the row text in this order: the selection's own text if non-empty, else the titles of
     * its values, else the field's title. A null selection goes straight to the field title.
     */
    @NonNull
    private String getItemString(Map.Entry<ProductCustomField,
                                 ProductCustomFieldSelectedValue> entry) {
        ProductCustomFieldSelectedValue selectedValue = entry.getValue();

        String text;
        if (selectedValue == null) {
            // Value has not been selected, so use custom field's title
            text = entry.getKey().getTitle();
        } else {
            text = selectedValue.getText();
            if (TextUtils.isEmpty(text)) {
                // Construct text from custom field value titles
                List<ProductCustomFieldValue> values = selectedValue.getProductCustomFieldValues();
                // An empty value list falls back to the field title, the same as an unselected
                // field.
                if (values.isEmpty()) {
                    text = entry.getKey().getTitle();
                } else {
                    if (values.size() == 1) {
                        // Single selection value, use its title
                        text = values.get(0).getTitle();
                    } else {
                        // Multiple values, list each in a line
                        StringBuilder builder = new StringBuilder();
                        for (ProductCustomFieldValue value : values) {
                            builder.append(value.getTitle()).append('\n');
                        }
                        // With two or more values the builder holds at least one newline per
                        // value. For example, titles Red and Large build "Red\nLarge\n", and
                        // cutting the last character gives "Red\nLarge".
                        int l = builder.length();
                        builder.delete(l - 1, l);
                        text = builder.toString();
                    }
                }
            }
        }
        return text;
    }

    private void removeExistingItems() {
        removeAllViews();
    }

    /**
     * Receives clicks on the Change links. The view passed in is the link itself, because each
     * link's own click listener forwards its view.
     */
    public interface OnItemClickListener {

        void onPriceVariantClick(View view,
                                 PriceVariant priceVariant);
        void onItemClick(View view,
                         ProductCustomField productCustomField);

    }

}
