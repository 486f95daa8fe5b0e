/*
 * A response bundle parsed by Gson: a checkout together with the payment methods, shipment methods
 * and products that come with it, plus validation details and an error object. The fields are only
 * read back, and keys missing from the JSON leave null.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethod;

import java.util.List;

public class CheckoutCreate {

    @SerializedName("validation")
    private Validation validation;

    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives as generic maps, lists, strings
     * or numbers; callers must check the runtime type.
     */
    @SerializedName("products_errors")
    private Object productsErrors;

    @SerializedName("checkout")
    private Checkout checkout;

    @SerializedName("payments")
    private List<PaymentMethod> paymentMethods;

    @SerializedName("shipments")
    private List<ShippingMethod> shipmentMethods;

    @SerializedName("products")
    private List<CheckoutProduct> products;

    @SerializedName("error")
    private CheckoutError checkoutError;

    public Checkout getCheckout() {
        return checkout;
    }

    public CheckoutError getCheckoutError() {
        return checkoutError;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public List<CheckoutProduct> getProducts() {
        return products;
    }

    public Object getProductsErrors() {
        return productsErrors;
    }

    public List<ShippingMethod> getShipmentMethods() {
        return shipmentMethods;
    }

    public Validation getValidation() {
        return validation;
    }
}
