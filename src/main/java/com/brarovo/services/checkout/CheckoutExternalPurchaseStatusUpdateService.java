/*
 * Asks the backend for an order's checkout status and posts the result as a
 * CheckoutStatusUpdateEvent on the UI thread. onHandleIntent builds a time-stamped access key from
 * the order id, encrypts it, URL-encodes it into the status URL, runs a GET request and parses the
 * JSON body into CheckoutStatus. The event is posted even when the request yields nothing, with a
 * null status and the request exception wrapped in RequestError. An intent without extras posts
 * nothing.
 */
package com.brarovo.services.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.checkout.CheckoutStatus;
import com.brarovo.event.checkout.CheckoutStatusUpdateEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.services.BaseRequestService;
import com.brarovo.utils.EncodeUtils;
import com.brarovo.utils.log.Ln;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class CheckoutExternalPurchaseStatusUpdateService extends BaseRequestService {

    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    public CheckoutExternalPurchaseStatusUpdateService() {
        super(CheckoutExternalPurchaseStatusUpdateService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        if (data != null) {
            CheckoutStatus status = null;

            String orderId = data.getString(EXTRA_ORDER_ID);

            // Seconds since the epoch, truncated by integer division: order "A17" at 12345678 ms
            // gives "A17:12345", and a missing order id gives "null:12345".
            String text = orderId + ":" + (System.currentTimeMillis() / 1000);

            String md5 = EncodeUtils.md5(text);

            // The first four hash characters go in front of the plain text, so the value reads
            // like "xxxxA17:12345" before encryption.
            String value = md5.substring(0, 4) + text;

            String accessKey =  EncodeUtils.encryptAES(value, ACCESS_TOKEN_SECRET);

            String url = null;
            try {

                // The encrypted key is URL-encoded so it can sit inside the URL. If encoding
                // throws, url stays null and is still passed to the GET request below.
                url = BackendSettings.getCheckoutOrderStatus(getApplicationContext(), getShopId(), URLEncoder.encode(accessKey, "UTF-8"));
                Ln.d(url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Only the JSON half of the pair is used here, and the event gets null headers; a null
            // pair leaves status null.
            Pair<Map<String, String>, JSONObject> pair = makeJsonObjectGetRequest(url);
            if (pair != null) {
                JSONObject json = pair.second;
                status = safeGsonFromJson(json, CheckoutStatus.class);
                Ln.d(json);
            }
            CheckoutStatusUpdateEvent ev = new CheckoutStatusUpdateEvent(status, null, new RequestError(getRequestException()));
            postEventOnUiThread(ev);
        }
    }
}
