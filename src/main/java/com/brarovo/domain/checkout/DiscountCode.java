/*
 * A discount code attached to a checkout, parsed by Gson. The code, amount and percentage are
 * returned as raw strings, while the incl and excl prices become BigDecimal, or ZERO when absent.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DiscountCode {

    @SerializedName("amount")
    private String amount;

    @SerializedName("price_incl")
    private String mPriceIncl;

    @SerializedName("price_excl")
    private String mPriceExcl;

    @SerializedName("code")
    private String code;

    @SerializedName("percentage")
    private String percentage;

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getPercentage() {
        return percentage;
    }

    /**
     * Parsed anew on each call; non-numeric text throws NumberFormatException.
     */
    public BigDecimal getPriceExcl() {
        return mPriceExcl == null ? BigDecimal.ZERO : new BigDecimal(mPriceExcl);
    }

    public BigDecimal getPriceIncl() {
        return mPriceIncl == null ? BigDecimal.ZERO : new BigDecimal(mPriceIncl);
    }
}
