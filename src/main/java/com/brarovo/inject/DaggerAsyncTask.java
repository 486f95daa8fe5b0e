/*
 * Base AsyncTask whose constructor hands the shared application component to the subclass's inject
 * method, before the subclass constructor body runs.
 */
package com.brarovo.inject;

import android.os.AsyncTask;

import com.brarovo.app.Application;
import com.brarovo.inject.module.Injectable;

public abstract class DaggerAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements Injectable {

    public DaggerAsyncTask() {
        inject(Application.getInstance().getComponent());
    }
}
