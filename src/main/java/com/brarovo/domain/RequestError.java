/*
 * Holds an optional Exception; the no-argument constructor passes null to the other constructor,
 * so getException can return null.
 */
package com.brarovo.domain;

import android.support.annotation.Nullable;

public class RequestError {

    @Nullable
    private Exception exception;

    public RequestError() {
        this(null);
    }

    public RequestError(@Nullable Exception exception) {
        this.exception = exception;
    }

    public @Nullable Exception getException() {
        return exception;
    }
}
