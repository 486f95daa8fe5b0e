package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.RequestError;

import java.util.List;
import java.util.Map;

/**
 * Carries the outcome of an attempt to query for country
 * regions.
 */
public class CountryRegionsRequestServiceEvent extends Event {

    /**
     * The list is stored by reference, so changes the sender makes after posting are visible to
     * receivers.
     */
    @NonNull  private String mCountryCode;
    @NonNull private List<CountryRegion> mCountryRegions;

    /**
     * @param countryCode    The requested country code.
     * @param countryRegions The requested country regions.
     */
    public CountryRegionsRequestServiceEvent(@NonNull String countryCode, @NonNull List<CountryRegion> countryRegions,
                                             @Nullable Map<String,String> responseHeader,
                                             @NonNull RequestError requestError) {

        // Unlike CountryRegionsRequestResultEvent, this event keeps the response header and
        // request error it was given, so receivers can inspect a failed request.
        super(responseHeader, requestError);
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
