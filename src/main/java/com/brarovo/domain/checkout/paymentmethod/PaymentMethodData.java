/*
 * Holds the phone number from a payment method's "data" block.
 */
package com.brarovo.domain.checkout.paymentmethod;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodData {

    @SerializedName("phone")
    private String phone;
}
