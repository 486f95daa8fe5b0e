package com.brarovo.event;

import android.support.annotation.NonNull;

import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.RequestError;

import java.util.List;

/**
 * Carries the result of a country region request: the requested
 * country code and its country regions.
 */
public class CountryRegionsRequestResultEvent extends Event {

    /**
     * Both fields are set once in the constructor and returned as given, without copying.
     */
    @NonNull private String mCountryCode;
    @NonNull private List<CountryRegion> mCountryRegions;

    /**
     * @param countryCode    The requested country code.
     * @param countryRegions The country regions.
     *
     *                       <p/>
     *                       This implementation of the constructor, will not be aware of any
     *                       errors that occurred.
     */
    public CountryRegionsRequestResultEvent(@NonNull String countryCode, @NonNull List<CountryRegion> countryRegions) {
        // Always passes a null response header and a RequestError built with no arguments, so no
        // header or error from the underlying call reaches receivers of this event.
        super(null, new RequestError());
        mCountryCode = countryCode;
        mCountryRegions = countryRegions;
    }


    @NonNull
    public String getCountryCode() {
        return mCountryCode;
    }

    @NonNull
    public List<CountryRegion> getCountryRegions() {
        return mCountryRegions;
    }
}
