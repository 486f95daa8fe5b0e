/*
 * A Gson wrapper for the single camelCase paymentStatus key, returned as the raw string or null
 * when it is absent.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

public class CheckoutStatus {
    @SerializedName("paymentStatus")
    private String mPaymentStatus;

    public String getPaymentStatus() {
        return mPaymentStatus;
    }
}
