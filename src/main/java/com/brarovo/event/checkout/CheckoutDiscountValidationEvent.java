/*
 * Carries a Discount together with the response header and request error from the base Event, so
 * one object gives a subscriber both the discount and the error.
 */
package com.brarovo.event.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.Discount;
import com.brarovo.event.Event;

import java.util.Map;

public class CheckoutDiscountValidationEvent extends Event {

    /**
     * Written once by the constructor and returned unchanged by getDiscount.
     */
    private Discount discount;

    public CheckoutDiscountValidationEvent(Discount discount, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        this.discount = discount;
    }

    public Discount getDiscount(){
        return discount;
    }
}
