/*
 * Groups a Checkout with its CheckoutError and Validation objects and a request error, so a
 * subscriber reads all the checkout parts from one event.
 */
package com.brarovo.event.checkout;

import android.support.annotation.NonNull;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutError;
import com.brarovo.domain.checkout.Validation;
import com.brarovo.event.Event;

public class CheckoutObjectUpdatedEvent extends Event {

    /**
     * All three fields are final and are assigned once in the constructor.
     */
    final private Checkout checkout;
    final private CheckoutError error;
    final private Validation validation;

    /**
     * Constructor.
     */
    public CheckoutObjectUpdatedEvent(Checkout checkout, CheckoutError error, Validation validation,
                                      @NonNull RequestError requestError) {
        // No response header is taken, so null is passed and getResponseHeader on this event
        // always returns null.
        super(null, requestError);
        this.checkout = checkout;
        this.error = error;
        this.validation = validation;
    }

    public Checkout getCheckout(){
        return checkout;
    }

    public CheckoutError getError(){
        return error;
    }

    public Validation getValidation(){
        return validation;
    }


}
