/*
 * A quote for a checkout parsed by Gson. It has an id, incl and excl prices kept as text and
 * returned as BigDecimal, nested totals, and flags and counts for additional cost, VAT shift, tax
 * override, weight, volume, colli and local taxes.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CheckoutQuote {
    @SerializedName("id")
    private String mId;

    @SerializedName("price_incl")
    private String mPriceIncl;

    @SerializedName("price_excl")
    private String mPriceExcl;

    @SerializedName("totals")
    private CheckoutTotals mTotals;

    /**
     * Primitive fields stay false or 0 when their keys are missing, while the String fields stay
     * null.
     */
    @SerializedName("additional_cost")
    private boolean mAdditionalCost;

    @SerializedName("vat_shifted")
    private boolean mVatShifted;

    @SerializedName("tax_override")
    private boolean mTaxOverride;

    @SerializedName("weight")
    private int mWeight;

    @SerializedName("volume")
    private int mVolume;

    @SerializedName("colli")
    private int mColli;

    @SerializedName("local_taxes_may_apply")
    private boolean mLocalTaxesMayApply;

    public String getId() {
        return mId;
    }

    /**
     * Gives ZERO for a null price; otherwise the text is parsed on each call, and non-numeric text
     * throws NumberFormatException.
     */
    public BigDecimal getPriceIncl() {
        return mPriceIncl != null ? new BigDecimal(mPriceIncl) : BigDecimal.ZERO;
    }

    public BigDecimal getPriceExcl() {
        return mPriceExcl != null ? new BigDecimal(mPriceExcl) : BigDecimal.ZERO;
    }

    public CheckoutTotals getTotals() {
        return mTotals;
    }
}
