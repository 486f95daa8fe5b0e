/*
 * Formats prices and percentages as text and builds styled price spans for products and basket
 * items. getNumberFormat starts from the default locale's currency format and switches to the
 * selected shop currency when one with a code exists; getPriceTag and getCurrencySymbol build on
 * it. The getStyledPriceSpannable overloads pick current and old prices from a basket item,
 * product or price variant. The BigDecimal overload then decides whether a sale is shown, formats
 * one or two tags, applies the medium font and strikethrough, and appends the excluding-tax label
 * when asked. Fonts are loaded through Calligraphy's TypefaceUtils using the injected Context.
 */
package com.brarovo.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import com.brarovo.R;
import com.brarovo.domain.PriceVariant;
import com.brarovo.domain.Product;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.DaggerManager;
import com.brarovo.inject.module.BraroVoComponent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Manages the price of anything BraroVo mobile related.
 */
public class PriceManager extends DaggerManager {

    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    @Inject
    Context mContext;

    @Override
    public void inject(BraroVoComponent pocketSectorComponent) {
        pocketSectorComponent.inject(this);
    }

    /**
     * Gets the number format based on the currency set in BraroVo.
     * If this data is not available, it will simply use
     * the currency of the default locale.
     */
    public NumberFormat getNumberFormat() {
        // A new instance per call, so setCurrency below never leaks into formats held by other
        // callers.
        NumberFormat ret = NumberFormat.getCurrencyInstance();

        ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
        if (shopCurrency != null) {
            String currencyCode = shopCurrency.getCode();
            if (currencyCode != null) {
                // Currency.getInstance throws IllegalArgumentException for a code that is not an
                // ISO 4217 currency.
                Currency currency = Currency.getInstance(currencyCode);
                ret.setCurrency(currency);
            }
        }

        return ret;
    }

    /**
     * Gets the currency symbol of the current number format.
     */
    public String getCurrencySymbol() {
        return getNumberFormat().getCurrency().getSymbol();
    }

    /**
     * Formats the Decimal as a Percent using the default locale.
     */
    public String getPercentTag(Number value) {
        // The percent format multiplies by 100, so 0.25 becomes "25%" in an English locale.
        NumberFormat numberFormat = NumberFormat.getPercentInstance();

        String percentTag = numberFormat.format(value);

        return percentTag;
    }

    public CharSequence getStyledPriceExclTax(CharSequence priceSpannable) {
        // Null or empty input is returned unchanged, without the label.
        if (!TextUtils.isEmpty(priceSpannable)) {
            SpannableStringBuilder sb = new SpannableStringBuilder(priceSpannable);

            // start marks where the suffix begins, so both spans cover only the space and the
            // label, never the price itself.
            int start = sb.length();
            sb.append(' ').append(mContext.getString(R.string.price_excluding_tax));

            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(mContext, R.style.Product_Price_ExclTax);
            CalligraphyTypefaceSpan italicSpan = TypefaceUtils.getSpan(TypefaceUtils.load(mContext.getAssets(), mContext.getString(R.string.font_roboto_italic)));

            sb.setSpan(appearanceSpan, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(italicSpan, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceSpannable = sb;
        }
        return priceSpannable;
    }

    //region Format prices
    // ---------------------------------------------------------------------------------------------

    /**
     * Formats a Number as a price in the current currency.
     */
    @NonNull
    public String getPriceTag(@NonNull Number value) {
        NumberFormat vNumberFormat = getNumberFormat();

        return vNumberFormat.format(value);
    }

    /**
     * Formats a Number with two decimal places and without a currency symbol.
     */
    public String getPriceTagNoSymbol(Number price) {
        // Uses the default locale's grouping and decimal marks; 1234.5 becomes "1,234.50" in an
        // English locale.
        NumberFormat df = DecimalFormat.getInstance();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return df.format(price);
    }

    // ---------------------------------------------------------------------------------------------
    //endregion

    //region Methods to style prices
    // ---------------------------------------------------------------------------------------------

    @Nullable
    public CharSequence getStyledItemPriceSpannable(@NonNull BasketItem basketItem, boolean excludeTax) {
        boolean isPriceTag = basketItem.hasMatchingQuantityDiscountApplied();

        BigDecimal singleItemOldPrice = basketItem.getSingleItemOldPrice();
        BigDecimal singleItemOldPriceExcludingTax = basketItem.getSingleItemOldPriceExcludingTax();

        BigDecimal singleItemPrice = basketItem.getSingleItemPrice();
        BigDecimal singleItemPriceExcludingTax = basketItem.getSingleItemPriceExcludingTax();

        BigDecimal price;
        BigDecimal priceExTax;

        BigDecimal oldPrice;
        BigDecimal oldPriceExTax;

        if (isPriceTag) {
            price = singleItemPrice;
            priceExTax = singleItemPriceExcludingTax;

            oldPrice = singleItemOldPrice;
            oldPriceExTax = singleItemOldPriceExcludingTax;
        } else {
            price = singleItemPrice;
            priceExTax = singleItemPriceExcludingTax;

            oldPrice = singleItemOldPrice;
            oldPriceExTax = singleItemOldPriceExcludingTax;
        }

        // Per-unit prices are passed, so the tag shows one item's price, not the line total.
        return getStyledPriceSpannable(price, priceExTax, oldPrice, oldPriceExTax, excludeTax);
    }

    /**
     * Styles a Product's price (Old & New), using the price variant's prices if one is given.
     */
    @Nullable
    public CharSequence getStyledPriceSpannable(@NonNull Product product, @Nullable PriceVariant priceVariant, boolean isExcludingTax) {
        BigDecimal price;
        BigDecimal priceExTax;

        BigDecimal oldPrice;
        BigDecimal oldPriceExTax;

        // With a variant, all four of its prices replace the product's.
        if (priceVariant == null) {
            price = product.getPrice();
            priceExTax = product.getPriceExTax();

            oldPrice = product.getOldPrice();
            oldPriceExTax = product.getOldPriceExTax();
        } else {
            price = priceVariant.getPrice();
            oldPrice = priceVariant.getOldPrice();

            priceExTax = priceVariant.getPriceExTax();
            oldPriceExTax = priceVariant.getOldPriceExTax();
        }

        return getStyledPriceSpannable(price, priceExTax, oldPrice, oldPriceExTax, isExcludingTax);
    }

    @Nullable
    public CharSequence getStyledPriceSpannable(@NonNull BigDecimal price, @NonNull BigDecimal priceExTax,
                                                @Nullable BigDecimal oldPrice, @Nullable BigDecimal oldPriceExTax, boolean isExcludingTax) {
        // A sale is shown only when an old price exists and is strictly greater than the current
        // one; for example, old 50 and price 40 gives a struck "50.00" followed by "40.00", while
        // old 40 and price 40 shows just "40.00".
        boolean isSaleOn = false;

        // Check to see if there is a sale or discount price available to display
        if (oldPrice != null && oldPrice.compareTo(price) > 0) {
            isSaleOn = true;
        }

        // Either calculate the sale amount, or get the standard price.
        if (isSaleOn) {
            if (isExcludingTax) {
                // With tax excluded, the struck-out tag uses the old price excluding tax.
                oldPrice = oldPriceExTax;
            }
        } else {
            if (isExcludingTax) {
                // Without a sale, oldPrice is reused to hold the single price that is shown, with
                // or without tax.
                oldPrice = priceExTax;
            } else {
                oldPrice = price;
            }
        }

        CharSequence oldPriceTag = getPriceTag(oldPrice);
        CharSequence newPriceTag = null;

        if (isSaleOn) {
            if (!isExcludingTax) {
                newPriceTag = getPriceTag(price);
            } else {
                newPriceTag = getPriceTag(priceExTax);
            }
        }

        // Old price.
        SpannableStringBuilder priceStringBuilderOldPrice = new SpannableStringBuilder(oldPriceTag);

        CalligraphyTypefaceSpan boldSpan = TypefaceUtils.getSpan(TypefaceUtils.load(mContext.getAssets(), mContext.getString(R.string.font_roboto_medium)));
        // EXCLUSIVE_EXCLUSIVE spans do not grow over text appended at their end, so the new price
        // added below stays out of the bold and strikethrough.
        priceStringBuilderOldPrice.setSpan(boldSpan, 0, priceStringBuilderOldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isSaleOn) {
            priceStringBuilderOldPrice.setSpan(new StrikethroughSpan(), 0, priceStringBuilderOldPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (isSaleOn) {
            // newPriceTag is non-null here because it was set under the same isSaleOn condition
            // above.
            priceStringBuilderOldPrice.append(' ').append(newPriceTag);
        }

        oldPriceTag = priceStringBuilderOldPrice;

        if (isExcludingTax) {
            // The label goes after both tags, so with a sale it reads old, new, then label.
            oldPriceTag = getStyledPriceExclTax(oldPriceTag);
        }

        return oldPriceTag;
    }

    // ---------------------------------------------------------------------------------------------
    //endregion
}
