/*
 * Supplies one page of products for a category, filtered and sorted by the intent's extras and
 * priced in the selected currency. The local cache in searchControl is checked first, and a
 * network request is made only when the cache is null or empty or when EXTRA_FORCE_NETWORK is
 * true. A successful parse is merged into the cache at the given offset. A ShopProductsEvent is
 * then always built from the cache, not from the raw response, and posted. For example, with no
 * force flag and 20 cached products, no request is made and the event carries those 20 products
 * with null headers.
 */
package com.brarovo.services;

import android.content.Intent;
import android.util.Pair;

import com.brarovo.domain.Product;
import com.brarovo.domain.ProductList;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.SelectedFilterOptions;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.SortOption;
import com.brarovo.event.ShopProductsEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.network.BackendSettings;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ShopProductsForCategoryRequestService extends BaseRequestService {

    public static final String EXTRA_CATEGORY_ID =
            "EXTRA_CATEGORY_ID";

    /**
     * Int extras; a missing value becomes -1 and is handed unchanged to the URL builder.
     */
    public static final String EXTRA_RESULT_LIMIT =
            "EXTRA_RESULT_LIMIT";

    public static final String EXTRA_RESULT_OFFSET =
            "EXTRA_RESULT_OFFSET";

    public static final String EXTRA_SORT_OPTION =
            "EXTRA_SORT_OPTION";

    public static final String EXTRA_SELECTED_FILTERS =
            "EXTRA_SELECTED_FILTERS";

    /**
     * Read without a null check, so inject must have run before onHandleIntent.
     */
    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    /**
     * Creates a ShopService Request Service for the BraroVo Api
     */
    public ShopProductsForCategoryRequestService() {
        super(ShopProductsForCategoryRequestService.class.getName());
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);


        final int limit = intent.getIntExtra(EXTRA_RESULT_LIMIT, -1);
        final int offset = intent.getIntExtra(EXTRA_RESULT_OFFSET, -1);
        // Both parcelable extras may be null when absent; they are passed straight to the URL
        // builder.
        final SortOption sortOption = intent.getParcelableExtra(EXTRA_SORT_OPTION);
        final SelectedFilterOptions selectedFilterOptions = intent.getParcelableExtra(EXTRA_SELECTED_FILTERS);

        ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
        // The URL is built even when the cache ends up serving the request and no network call is
        // made.
        final String url = BackendSettings.getShopProductsForCategoryUrl(
                getApplicationContext(), getShopId(), categoryId, limit, offset, sortOption, selectedFilterOptions, shopCurrency);

        Pair<Map<String,String>, JSONObject> result = null;

        // This key is a literal, not one of the public constants above, so senders must use the
        // exact same string.
        boolean fetchOnline = intent.getBooleanExtra("EXTRA_FORCE_NETWORK", false);
        List<Product> products;
        if (!fetchOnline) {
            // Check the local cache; fetch online only if we don't have any products
            products = searchControl.getProductsForCategory(categoryId);
            // A non-null list with at least one product keeps fetchOnline false, so the request's
            // offset and limit are not checked against what the cache already holds.
            fetchOnline = (products == null || products.size() == 0);
        }
        if (fetchOnline) {

            // Directly make a request and fetch the response.
            result = makeJsonObjectGetRequest(url);
            if (result != null) {
                final JSONObject jsonObject = result.second;

                // Prepare the result object
                // Safely parse the Json string into a Java object (checked)
                ProductList productList = safeGsonFromJson(jsonObject, ProductList.class);

                // (Only cache the result on success)
                if (productList != null) {
                    // The offset is passed along so the cache can place this page; a parse failure
                    // leaves the cache as it was.
                    searchControl.updateProductListForCategory(categoryId, offset, productList);
                }
            }
        }

        // Extract the relevant data to show in the callback
        products = searchControl.getProductsForCategory(categoryId);
        int totalProductsCount = searchControl.getTotalProductCountForCategory(categoryId);

        // Prepare a result event for the UI
        ShopProductsEvent event =
                new ShopProductsEvent(
                        categoryId,
                        products,
                        totalProductsCount,
                        result != null ? result.first : null,
                        new RequestError(getRequestException())
                );

        postEventOnUiThread(event);
    }

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

}
