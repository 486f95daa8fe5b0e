/*
 * Runs product lookups in one of two modes, by search term or by an array of product ids, with the
 * search term taking precedence. A search result is parsed and merged into searchControl under the
 * term and offset, while products fetched by id go to mProductsManager instead. When neither input
 * is usable, no request is made. In every case the posted ShopProductsSearchResultEvent is built
 * from searchControl's data for the search term value, whatever it is, so products fetched by id
 * do not appear in that event's list. Both injected managers must be set before onHandleIntent
 * runs.
 */
package com.brarovo.services;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.brarovo.domain.Product;
import com.brarovo.domain.ProductList;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.SelectedFilterOptions;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.SortOption;
import com.brarovo.event.ShopProductsSearchResultEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.ProductsManager;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.network.BackendSettings;
import com.brarovo.utils.EncodeUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ShopProductsRequestService extends BaseRequestService {

    /**
     * Keys for the two request modes; the search term wins when both are present.
     */
    public static final String EXTRA_PRODUCT_ID_ARRAY =
            "EXTRA_PRODUCT_ID_ARRAY";

    public static final String EXTRA_SEARCH_TERM =
            "EXTRA_SEARCH_TERM";

    /**
     * Int extras default to -1 when absent; only the search-term mode passes them to the URL
     * builder.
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
     * Used in both modes to pick the currency for the URL.
     */
    @Inject
    ShopCurrencyManager mShopCurrencyManager;
    /**
     * Receives products fetched by id; the search-term mode never touches it.
     */
    @Inject
    ProductsManager mProductsManager;

    /**
     * Creates a ShopService Request Service for the BraroVo Api
     */
    public ShopProductsRequestService() {
        super(ShopProductsRequestService.class.getName());
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String[] productIdArray = intent.getStringArrayExtra(EXTRA_PRODUCT_ID_ARRAY);
        final String searchTerm = intent.getStringExtra(EXTRA_SEARCH_TERM);

        final int limit = intent.getIntExtra(EXTRA_RESULT_LIMIT, -1);
        final int offset = intent.getIntExtra(EXTRA_RESULT_OFFSET, -1);
        final SortOption sortOption = intent.getParcelableExtra(EXTRA_SORT_OPTION);
        final SelectedFilterOptions selectedFilterOptions = intent.getParcelableExtra(EXTRA_SELECTED_FILTERS);

        // Stays null when no request is made, which later makes the event's headers null.
        Pair<Map<String,String>, JSONObject> result = null;
        // TextUtils.isEmpty treats null and "" alike, so an empty term falls through to the
        // id-array check; for example, term "" with ids {"a","b"} takes the id branch.
        if (!TextUtils.isEmpty(searchTerm)) {

            ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
            // The term is encoded with EncodeUtils.safeEncodeUrl before it goes into the URL,
            // while the raw term stays the cache key at the update below.
            final String url = BackendSettings.getShopProductsForSearchTermUrl(
                    getApplicationContext(), getShopId(), EncodeUtils.safeEncodeUrl(searchTerm),
                    limit, offset, sortOption, selectedFilterOptions, shopCurrency);

            // Directly make a request and fetch the response.
            result = makeJsonObjectGetRequest(url);
            if (result != null) {
                final JSONObject jsonObject = result.second;

                // Prepare the result object
                // Safely parse the Json string into a Java object (checked)
                ProductList productList = safeGsonFromJson(jsonObject, ProductList.class);

                // (Only cache the result on success)
                if (productList != null) {
                    // The offset tells the cache where this page belongs; a parse failure leaves
                    // the cached results unchanged.
                    searchControl.updateProductListForSearchTerm(searchTerm, offset, productList);
                }
            }

        } else if (productIdArray != null && productIdArray.length != 0) {

            ShopCurrency shopCurrency = mShopCurrencyManager.getSelectedShopCurrency();
            // Limit, offset, sort option and filters are not used in this mode; only the ids and
            // currency shape the URL.
            final String url = BackendSettings.getShopProductsByIdArrayUrl(
                    getApplicationContext(), getShopId(), productIdArray, shopCurrency);

            // Directly make a request and fetch the response.
            result = makeJsonObjectGetRequest(url);
            if (result != null) {
                final JSONObject jsonObject = result.second;

                // Prepare the result object
                // Safely parse the Json string into a Java object (checked)
                ProductList productList = safeGsonFromJson(jsonObject, ProductList.class);

                // (Only cache the result on success)
                if (productList != null) {
                    // Parsed products are handed to the products manager rather than to the search
                    // cache.
                    mProductsManager.updateProducts(productList);
                }
            }
        }

        // Extract the relevant data to show in the callback
        List<Product> products = searchControl.getProductsSearchResultForSearchTerm(searchTerm);
        int totalProductsCount = searchControl.getTotalProductSearchResultForSearchTerm(searchTerm);

        // Prepare a result event for the UI
        ShopProductsSearchResultEvent event =
                new ShopProductsSearchResultEvent(
                        searchTerm,
                        products,
                        totalProductsCount,
                        result != null ? result.first : null,
                        new RequestError(getRequestException())
                );

        // Unlike the product-details service, an event is posted even when no request was made or
        // the request returned null.
        postEventOnUiThread(event);
    }

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

}
