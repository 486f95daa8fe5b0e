/*
 * Loads the details of a single product by its id, using the shop's currently selected currency.
 * It parses the JSON response into a Product, stores it in searchControl when parsing works, and
 * posts a ShopProductEvent. When makeJsonObjectGetRequest returns null, nothing is cached and no
 * event is posted at all, so subscribers get no reply for that request.
 */
package com.brarovo.services;

import android.content.Intent;
import android.util.Pair;

import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.event.ShopProductEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.network.BackendSettings;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ShopProductDetailsRequestService extends BaseRequestService {

    /**
     * Intent key for the product id, read as a String; when the extra is missing, the id is null
     * and is passed on unchanged to the URL builder and the cache.
     */
    public static final String EXTRA_PRODUCT_ID  =
            "EXTRA_PRODUCT_ID";

    /**
     * Must be filled through inject before onHandleIntent runs, because it is dereferenced there
     * without a null check.
     */
    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    /**
     * Creates a ShopService Request Service for the BraroVo Api
     */
    public ShopProductDetailsRequestService() {
        super(ShopProductDetailsRequestService.class.getName());
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The shop currency is read on each call, so a currency change affects the next request,
        // not one already running.
        final String productId = intent.getStringExtra(EXTRA_PRODUCT_ID);

        ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
        final String url = BackendSettings.getShopProductDetailsByIdUrl(this, getShopId(), productId, shopCurrency);

        // Directly make a request and fetch the response.
        Pair<Map<String,String>, JSONObject> result = makeJsonObjectGetRequest(url);
        if (result != null) {
            final Map<String,String> responseHeader = result.first;
            final JSONObject jsonObject = result.second;

            // Prepare the result object
            // Safely parse the Json string into a Java object (checked)
            Product product = safeGsonFromJson(jsonObject, Product.class);

            // (Only cache the result on success)
            if (product != null) {
                // The cache is keyed by the id from the intent, not by any id inside the parsed
                // Product.
                searchControl.updateProductDetailsForProduct(productId, product);
            }

            // Prepare a result event for the UI
            ShopProductEvent event =
                    new ShopProductEvent(
                            product,
                            responseHeader,
                            new RequestError(getRequestException())
                    );

            // The event carries a null product when parsing failed, together with the response
            // headers and a RequestError built from getRequestException().
            postEventOnUiThread(event);
        }
    }

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        // Passing this lets the component pick its overload for this exact type, which also fills
        // mShopCurrencyManager.
        braroVoComponent.inject(this);
    }

}
