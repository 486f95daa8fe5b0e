/*
 * Handles push messaging. It starts GCM registration through GcmRegistrationIntentService and
 * checks whether Google Play services are available. It also turns an incoming message bundle into
 * a notification through the injected NotificationControl, which must be injected before
 * onMessageReceived is called.
 */
package com.brarovo.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.gcm.GcmRegistrationIntentService;
import com.brarovo.utils.log.Ln;

import javax.inject.Inject;

public class PushControl extends DaggerControl {

    @Inject
    NotificationControl mNotificationControl;

    @Override
    public void inject(BraroVoComponent injector) {
        injector.inject(this);
    }

    public void startGcmRegistration(Context context) {
        GcmRegistrationIntentService.startService(context);
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other code is logged with its error
     * string and gives false, and no dialog is shown.
     */
    public static boolean checkPlayServices(Activity activity, boolean dialogAllowed) {
        boolean available = false;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        switch (resultCode) {
            case ConnectionResult.SUCCESS:
                available = true;
                break;
            default:
                Ln.w("Error when checking play services. Error: " + googleApiAvailability.getErrorString(resultCode));
                break;
        }
        return available;
    }

    public void onMessageReceived(@NonNull Context context, String from, Bundle data) {
        Ln.d("New message! From: " + from);
        // The bundle is dereferenced here, so a null data argument throws NullPointerException.
        Ln.d("Data: " + data.toString());

        String message = data.getString("default");
        // Only the string stored under the key "default" becomes a notification; messages without
        // it are logged and then dropped.
        if (message != null) {
            mNotificationControl.show(context, message);
        }

    }
}
