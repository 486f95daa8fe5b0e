/*
 * Drives the app through two of its system entry points under Robolectric. A push intent is
 * delivered to the listener service by component name, and the notification it posts is inspected
 * and then tapped. The shop-location service is started the same way. A Geocoder shadow backed by
 * a static map, reset before each test, decides which address strings resolve and whether a
 * geocoder is reported present. The location tests install that shadow through @Config and collect
 * ShopMapInfoEvents by subscribing to the home screen's event bus before the service runs. Every
 * step that starts work calls host.settle() before asserting.
 */
package com.brarovo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.brarovo.AppHost;
import com.brarovo.event.ShopMapInfoEvent;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Push message → notification → splash; the shop-location service started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class PushAndShopLocationTest {

    /**
     * Every test goes through this host for launching, settling the main looper, advancing the
     * clock and reading the foreground activity.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Services are started on this application and system services are read from it, so posted
     * notifications land in its NotificationManager shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceGeocoderKnowsNoPlaces() {
        // The shadow's fields are static and outlive a test, so a place added by one test would
        // otherwise resolve in the next.
        DeviceGeocoder.places.clear();
        // One test switches the geocoder off, so presence is restored here for every other test.
        DeviceGeocoder.present = true;
    }

    @Test
    public void pushMessageShowsNotificationWhoseTapOpensTheApp() throws Exception {
        // The text travels under the "default" extra; the next test shows that the same text under
        // another key produces no notification.
        deliverPush("default", "Summer sale: 20% off all boots");

        // Robolectric's NotificationManager shadow keeps every posted notification, so exactly one
        // here means a single push yields a single notification.
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The title is the fixed app name; only the text comes from the push.
        assertEquals("BraroVo", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Summer sale: 20% off all boots", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // Sending the content PendingIntent is what a tap on the notification does; settle lets
        // the launched activity start.
        notification.contentIntent.send();
        host.settle();
        assertTrue(host.foreground() instanceof SplashScreenActivity);
        // The splash screen hands over only after time passes, and two seconds of clock is enough
        // for that.
        host.advance(Duration.ofSeconds(2));
        assertTrue(host.foreground() instanceof HomeActivity);
    }

    @Test
    public void pushMessageWithoutDefaultTextShowsNothing() {
        // The text sits under "message" instead of "default", so no notification is expected.
        deliverPush("message", "Summer sale");

        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void shopLocationIsGeocodedFromAlternativeAddressOnceThenTakenFromStore() {
        HomeActivity home = (HomeActivity) host.launch();
        // The subscriber is registered before the service starts so that the first event is not
        // missed.
        List<ShopMapInfoEvent> events = listenForMapInfo(home);
        // The shadow matches by exact string equality, so this key must be the address text the
        // app asks the geocoder for.
        DeviceGeocoder.places.put("Damrak 1, Amsterdam, Netherlands", new LatLng(52.3765, 4.8980));

        startShopMapInfoService();
        LatLng expected = new LatLng(52.3765, 4.8980);
        assertTrue(events.get(0).isSuccessful());
        assertEquals(expected, events.get(0).getLatLng());
        assertEquals(expected, home.mShopManager.getShopLocationLatLng());

        // With no places left the geocoder cannot answer, so a successful second event shows the
        // location was read back from the shop manager's stored value.
        DeviceGeocoder.places.clear();
        startShopMapInfoService();
        assertTrue(events.get(1).isSuccessful());
        assertEquals(expected, events.get(1).getLatLng());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void shopLocationUnknownOrWithoutGeocoderPostsUnsuccessfulEvent() {
        HomeActivity home = (HomeActivity) host.launch();
        List<ShopMapInfoEvent> events = listenForMapInfo(home);

        // First run: nothing is known, so the shadow returns an empty list.
        startShopMapInfoService();
        // Second run: the address is now known, but the geocoder reports itself absent, so it must
        // not be used.
        DeviceGeocoder.present = false;
        DeviceGeocoder.places.put("Damrak 1, Amsterdam, Netherlands", new LatLng(52.3765, 4.8980));
        startShopMapInfoService();

        // Exactly two events, one per start, each unsuccessful; a failed lookup is not retried.
        assertEquals(2, events.size());
        for (ShopMapInfoEvent event : events) {
            assertFalse(event.isSuccessful());
            assertNull(event.getLatLng());
        }
        // Neither failure leaves a location stored.
        assertNull(home.mShopManager.getShopLocationLatLng());
    }

    private void deliverPush(String key, String text) {
        // The intent carries the receive action, the service's class name, a sender id under
        // "from" and the message under the given key.
        app.startService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClassName(app, "com.brarovo.services.gcm.GcmListenerService")
                .putExtra("from", "1234567890").putExtra(key, text));
        host.settle();
    }

    /** Started as the system or another app would: by its declared component name. */
    private void startShopMapInfoService() {
        // The component is named as a string rather than a class literal, so the manifest entry is
        // what gets exercised.
        Intent intent = new Intent().setClassName(app, "com.brarovo.services.ShopMapInfoRequestService");
        // startService alone would not show that the manifest declares the service; resolveService
        // returns null when it does not.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        app.startService(intent);
        host.settle();
    }

    private static List<ShopMapInfoEvent> listenForMapInfo(HomeActivity home) {
        List<ShopMapInfoEvent> events = new ArrayList<>();
        // Otto finds the @Subscribe method on this anonymous object; each event is appended to the
        // captured list in the order the bus delivers it.
        home.eventBus.register(new Object() {
            @Subscribe
            public void onMapInfo(ShopMapInfoEvent event) {
                events.add(event);
            }
        });
        return events;
    }

    /**
     * The device's geocoder: Robolectric's own shadow answers only the listener form of
     * getFromLocationName, while the app calls the blocking form.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * A synchronized map and a volatile flag make the test thread's writes visible to
         * whichever thread the app geocodes on.
         */
        static final Map<String, LatLng> places = Collections.synchronizedMap(new HashMap<>());
        static volatile boolean present = true;

        @Implementation
        protected static boolean isPresent() {
            // Returning false makes the app treat the device as having no geocoder.
            return present;
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // Unknown names give an empty list, and known names give one Address whatever
            // maxResults asks for.
            List<Address> result = new ArrayList<>();
            LatLng place = places.get(locationName);
            if (place != null) {
                Address address = new Address(Locale.getDefault());
                address.setLatitude(place.latitude);
                address.setLongitude(place.longitude);
                result.add(address);
            }
            return result;
        }
    }
}
