package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;

import java.util.Map;

/**
 * This is the base event type. At a minimum, these events
 * provide the response header and the request error.
 */
public class Event {

    /**
     * Null whenever a subclass passes none, as CountryRegionsRequestResultEvent and
     * CheckoutObjectUpdatedEvent always do.
     */
    @Nullable private final Map<String, String> mResponseHeader;
    /**
     * Not checked for null here; every subclass must supply one, as the annotation requires.
     */
    @NonNull private final RequestError mRequestError;

    /**
     * @param responseHeader The response header, may be null.
     * @param requestError The request error.
     */
    public Event(@Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        mResponseHeader = responseHeader;
        mRequestError = requestError;
    }

    @Nullable
    public Map<String, String> getResponseHeader() {
        return mResponseHeader;
    }

    @NonNull
    public RequestError getRequestError() {
        return mRequestError;
    }
}
