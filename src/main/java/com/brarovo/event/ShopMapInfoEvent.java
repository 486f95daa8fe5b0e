package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.brarovo.domain.RequestError;

import java.util.Map;

/**
 * Carries the location for the map of a shop. True
 * for successful loaded otherwise false
 */
public class ShopMapInfoEvent extends Event {

    private LatLng latLng;

    /**
     * Kept apart from the base request error; check this flag before using latLng, which is not
     * guaranteed non-null.
     */
    private boolean successful;

    /**
     * @param successful whether the loaded location is successful or not
     *
     * @param requestError the request error
     */
    public ShopMapInfoEvent(LatLng latLng, boolean successful, @Nullable Map<String,String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        this.latLng = latLng;
        this.successful = successful;
    }

    /**
     * The location to show on the map, meaningful only when isSuccessful returns true.
     */
    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * @return true if the location info was loaded successful or otherwise false
     */
    public boolean isSuccessful() {
        return successful;
    }

}
