/*
 * Hands a CheckoutStatus to subscribers along with the response header and request error kept by
 * the base Event.
 */
package com.brarovo.event.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.CheckoutStatus;
import com.brarovo.event.Event;

import java.util.Map;

public class CheckoutStatusUpdateEvent extends Event {

    /**
     * Assigned only in the constructor; the class offers no way to change it afterwards.
     */
    private CheckoutStatus mStatus;

    /**
     * Constructor.
     */
    public CheckoutStatusUpdateEvent(CheckoutStatus status, @Nullable Map<String,String> responseHeader,
                                     @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        mStatus = status;
    }

    public CheckoutStatus getCheckoutStatus(){
        return mStatus;
    }



}
