/*
 * Delivers a CheckoutUpdate value with the nullable response header and non-null request error
 * stored by the base Event.
 */
package com.brarovo.event.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.CheckoutUpdate;
import com.brarovo.event.Event;

import java.util.Map;

public class CheckoutUpdateEvent extends Event {

    /**
     * Set once by the constructor and read through getCheckoutUpdate; no setter exists.
     */
    private CheckoutUpdate checkoutUpdate;

    public CheckoutUpdateEvent(CheckoutUpdate checkoutUpdate, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        this.checkoutUpdate = checkoutUpdate;
    }

    public CheckoutUpdate getCheckoutUpdate(){
        return checkoutUpdate;
    }
}
