/*
 * Fetches the shop's details from the network after clearing the cache. A parsed Shop is kept both
 * in shopManager and in persistent storage, and a ShopDetailEvent is posted on the UI thread.
 */
package com.brarovo.services;

import android.content.Intent;
import android.util.Pair;

import com.brarovo.app.StorageHelper;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.Shop;
import com.brarovo.event.ShopDetailEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.utils.log.Ln;

import java.util.Map;

import org.json.JSONObject;

public class ShopDetailRequestService extends BaseRequestService {
    public ShopDetailRequestService() { super(ShopDetailRequestService.class.getName()); }

    @Override
    public void inject(BraroVoComponent appGraph) {
        appGraph.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = BackendSettings.getShopDetailsUrl(getApplicationContext(), getShopId());
        //Disable cache
        clearCache();
        Pair<Map<String, String>, JSONObject> response = makeJsonObjectGetRequest(url);
        // With a null response, no event is posted at all, so listeners receive nothing for that
        // request.
        if (response != null) {
            final Map<String, String> responseHeader = response.first;
            final JSONObject jsonObject = response.second;
            // A shop that fails to parse is not stored, but the event still goes out with a null
            // shop and the request error.
            Shop shop = safeGsonFromJson(jsonObject, Shop.class);
            if (shop != null) {
                //Store shop for other purposes.
                shopManager.setShop(shop);
                //Store new shop
                StorageHelper.storeShop(this, shop);
                Ln.d(shop);
            }
            ShopDetailEvent event = new ShopDetailEvent(shop, responseHeader, new RequestError(getRequestException()));
            postEventOnUiThread(event);
        }
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        return true;
    }
}
