/*
 * Holds one checkout as Gson parses it, mapping snake_case JSON keys onto fields through
 * @SerializedName. Most values are read-only after parsing. The session id, order id and payment
 * URL can be replaced later, while clearDiscountCode and clearPaymentMethod set those parts to
 * null, so later getters return null.
 */
package com.brarovo.domain.checkout;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.checkout.paymentmethod.CheckoutPaymentMethod;

import java.util.List;

public class Checkout {

    @SerializedName("id")
    private String id;

    @SerializedName("mode")
    private String mode;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("shipment_method")
    private CheckoutShippingMethod shippingMethod;

    @SerializedName("discount_code")
    private DiscountCode discountCode;

    /**
     * Null when the JSON has no payment method or after clearPaymentMethod, so check the result of
     * getPaymentMethod before use.
     */
    @SerializedName("payment_method")
    @Nullable
    private CheckoutPaymentMethod mPaymentMethod;

    @SerializedName("products")
    private List<CheckoutProduct> products;

    /**
     * Null until it is parsed from session_id or given through setSessionId.
     */
    @Nullable
    @SerializedName("session_id")
    private String sessionId;

    private String paymentUrl;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("quote")
    private CheckoutQuote mQuote;

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getOrderId() {
        return orderId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public DiscountCode getDiscountCode() {
        return discountCode;
    }

    @Nullable
    public CheckoutPaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }

    public void clearDiscountCode() {
        discountCode = null;
    }

    public void clearPaymentMethod() {
        mPaymentMethod = null;
    }

    /**
     * Returns the parsed list itself, so changes made through it change this checkout; null when
     * the key was absent.
     */
    public List<CheckoutProduct> getProducts() {
        return products;
    }

    @Nullable
    public CheckoutShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getComment() {
        return mComment;
    }

    public CheckoutQuote getQuote() {
        return mQuote;
    }
}
