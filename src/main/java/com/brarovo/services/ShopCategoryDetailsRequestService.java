/*
 * Resolves one category by id and reports it as a ShopCategoryEvent on the UI thread.
 * onHandleIntent reads the id and force flag from the intent and hands them to the static execute,
 * which any BackgroundWorker can also call directly and which returns the category. execute checks
 * the single category cached in searchControl, then the cached category list, and goes to the
 * network only when neither holds the id or the caller forces it. A parsed network result replaces
 * the cached single category.
 */
package com.brarovo.services;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.brarovo.domain.Category;
import com.brarovo.domain.RequestError;
import com.brarovo.event.ShopCategoryEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.manager.SearchControl;
import com.brarovo.network.BackendSettings;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopCategoryDetailsRequestService extends BaseRequestService {
    /**
     * Intent extra key for the id of the category to resolve.
     */
    public static final String EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID";

    public ShopCategoryDetailsRequestService() { super(ShopCategoryDetailsRequestService.class.getName()); }

    @Override
    public void inject(@NonNull BraroVoComponent appGraph) {
        appGraph.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        final boolean downloadFromNetwork = intent.getBooleanExtra("EXTRA_FORCE_NETWORK", false);

        // The returned category is discarded here; the event posted inside execute is this
        // service's only output.
        execute(getApplicationContext(), this, categoryId, downloadFromNetwork);
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }

    public static Category execute(@NonNull final Context context,
                               final BackgroundWorker worker,
                               final String categoryId,
                               final boolean forceNetwork) {

        final String shopId = worker.getShopId();
        final String url = BackendSettings.getShopCategoryByIdUrl(context, shopId, categoryId);

        final SearchControl searchControl = worker.getSearchControl();
        boolean downloadFromNetwork = forceNetwork;
        Category category = null;
        if(!forceNetwork) {
            category = searchControl.getEtalageCategory();
            // A cached single category with a different id is dropped, so an entry left from an
            // earlier request is not reported; TextUtils.equals also counts two null ids as equal.
            if(category != null && !TextUtils.equals(category.getId(), categoryId)) {
                category = null;
            }
            if(category == null) {
                //find the original category
                final List<Category> categories = searchControl.getCategories();
                category = Category.findCategoryById(categories, categoryId);
            }
            // A cache hit skips the request entirely, so the event then carries a null
            // responseHeader.
            downloadFromNetwork = category == null;
        }
        Map<String, String> responseHeader = null;
        if(downloadFromNetwork) {
            Pair<Map<String, String>, JSONObject> response = worker.makeJsonObjectGetRequest(url);
            if (response != null) {
                responseHeader = response.first;
                JSONObject jsonObject = response.second;
                if (jsonObject != null) {
                    category = worker.safeGsonFromJson(jsonObject.toString(), Category.class);
                    if(category != null && !TextUtils.equals(category.getId(), categoryId)
                            && category.getSubcategories() != null) {
                        //Sometimes we get a rootSubCategory when you select a subcategory.
                        category = Category.findCategoryById(Collections.singletonList(category), categoryId);
                    } else if(category != null && category.getId() == null) {
                        //A response without an id counts as no category.
                        category = null;
                    }

                    // Stored even when null, so a parse failure or a response without an id clears
                    // the previously cached single category.
                    searchControl.setEtalageCategory(category);
                }
            }
        }

        ShopCategoryEvent event = new ShopCategoryEvent(category, responseHeader, new RequestError(worker.getRequestException()));
        worker.postEventOnUiThread(event);
        // Null when the request failed or nothing matched; callers get the same value that the
        // event carries.
        return category;
    }
}
