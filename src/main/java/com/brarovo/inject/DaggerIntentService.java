/*
 * Base IntentService that injects itself from the application component in onCreate, after
 * super.onCreate, so injected fields are set before onHandleIntent runs.
 */
package com.brarovo.inject;

import android.app.IntentService;

import com.brarovo.app.Application;
import com.brarovo.inject.module.Injectable;

public abstract class DaggerIntentService extends IntentService implements Injectable {
    public DaggerIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inject(Application.getInstance().getComponent());
    }
}
