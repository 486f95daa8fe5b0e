/*
 * Bundles a CheckoutCreate value with the response header, which may be null, and the request
 * error, which must not be null; the base Event stores both.
 */
package com.brarovo.event.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.CheckoutCreate;
import com.brarovo.event.Event;

import java.util.Map;

/**
 * Carries the result of creating a checkout.
 */
public class CheckoutCreateEvent extends Event {

    private CheckoutCreate checkoutCreate;

    /**
     * Constructor.
     */
    public CheckoutCreateEvent(CheckoutCreate checkoutCreate, @Nullable Map<String,String> responseHeader,
                               @NonNull RequestError requestError) {
        // The header and error are handed to Event before the checkout value is stored.
        super(responseHeader, requestError);
        this.checkoutCreate = checkoutCreate;
    }

    public CheckoutCreate getCheckoutCreate(){
        return checkoutCreate;
    }

}
