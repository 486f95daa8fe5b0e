/*
 * Push listener service that injects its PushControl once in onCreate. It then forwards each
 * received message, with its sender and data, to that control, passing itself as the context.
 */
package com.brarovo.services.gcm;

import android.os.Bundle;

import com.brarovo.app.Application;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.inject.module.Injectable;
import com.brarovo.manager.PushControl;

import javax.inject.Inject;

/**
 * Receives push messages and hands them to PushControl, which shows them as a notification.
 */
public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService implements Injectable {

    @Inject
    PushControl pushControl;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injected after super.onCreate; onMessageReceived needs pushControl to be set by then.
        inject(Application.getInstance().getComponent());
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        pushControl.onMessageReceived(this, from, data);
    }
}
