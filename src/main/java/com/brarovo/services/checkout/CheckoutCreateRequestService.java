package com.brarovo.services.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.CheckoutCreate;
import com.brarovo.event.checkout.CheckoutCreateEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.services.BaseRequestService;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This intent service is used to create a checkout
 * <p/>
 */
public class CheckoutCreateRequestService extends BaseRequestService {
    /**
     * EXTRA_JSON_DATA: POST'ed data, mostly JSON objects as string
     */
    public static final String EXTRA_JSON_DATA = "EXTRA_JSON_DATA";

    /**
     * Constructor
     */
    public CheckoutCreateRequestService() {
        super(CheckoutCreateRequestService.class.getName());
    }

    @Override
    public void inject(final BraroVoComponent component) {
        component.inject(this);
    }

    /**********************************************************************************************
     * Network access
     **********************************************************************************************/

    /**
     * Start network access
     *
     * @param intent the intent carrying the request parameters
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        JSONObject jsonObject;
        Map<String, String> responseHeaderParams = null;
        CheckoutCreate checkoutCreateObject = null;
        // The URL depends on no extra, so it is built before the extras are checked.
        final String requestUri = BackendSettings.getCheckoutCreateUrl(getApplicationContext(), getShopId());
        final Bundle extras = intent.getExtras();
        // With no extras, nothing is requested and no CheckoutCreateEvent is posted.
        if (extras != null) {
            //Get parameters
            final String dataAsString = extras.getString(EXTRA_JSON_DATA);
            //Start request
            try {
                // Malformed EXTRA_JSON_DATA throws JSONException, which skips the request. The
                // event is then posted with a null checkout.
                final JSONObject data = new JSONObject(dataAsString);
                //Perform post request
                final Pair<Map<String, String>, JSONObject> responseContent = makeJsonObjectPostRequest(requestUri, data);
                // A null response leaves the checkout and the header params null, but the event is
                // still posted.
                if (responseContent != null) {
                    //Get response params
                    responseHeaderParams = responseContent.first;
                    //Get checkout from http response
                    jsonObject = responseContent.second;
                    //Create checkout by using gson parser
                    checkoutCreateObject = safeGsonFromJson(jsonObject, CheckoutCreate.class);
                    Ln.d(checkoutCreateObject);
                }
            } catch (final JSONException e) {
                // A parse error is only printed; the flow continues and posts the event.
                e.printStackTrace();
            }
            // Posted whenever extras exist, success or not, so listeners must check the payload
            // and the RequestError.
            final CheckoutCreateEvent checkoutCreateEvent = new CheckoutCreateEvent(checkoutCreateObject, responseHeaderParams, new RequestError(getRequestException()));
            //Post event
            postEventOnUiThread(checkoutCreateEvent);
        }
    }

    /**
     * @return true if header params (special for magento) are enabled
     */
    @Override
    public boolean isHeaderParamsEnabled() {
        // Only Magento enables header params. Any other shop system, or null, gives false.
        return ShopSystem.Magento == Utils.getShopSystem(this);
    }
}
