/*
 * Caches region lists per country code and hands them to listeners as result events on the event
 * bus. A caller invokes requestRegions, which posts any cached list at once, subscribes this
 * object to the bus on first use and starts CountryRegionsRequestService with the code as an
 * extra. The service's reply comes back through the subscriber method, which stores the list under
 * the lower-cased code and posts a result event. Cache reads and writes share one lock on the map,
 * and every post is handed to the injected Handler.
 */
package com.brarovo.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.CountryRegion;
import com.brarovo.event.CountryRegionsRequestResultEvent;
import com.brarovo.event.CountryRegionsRequestServiceEvent;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.CountryRegionsRequestService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Manages the looking up of country regions.
 */
public class CountryRegionControl extends DaggerControl {

    @Inject
    Handler mRunOnUiThread;

    @Inject
    Bus mEventBus;

    /**
     * Keyed by the lower-cased country code, so "GB" and "gb" share one entry; every access
     * synchronizes on the map itself.
     */
    private final Map<String, List<CountryRegion>> mCountryRegionsMap;

    /**
     * Ensures register is called at most once per instance; until it is set, service replies have
     * no subscriber here.
     */
    private boolean mHasRegisteredWithEventBus;

    public CountryRegionControl() {
        mCountryRegionsMap = new HashMap<>();
        mHasRegisteredWithEventBus = false;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Nullable
    public List<CountryRegion> getRegions(@NonNull String countryCode) {
        synchronized (mCountryRegionsMap) {
            // Returns null when no list has been cached for this code yet, which requestRegions
            // treats as "nothing to post now".
            return mCountryRegionsMap.get(countryCode.toLowerCase());
        }
    }

    public void requestRegions(@NonNull Context context, @NonNull String countryCode) {
        List<CountryRegion> countryRegions = getRegions(countryCode);

        // A cached list is delivered immediately as a result event, with the caller's original
        // (not lower-cased) code.
        if (countryRegions != null) {
            final CountryRegionsRequestResultEvent bundledResponse = new CountryRegionsRequestResultEvent(countryCode, countryRegions);

            postEventOnUiThread(bundledResponse);
        }

        // We have to register with the event bus otherwise the service callback won't work.
        registerWithEventBusIfNecessary();

        Intent intent = new Intent(context, CountryRegionsRequestService.class);

        // The service reads the country code under this extra key, so the key string must match on
        // both sides.
        intent.putExtra("EXTRA_COUNTRY_CODE", countryCode);

        context.startService(intent);
    }

    @Subscribe
    public void onCountryRegionListReceivedServiceEvent(@NonNull CountryRegionsRequestServiceEvent serviceEvent) {
        // We now have our country regions, pass them back.
        String countryCode = serviceEvent.getCountryCode();
        List<CountryRegion> countryRegions = serviceEvent.getCountryRegions();

        // Save them for later.
        synchronized (mCountryRegionsMap) {
            // A later reply for the same code replaces the earlier list in the cache.
            mCountryRegionsMap.put(countryCode.toLowerCase(), countryRegions);
        }

        final CountryRegionsRequestResultEvent resultEvent = new CountryRegionsRequestResultEvent(countryCode, countryRegions);

        postEventOnUiThread(resultEvent);
    }

    private void registerWithEventBusIfNecessary() {
        if (!mHasRegisteredWithEventBus) {
            mHasRegisteredWithEventBus = true;
            mEventBus.register(this);
        }
    }

    /**
     * Posting through the Handler means subscribers get the event on that Handler's looper thread
     * and after the current call has returned, never from inside it.
     */
    protected void postEventOnUiThread(@NonNull final Object event) {
        mRunOnUiThread.post(new Runnable() {
            @Override
            public void run() {
                mEventBus.post(event);
            }
        });
    }
}
