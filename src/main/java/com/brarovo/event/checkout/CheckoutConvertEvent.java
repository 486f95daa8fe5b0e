/*
 * Delivers a CheckoutConvert value plus the nullable response header and non-null request error
 * held by Event.
 */
package com.brarovo.event.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.CheckoutConvert;
import com.brarovo.event.Event;

import java.util.Map;

public class CheckoutConvertEvent extends Event {

    /**
     * Set only in the constructor; getCheckoutConvert hands back this same reference.
     */
    private CheckoutConvert checkoutConvert;

    public CheckoutConvertEvent(CheckoutConvert checkoutConvert, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        this.checkoutConvert = checkoutConvert;
    }

    public CheckoutConvert getCheckoutConvert(){
        return checkoutConvert;
    }


}
