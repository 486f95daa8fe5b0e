/*
 * Abstract background task that loads one showcase Product by id through
 * ShopShowcaseProductDetailsRequestService. It passes itself as the worker along with the
 * currently selected shop currency. Besides the base fields, mShopCurrencyManager must be injected
 * before the task runs.
 */
package com.brarovo.services.asynctask;

import com.brarovo.domain.Product;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.services.ShopShowcaseProductDetailsRequestService;

import javax.inject.Inject;

public abstract class ShopGetShowcaseProductDetailsRequestAsyncTask extends BaseRequestAsyncTask<Void, Void, Product> {

    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    private final String mProductId;
    private final boolean mDownloadFromNetwork;


    public ShopGetShowcaseProductDetailsRequestAsyncTask(String productId, boolean downloadFromNetwork) {
        mProductId = productId;
        mDownloadFromNetwork = downloadFromNetwork;
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected Product doInBackground(Void... params) {

        final String productId = mProductId;
        final boolean downloadFromNetwork = mDownloadFromNetwork;
        // The currency is read when the task runs, not when it is built, so a change of selection
        // made before execution is picked up.
        ShopCurrency currency = mShopCurrencyManager.getSelectedShopCurrency();

        Product result = ShopShowcaseProductDetailsRequestService.execute(mContext, this, productId, downloadFromNetwork, currency);

        return result;
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }
}
