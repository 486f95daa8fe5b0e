/*
 * A Gson-parsed response that yields an order id, a payment URL and a session, or an error object.
 * The getters return the parsed values as they are, and return null for any key the JSON did not
 * contain.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

public class CheckoutConvert {

    @SerializedName("order_id")
    private String mOrderId;

    @SerializedName("payment_url")
    private String mPaymentUrl;

    @SerializedName("session")
    private String mSession;

    @SerializedName("error")
    private CheckoutError mError;

    public String getOrderId() {
        return mOrderId;
    }

    public String getPaymentUrl() {
        return mPaymentUrl;
    }

    public String getSession() {
        return mSession;
    }

    public CheckoutError getError() {
        return mError;
    }
}
