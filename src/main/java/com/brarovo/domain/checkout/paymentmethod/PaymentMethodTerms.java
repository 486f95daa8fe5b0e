package com.brarovo.domain.checkout.paymentmethod;

import com.google.gson.annotations.SerializedName;

/**
 * The "terms" of a payment method: a link title and the page it opens.
 */
public class PaymentMethodTerms {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
