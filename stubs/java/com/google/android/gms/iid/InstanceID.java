/*
 * Stand-in for com.google.android.gms.iid.InstanceID (play-services-gcm, which no registry
 * serves). Own code written from the app's caller: the push token of this install is a random
 * value made on first use and kept in the app's SharedPreferences.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFERENCES_NAME = "instance_id";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * One token per install, whatever the sender and scope. Declares the library's IOException,
     * which this local token never throws.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        synchronized (InstanceID.class) {
            String token = mPreferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                mPreferences.edit().putString(KEY_TOKEN, token).apply();
            }
            return token;
        }
    }
}
