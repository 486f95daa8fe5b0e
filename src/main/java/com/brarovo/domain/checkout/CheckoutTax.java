/*
 * One tax line parsed by Gson. It holds a name, plus a percentage and an amount stored as text and
 * turned into BigDecimal on each call, with ZERO for a missing value. Non-numeric text throws
 * NumberFormatException.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CheckoutTax {

    @SerializedName("name")
    private String mName;

    @SerializedName("percentage")
    private String mPercentage;

    @SerializedName("amount")
    private String mAmount;

    public String getName() {
        return mName;
    }

    public BigDecimal getPercentage() {
        return mPercentage != null ? new BigDecimal(mPercentage) : BigDecimal.ZERO;
    }

    public BigDecimal getAmount() {
        return mAmount != null ? new BigDecimal(mAmount) : BigDecimal.ZERO;
    }
}
