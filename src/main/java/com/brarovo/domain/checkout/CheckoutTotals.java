/*
 * The totals block of a quote, parsed by Gson. Sub total, grand total, base grand total and tax
 * are kept as text and returned as BigDecimal, alongside an array of per-tax lines.
 */
package com.brarovo.domain.checkout;

import android.support.annotation.NonNull;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brarovo.utils.GsonUtil;

import java.math.BigDecimal;

public class CheckoutTotals {
    @SerializedName("sub_total")
    private String mSubTotal;

    @SerializedName("grand_total")
    private String mGrandTotal;

    @SerializedName("base_grand_total")
    private String mBaseGrandTotal;

    /**
     * Read through GsonUtil.CheckedArrayTypeAdapterFactory instead of Gson's default array
     * handling; getTaxes hands out this array itself, not a copy.
     */
    @SerializedName("taxes")
    @JsonAdapter(GsonUtil.CheckedArrayTypeAdapterFactory.class)
    private CheckoutTax[] mTaxes;

    @SerializedName("tax")
    private String mTax;

    public BigDecimal getSubTotal() {
        return mSubTotal != null ? new BigDecimal(mSubTotal) : BigDecimal.ZERO;
    }

    public BigDecimal getGrandTotal() {
        return mGrandTotal != null ? new BigDecimal(mGrandTotal) : BigDecimal.ZERO;
    }

    @NonNull
    public BigDecimal getBaseGrandTotal() {
        return mBaseGrandTotal != null ? new BigDecimal(mBaseGrandTotal) : BigDecimal.ZERO;
    }

    public CheckoutTax[] getTaxes() {
        return mTaxes;
    }

    /**
     * NonNull holds because a missing tax falls back to ZERO, as getBaseGrandTotal does; "21.00"
     * yields 21.00.
     */
    @NonNull
    public BigDecimal getTax() {
        return mTax == null ? BigDecimal.ZERO : new BigDecimal(mTax);
    }
}
