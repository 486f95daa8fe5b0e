/*
 * Holds one checkout payment method as Gson maps it from JSON, with all monetary fields kept as
 * strings and parsed into BigDecimal on each getter call. Identity for equals and hashCode is the
 * id alone.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CheckoutPaymentMethod {

    @SerializedName("id")
    private String mId;

    @SerializedName("base_price_excl")
    private String mBasePriceExcl;
    @SerializedName("base_price_incl")
    private String mBasePriceIncl;
    /**
     * Declared as Object, so its runtime shape is whatever Gson produced for the JSON data value.
     */
    @SerializedName("data")
    private Object mData;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("price_excl")
    private String mPriceExcl;
    @SerializedName("price_incl")
    private String mPriceIncl;
    @SerializedName("tax_rate")
    private String mTaxRate;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("use_external_browser")
    private boolean mUseExternalBrowser;

    @NonNull
    public BigDecimal getBasePriceIncl() {
        return createBigDecimalFromString(mBasePriceIncl);
    }

    @NonNull
    public BigDecimal getBasePriceExcl() {
        return createBigDecimalFromString(mBasePriceExcl);
    }

    public Object getData() {
        return mData;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getId() {
        return mId;
    }

    public boolean isUseExternalBrowser() {
        return mUseExternalBrowser;
    }

    @NonNull
    public BigDecimal getPriceIncl() {
        return createBigDecimalFromString(mPriceIncl);
    }

    @NonNull
    public BigDecimal getPriceExcl() {
        return createBigDecimalFromString(mPriceExcl);
    }

    @NonNull
    public BigDecimal getTaxRate() {
        return createBigDecimalFromString(mTaxRate);
    }

    @NonNull
    public BigDecimal getTax() {
        // For price_incl "12.10" and price_excl "10.00" this gives 2.10; missing prices count as
        // zero.
        return getPriceIncl().subtract(getPriceExcl());
    }

    public String getTitle() {
        return mTitle;
    }

    @NonNull
    private BigDecimal createBigDecimalFromString(@Nullable String value) {
        // Null and empty strings give zero; any other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CheckoutPaymentMethod that = (CheckoutPaymentMethod) o;

        // Two instances with equal ids are equal even if their prices or titles differ; two null
        // ids are also equal.
        return mId != null ? mId.equals(that.mId) : that.mId == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: the same id gives the same hash, and a null id hashes to 0.
        return mId != null ? mId.hashCode() : 0;
    }
}
