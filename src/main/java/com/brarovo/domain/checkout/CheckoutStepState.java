/*
 * Source-retained int constants for a step's state: INCOMPLETE (0), READY, an action in progress,
 * then its success (3) or failure (4).
 */
package com.brarovo.domain.checkout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CheckoutStepState {
    int INCOMPLETE = 0;
    int READY = 1;
    int ACTION_IN_PROGRESS = 2;
    int ACTION_SUCCESSFUL = 3;
    int ACTION_FAILED = 4;
}
