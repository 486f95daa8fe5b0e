/*
 * Sends a checkout update as a JSON POST and posts the parsed CheckoutUpdate, together with the
 * response headers, as a CheckoutUpdateEvent on the UI thread. onHandleIntent reads the checkout
 * id, the JSON body and an optional header bundle from the extras. It builds the update URL for
 * the current shop and parses the response with safeGsonFromJson. isHeaderParamsEnabled reports
 * true only for Magento shops.
 */
package com.brarovo.services.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.CheckoutUpdate;
import com.brarovo.event.checkout.CheckoutUpdateEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.services.BaseRequestService;
import com.brarovo.utils.CollectionUtils;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutUpdateRequestService extends BaseRequestService {

    public static final String EXTRA_JSON_DATA = "EXTRA_JSON_DATA";
    public static final String EXTRA_CHECKOUT_ID = "EXTRA_CHECKOUT_ID";
    public static final String EXTRA_HEADER_PARAMS = "EXTRA_HEADER_PARAMS";

    /**
     * Set from the header bundle when one is present. It is not cleared when a later intent lacks
     * the bundle, so the previous map stays in the field.
     */
    @Nullable private Map<String, String> mHeaderParams;

    public CheckoutUpdateRequestService() {
        super(CheckoutUpdateRequestService.class.getName());
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null) {
            CheckoutUpdate checkoutUpdate = null;

            String checkoutId = data.getString(EXTRA_CHECKOUT_ID);
            String jsonData = data.getString(EXTRA_JSON_DATA);
            Bundle headerParams = data.getBundle(EXTRA_HEADER_PARAMS);
            if (headerParams != null) {
                mHeaderParams = CollectionUtils.fromBundle(headerParams);
            }

            String url = BackendSettings.getCheckoutUpdateUrl(getApplicationContext(), getShopId(), checkoutId);
            
            // Stays null unless the POST returns a response pair.
            Map<String, String> headers = null;

            try {
                // A malformed body throws JSONException before any request is sent. That leaves
                // checkoutUpdate and headers null, but the event is still posted.
                JSONObject jsonObject = new JSONObject(jsonData);

                Pair<Map<String, String>, JSONObject> pair = makeJsonObjectPostRequest(url, jsonObject);

                if (pair != null) {
                    // The response headers travel in the event, unlike the status service, which
                    // passes null.
                    headers = pair.first;
                    JSONObject json = pair.second;
                    checkoutUpdate = safeGsonFromJson(json, CheckoutUpdate.class);
                    Ln.d(checkoutUpdate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CheckoutUpdateEvent ev =
                    new CheckoutUpdateEvent(checkoutUpdate, headers, new RequestError(getRequestException()));
            postEventOnUiThread(ev);
        }
    }

    @Override
    public boolean isHeaderParamsEnabled() {
        // Reference equality is enough for enum constants; any other shop system, including null,
        // yields false.
        return ShopSystem.Magento == Utils.getShopSystem(this);
    }
}
