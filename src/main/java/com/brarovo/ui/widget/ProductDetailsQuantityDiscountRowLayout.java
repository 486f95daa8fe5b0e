/*
 * Shows the product's quantity discounts that apply to the chosen price variant as one multi-line
 * text row after the view's first child, or hides itself. updateData stores the price manager,
 * currency, product and variant, then calls updateUI. updateUI filters the product's discounts
 * with getApplicableQuantityDiscounts, which turns each match into a line through getItemString.
 * The line gives the quantity, the discounted price and the percentage saved. The lines are joined
 * into a single inflated TextView, and the view is set GONE whenever an input is missing or no
 * line results.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarovo.R;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductQuantityDiscount;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.manager.PriceManager;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This view lists the quantity discounts that apply to the selected variant.
 */
public class ProductDetailsQuantityDiscountRowLayout extends LinearLayout {

    /**
     * Created from the constructing context; used to inflate the discount row with this view as
     * parent for layout params, without attaching it.
     */
    @NonNull
    protected final LayoutInflater mInflater;

    @Nullable
    protected PriceManager mPriceManager;
    @Nullable
    protected ShopCurrency mShopCurrency;
    @Nullable
    protected Product mProduct;
    @Nullable
    protected PriceVariant mPriceVariant;

    public ProductDetailsQuantityDiscountRowLayout(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public ProductDetailsQuantityDiscountRowLayout(Context context,
                                                   AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    public ProductDetailsQuantityDiscountRowLayout(Context context,
                                                   AttributeSet attrs,
                                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductDetailsQuantityDiscountRowLayout(Context context,
                                                   AttributeSet attrs,
                                                   int defStyleAttr,
                                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all four inputs together and redraws at once; passing nulls simply hides the view.
     */
    public void updateData(@Nullable PriceManager priceManager,
                           @Nullable ShopCurrency shopCurrency,
                           @Nullable Product product,
                           @Nullable PriceVariant priceVariant) {
        mPriceManager = priceManager;
        mShopCurrency = shopCurrency;
        mProduct = product;
        mPriceVariant = priceVariant;
        updateUI();
    }

    protected void updateUI() {
        boolean showUI = true;

        // The price manager, product and variant are all needed to price a discount, so any null
        // hides the view.
        boolean noData = mPriceManager == null || mPriceVariant == null || mProduct == null;
        boolean noQuantityDiscounts = mProduct == null
                || mProduct.getProductQuantityDiscounts() == null
                || mProduct.getProductQuantityDiscounts().isEmpty();

        if (noData || noQuantityDiscounts) {
            showUI = false;
        }

        List<String> itemStrings = null;

        if (showUI) {
            List<ProductQuantityDiscount> productQuantityDiscounts = mProduct.getProductQuantityDiscounts();

            // Can come back empty when no discount matches the variant or none yields a string,
            // which also hides the view.
            itemStrings = getApplicableQuantityDiscounts(mPriceManager, mProduct, mPriceVariant, productQuantityDiscounts);

            if (itemStrings.isEmpty()) {
                showUI = false;
            }
        }

        if (showUI) {
            // Old rows are cleared first so repeated updates replace the single discount row
            // instead of stacking new ones.
            removeExistingItems();
            TextView textView = (TextView) mInflater.inflate(R.layout.list_item_product_detail_quantity_discount_row, this, false);
            addView(textView);
            for (String itemString : itemStrings) {
                // Puts a newline only between items, so two items "a" and "b" give "a\nb" with no
                // leading blank line.
                if (!TextUtils.isEmpty(textView.getText())) {
                    textView.append("\n");
                }
                textView.append(itemString);
            }

            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    @NonNull
    private List<String> getApplicableQuantityDiscounts(@NonNull PriceManager priceManager,
                                                        @NonNull Product product,
                                                        @NonNull PriceVariant selectedVariant,
                                                        @Nullable List<ProductQuantityDiscount> productQuantityDiscounts) {
        // A null list is treated like an empty one, which updateUI turns into a hidden view.
        if (productQuantityDiscounts == null) {
            return Collections.emptyList();
        }

        // Results keep the order of the product's discount list.
        List<String> results = new ArrayList<>(productQuantityDiscounts.size());
        for (ProductQuantityDiscount productQuantityDiscount : productQuantityDiscounts) {
            if (productQuantityDiscount.isDiscountFor(selectedVariant)) {
                String result = getItemString(priceManager, product, selectedVariant, productQuantityDiscount);
                // A null result, from an unsupported discount type or a variant mismatch, is
                // skipped rather than shown.
                if (result != null) {
                    results.add(result);
                }
            }
        }
        return results;
    }

    @Nullable
    private String getItemString(@NonNull PriceManager priceManager,
                                 @NonNull Product product,
                                 @NonNull PriceVariant selectedVariant,
                                 @NonNull ProductQuantityDiscount productQuantityDiscount) {
        final ProductQuantityDiscount.Type type = productQuantityDiscount.getType();
        final int quantity = productQuantityDiscount.getQuantity();
        final boolean isAmount = type == ProductQuantityDiscount.Type.AMOUNT;
        final boolean isPercentage = type == ProductQuantityDiscount.Type.PERCENTAGE;

        String displayString = null;
        // Only AMOUNT and PERCENTAGE discounts produce text; any other type returns null.
        if (isAmount || isPercentage) {
            final String quantityDiscountVariantId = productQuantityDiscount.getVariantId();
            if (quantityDiscountVariantId == null || quantityDiscountVariantId.equals(selectedVariant.getVariantId())) {
                // NOTE: We only show discounts that don't have a variant set or are based on the currently selected variant.

                PriceVariant matchingPriceVariant = product.getPriceVariantWithId(quantityDiscountVariantId);
                // When the product has no variant for the discount's id, the selected variant's
                // prices are used instead.
                final boolean isSelectedVariantDefaultVariant = matchingPriceVariant == null;
                BigDecimal variantPriceAmount = isSelectedVariantDefaultVariant
                        ? selectedVariant.getPrice()
                        : matchingPriceVariant.getPrice();

                BigDecimal variantOldPriceOrPrice = isSelectedVariantDefaultVariant
                        ? selectedVariant.getOldPriceOrPrice()
                        : matchingPriceVariant.getOldPriceOrPrice();

                // AMOUNT discounts carry the final unit price themselves; PERCENTAGE discounts are
                // applied to the variant's current price, not its old price.
                BigDecimal discountedPriceAmount = isAmount
                        ? productQuantityDiscount.getPrice()
                        : productQuantityDiscount.getCalculatedDiscountPriceOfProductPrice(variantPriceAmount);

                // The saving is measured against the old price when there is one. For example, old
                // 20.00 and discounted 15.00 give (20.00 - 15.00) / 20.00 = 0.25. The result uses
                // DECIMAL64 precision.
                BigDecimal percentageDiscount = variantOldPriceOrPrice.subtract(discountedPriceAmount)
                        .divide(variantOldPriceOrPrice, MathContext.DECIMAL64);

                // The saving is passed as a fraction such as 0.25; turning it into display text is
                // left to the price manager.
                String discountPercentageTag = priceManager.getPercentTag(percentageDiscount);
                String discountPriceTag = priceManager.getPriceTag(discountedPriceAmount);
                // Format arguments are, in order, the quantity, the discounted price tag and the
                // percentage tag.
                displayString = getContext().getString(R.string.product_details_quantity_discount_row_item_any, quantity, discountPriceTag, discountPercentageTag);
            }
        }

        return displayString;
    }

    private void removeExistingItems() {
        // With one child nothing is removed; with three children, the views at indices 1 and 2 are
        // removed.
        int childCount = getChildCount();
        // NOTE: 1 because we start after the header text row.
        if (childCount > 1) {
            // NOTE: childCount - 1 because we start after the header text.
            removeViews(1, childCount - 1);
        }
    }

}
