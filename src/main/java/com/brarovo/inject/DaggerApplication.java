/*
 * Base application whose onCreate builds the component through the subclass's
 * buildDaggerComponent, keeps it, and passes it to its own inject method.
 */
package com.brarovo.inject;

import android.app.Application;

import com.brarovo.inject.module.Injectable;
import com.brarovo.inject.module.BraroVoComponent;

public abstract class DaggerApplication extends Application implements Injectable {

    private BraroVoComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();
    }

    protected void initComponent() {
        mComponent = buildDaggerComponent();
        inject(mComponent);
    }

    protected abstract BraroVoComponent buildDaggerComponent();

    /**
     * Returns null until initComponent has run.
     */
    public BraroVoComponent getComponent() {
        return mComponent;
    }

}
