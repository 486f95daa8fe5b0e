/*
 * A Gson-parsed response holding an updated checkout with its validation result, its payment
 * methods and an error object. Unlike CheckoutCreate it carries no shipment methods and no
 * products.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethod;

import java.util.List;

public class CheckoutUpdate {

    @SerializedName("validation")
    private Validation validation;

    @SerializedName("checkout")
    private Checkout checkout;

    @SerializedName("payments")
    private List<PaymentMethod> mPaymentMethods;

    @SerializedName("error")
    private CheckoutError error;

    public Checkout getCheckout() {
        return checkout;
    }

    public CheckoutError getError() {
        return error;
    }

    public Validation getValidation() {
        return validation;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return mPaymentMethods;
    }
}
