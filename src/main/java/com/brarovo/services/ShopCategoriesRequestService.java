/*
 * Loads the shop's category list and reports it on the UI thread as a ShopCategoriesEvent. Unless
 * the intent forces a network fetch, it uses the copy held by searchControl. A fresh network
 * response is parsed with Gson, filtered down to valid entries and written back to searchControl,
 * so later calls without the force flag are served from that copy.
 */
package com.brarovo.services;

import android.content.Intent;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.brarovo.domain.Category;
import com.brarovo.domain.RequestError;
import com.brarovo.event.ShopCategoriesEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ShopCategoriesRequestService extends BaseRequestService {
    public ShopCategoriesRequestService() {
        super(ShopCategoriesRequestService.class.getName());
    }

    @Override
    public void inject(BraroVoComponent appGraph) {
        appGraph.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = BackendSettings.getShopCategoriesUrl(getApplicationContext(), getShopId());
        // With EXTRA_FORCE_NETWORK unset, a null cached list still falls through to the network
        // below; an empty cached list does not, because only null triggers the fetch.
        boolean downloadFromNetwork = intent.getBooleanExtra("EXTRA_FORCE_NETWORK", false);

        List<Category> categories = null;
        if (!downloadFromNetwork) {
            categories = searchControl.getCategories();
            downloadFromNetwork = categories == null;
        }
        Map<String, String> responseHeader = null;
        if (downloadFromNetwork) {
            // A null response or a null array leaves both categories and the header null; the
            // event below is still posted with them.
            Pair<Map<String, String>, JSONArray> response = makeJsonArrayGetRequest(url);
            if (response != null) {
                responseHeader = response.first;
                JSONArray jsonArray = response.second;
                if (jsonArray != null) {
                    Type listType = new TypeToken<List<Category>>() { }.getType();
                    categories = safeGsonFromJson(jsonArray.toString(), listType);

                    //Store categories
                    List<Category> finalCategories = new ArrayList<>();
                    // Example: three parsed entries with one failing isValid() give a two-entry
                    // list, which is both stored and sent in the event.
                    if (categories != null) {
                        for (Category c : categories) {
                            if (c.isValid()) {
                                finalCategories.add(c);
                            }
                        }
                        categories = finalCategories;
                    }
                    // The stored list holds only entries whose isValid() is true. The event below
                    // carries the same filtered list, or null if parsing failed.
                    searchControl.setCategories(finalCategories);
                }
            }
        }

        // Posted on every path, including cache hits, where responseHeader stays null because no
        // request was made.
        ShopCategoriesEvent event = new ShopCategoriesEvent(categories, responseHeader, new RequestError(getRequestException()));
        postEventOnUiThread(event);
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }
}
