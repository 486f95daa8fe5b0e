/*
 * Extends ShippingMethod with base prices incl and excl, parsed from JSON text and returned as
 * BigDecimal, or ZERO when the key is absent.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CheckoutShippingMethod extends ShippingMethod {
    @SerializedName("base_price_incl")
    private String mBasePriceIncl;

    @SerializedName("base_price_excl")
    private String mBasePriceExcl;

    /**
     * Parsed anew on every call; non-numeric text throws NumberFormatException.
     */
    public BigDecimal getBasePriceIncl() {
        return mBasePriceIncl != null ? new BigDecimal(mBasePriceIncl) : BigDecimal.ZERO;
    }

    public BigDecimal getBasePriceExcl() {
        return mBasePriceExcl != null ? new BigDecimal(mBasePriceExcl) : BigDecimal.ZERO;
    }

}
