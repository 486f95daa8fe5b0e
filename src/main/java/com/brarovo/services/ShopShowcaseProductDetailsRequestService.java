/*
 * Resolves one showcase product for the selected shop and currency, then announces the outcome as
 * a ShopProductEvent. It takes the product held in SearchControl when there is one and otherwise
 * fetches it from the backend. onHandleIntent reads the intent extras and the selected currency
 * and hands them to the static execute. execute works only through the BackgroundWorker it is
 * given, so other workers can call it too and use the returned Product directly.
 */
package com.brarovo.services;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.brarovo.domain.Product;
import com.brarovo.domain.ProductList;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.event.ShopProductEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.network.BackendSettings;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Load the Product object of etalage if it is cached in SearchControl first. If not, fetch from backend.
 *
 */
public class ShopShowcaseProductDetailsRequestService extends BaseRequestService {

    /**
     * Intent extra holding the id that goes into the product-by-id URL.
     */
    public static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";

    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    public ShopShowcaseProductDetailsRequestService() {
        super(ShopShowcaseProductDetailsRequestService.class.getName());
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String productId = intent.getStringExtra(EXTRA_PRODUCT_ID);
        // The force flag is read under a literal key rather than a constant of this class, so
        // senders must use exactly that string; a missing extra means false.
        final boolean downloadFromNetwork = intent.getBooleanExtra("EXTRA_FORCE_NETWORK", false);
        final ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
        execute(getApplicationContext(), this, productId, downloadFromNetwork, shopCurrency);
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }

    public static Product execute(@NonNull Context context, BackgroundWorker worker, String productId,
                                boolean downloadFromNetwork, @Nullable ShopCurrency shopCurrency) {
        final String shopId = worker.getShopId();
        // The URL is built before the cache is consulted, so it is computed even when the cached
        // product ends up being used.
        final String url = BackendSettings.getShopProductByIdUrl(context, shopId, productId, shopCurrency);
        final SearchControl searchControl = worker.getSearchControl();
        Product product = null;
        // A null cached product switches the call to the network path. Any non-null cached product
        // is used as it is.
        if (!downloadFromNetwork) {
            product = searchControl.getEtalageProduct();
            downloadFromNetwork = product == null;
        }
        Map<String, String> responseHeader = null;
        if (downloadFromNetwork) {
            final Pair<Map<String, String>, JSONObject> response = worker.makeJsonObjectGetRequest(url);
            // A null response, a null body or a failed parse leaves product null and the cache
            // unchanged.
            if (response != null) {
                responseHeader = response.first;
                final JSONObject jsonObject = response.second;
                if (jsonObject != null) {
                    final ProductList productList = worker.safeGsonFromJson(jsonObject, ProductList.class);
                    if (productList != null) {
                        List<Product> products = productList.getProducts();
                        // Only the first product of the list is used. An empty or null list gives
                        // null, and that null is still written to SearchControl, which clears the
                        // cached product.
                        product = (products == null || products.isEmpty()) ? null : products.get(0);
                        searchControl.setEtalageProduct(product);
                    }
                }
            }
        }
        // The event is posted on every path, including cache hits, where responseHeader stays
        // null. The RequestError wraps whatever getRequestException reports.
        final ShopProductEvent event = new ShopProductEvent(product, responseHeader,
                new RequestError(worker.getRequestException()));
        worker.postEventOnUiThread(event);
        return product;
    }
}
