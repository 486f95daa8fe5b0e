/*
 * Fetches a push token from the instance ID service, wraps it in a JSON body and posts it to a
 * shop-specific URL through the base class's JSON POST helper. The token, body and request steps
 * each stop at their first failure after logging it.
 */
package com.brarovo.services.gcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.brarovo.R;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.services.BaseRequestService;
import com.brarovo.utils.log.Ln;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Registers this device's push token for the shop: POST {"token": ..., "platform": "android"} to
 * the push registration URL. Failures are only logged; nothing is posted on the bus.
 */
public class GcmRegistrationIntentService extends BaseRequestService {

    private static final String TOKEN_SCOPE = "GCM";
    private static final String PLATFORM = "android";

    public GcmRegistrationIntentService() {
        super(GcmRegistrationIntentService.class.getName());
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, GcmRegistrationIntentService.class));
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        String token;
        try {
            // The sender id comes from resources and the scope is fixed; an IOException ends the
            // work before any body is built or request made.
            token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), TOKEN_SCOPE);
        } catch (IOException e) {
            Ln.e(e);
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
            body.put("platform", PLATFORM);
        } catch (JSONException e) {
            Ln.e(e);
            return;
        }

        // The URL is built from the shop id the base class returns at the moment the intent is
        // handled.
        String requestUrl = BackendSettings.getPushRegistrationUrl(getApplicationContext(), getShopId());
        makeJsonObjectPostRequest(requestUrl, body);
        // Failure is read back from getRequestException after the call instead of being caught; it
        // is only logged.
        if (getRequestException() != null) {
            Ln.e(getRequestException(), "Push token registration failed");
        }
    }
}
