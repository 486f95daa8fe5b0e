/*
 * Abstract background task that loads one Category by id through
 * ShopCategoryDetailsRequestService. It passes itself as the worker, so that service uses this
 * task's request wrappers, error recording and header settings. The id and the network flag are
 * fixed at construction.
 */
package com.brarovo.services.asynctask;

import com.brarovo.domain.Category;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.ShopCategoryDetailsRequestService;

public abstract class ShopGetCategoryDetailsRequestAsyncTask extends BaseRequestAsyncTask<Void, Void, Category> {

    private final String mCategoryId;
    private final boolean mDownloadFromNetwork;


    /**
     * downloadFromNetwork is stored as the network flag and passed on unchanged.
     */
    public ShopGetCategoryDetailsRequestAsyncTask(String categoryId, boolean downloadFromNetwork) {
        mCategoryId = categoryId;
        mDownloadFromNetwork = downloadFromNetwork;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected Category doInBackground(Void... params) {

        final String categoryId = mCategoryId;
        final boolean downloadFromNetwork = mDownloadFromNetwork;

        // Runs on the AsyncTask background thread and returns the result of execute unchanged.
        Category result = ShopCategoryDetailsRequestService.execute(mContext, this, categoryId, downloadFromNetwork);

        return result;
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }
}
