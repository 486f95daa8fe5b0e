/*
 * Source-retained int constants for the checkout steps, from LOGIN as 0 through OVERVIEW_FULL as
 * 4; the annotation leaves nothing behind at runtime.
 */
package com.brarovo.domain.checkout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CheckoutStep {
    int LOGIN = 0;
    int OVERVIEW = 1;
    int SHIPMENT = 2;
    int PAYMENT = 3;
    int OVERVIEW_FULL = 4;
}
