/*
 * Loads the shop's suggested products, filters out those that fail isValid(), caches the result in
 * SearchControl and posts it as a ShopSuggestedProductsEvent. It uses SearchControl's copy when
 * that is present and otherwise the backend's category listing. It relies on shopManager,
 * searchControl and the request helpers it inherits from BaseRequestService, plus the injected
 * currency manager.
 */
package com.brarovo.services;

import android.content.Intent;
import android.util.Pair;

import com.brarovo.domain.Product;
import com.brarovo.domain.ProductList;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.event.ShopSuggestedProductsEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.network.BackendSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Fetch suggested products for a shop, or retrieve it from SearchControl if it is already cached.
 *
 */
public class ShopSuggestedProductsRequestService extends BaseRequestService {
    /**
     * Intent extra giving the most products to request; onHandleIntent uses 3 when it is absent.
     */
    public static final String EXTRA_RESULT_LIMIT = "EXTRA_RESULT_LIMIT";

    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    public ShopSuggestedProductsRequestService() {
        //Used to name the worker thread, important only for debugging.
        super(ShopSuggestedProductsRequestService.class.getName());
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a shop or a suggestion category id, the method returns without posting any
        // event, so listeners hear nothing in that case.
        final Shop shop = shopManager.getShop();
        final String suggestionCategoryId = shop == null ? null : shop.getSuggestionCategoryId();
        if (suggestionCategoryId != null) {
            final int limit = intent.getIntExtra(EXTRA_RESULT_LIMIT, 3);
            final ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
            // The limit goes into the category URL; for example, an intent without
            // EXTRA_RESULT_LIMIT asks for 3 products.
            final String url = BackendSettings.getShopProductsForCategoryUrl(getApplicationContext(),
                    getShopId(), suggestionCategoryId,
                    limit, -1, null, null, shopCurrency);
            // The force flag is read under a literal key rather than a constant here; a missing
            // extra means false.
            boolean downloadFromNetwork = intent.getBooleanExtra("EXTRA_FORCE_NETWORK", false);
            List<Product> suggestedProducts = null;
            if (!downloadFromNetwork) {
                suggestedProducts = searchControl.getSuggestedProducts();
                // An empty cached list counts as a miss just like null, so an earlier empty result
                // is fetched again.
                downloadFromNetwork = suggestedProducts == null || suggestedProducts.isEmpty();
            }
            Map<String, String> responseHeader = null;
            if (downloadFromNetwork) {
                final Pair<Map<String, String>, JSONObject> response = makeJsonObjectGetRequest(url);
                // If the request returns null, suggestedProducts keeps its earlier value: null
                // when the network was forced, or the empty cached list otherwise.
                if (response != null) {
                    responseHeader = response.first;
                    final JSONObject jsonObject = response.second;
                    final ProductList productList = safeGsonFromJson(jsonObject, ProductList.class);
                    if (productList != null) {
                        suggestedProducts = productList.getProducts();
                        // Only products that pass isValid() are cached, and the event below
                        // carries the same filtered list.
                        final List<Product> finalProducts = new ArrayList<>(suggestedProducts.size());
                        // For example, 5 fetched products of which 2 fail isValid() leave a
                        // 3-element list.
                        for (Product product : suggestedProducts) {
                            if (product.isValid()) {
                                finalProducts.add(product);
                            }
                        }//for
                        // The cache is replaced even when the filtered list is empty, and the next
                        // call without the force flag then treats that as a miss.
                        searchControl.setSuggestedProducts(finalProducts);
                        suggestedProducts = finalProducts;
                    }
                }
            }
            // Posted on every path past the category check. responseHeader is null unless a
            // network response arrived.
            final ShopSuggestedProductsEvent event = new ShopSuggestedProductsEvent(suggestedProducts, responseHeader, new RequestError(getRequestException()));
            postEventOnUiThread(event);
        }
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }

}
