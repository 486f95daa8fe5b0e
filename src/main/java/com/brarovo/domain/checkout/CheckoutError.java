package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of a checkout create, update or convert response.
 */
public class CheckoutError {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
