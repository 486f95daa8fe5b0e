package com.brarovo.services.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.CheckoutConvert;
import com.brarovo.event.checkout.CheckoutConvertEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.services.BaseRequestService;
import com.brarovo.utils.CollectionUtils;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This intent service is used to convert a checkout
 * <p/>
 */
public class CheckoutConvertRequestService extends BaseRequestService {
    /**
     * EXTRA_CHECKOUT_ID: used to send the checkout id to the backend
     */
    public static final String EXTRA_CHECKOUT_ID = "EXTRA_CHECKOUT_ID";

    /**
     * EXTRA_JSON_DATA: POST'ed data, mostly JSON objects as string
     */
    public static final String EXTRA_JSON_DATA = "EXTRA_JSON_DATA";

    /**
     * Header params send by Magento backends
     */
    public static final String EXTRA_HEADER_PARAMS = "EXTRA_HEADER_PARAMS";

    /**
     * Set only when EXTRA_HEADER_PARAMS is present. It is never reset, so an intent without that
     * extra leaves the value from an earlier intent handled by the same service instance.
     */
    @Nullable
    private Map<String, String> mHeaderParams;

    /**
     * Constructor
     */
    public CheckoutConvertRequestService() {
        super(CheckoutConvertRequestService.class.getName());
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
        CheckoutConvert checkoutConvert = null;
        final Bundle extras = intent.getExtras();
        // With no extras, nothing is requested and no CheckoutConvertEvent is posted.
        if (extras != null) {
            //Get parameters
            final String checkoutId = extras.getString(EXTRA_CHECKOUT_ID);
            final String dataAsString = extras.getString(EXTRA_JSON_DATA);
            final Bundle headerParamsAsBundle = extras.getBundle(EXTRA_HEADER_PARAMS);
            if (headerParamsAsBundle != null) {
                mHeaderParams = CollectionUtils.fromBundle(headerParamsAsBundle);
            }
            //Build uri
            final String requestUri = BackendSettings.getCheckoutConvertUrl(getApplicationContext(), getShopId(), checkoutId);
            //Start request
            try {
                JSONObject data = null;
                // A missing EXTRA_JSON_DATA sends a null body instead of failing. Malformed JSON
                // throws JSONException, which skips the request.
                if (dataAsString != null) {
                    data = new JSONObject(dataAsString);
                }
                //Perform post request
                final Pair<Map<String, String>, JSONObject> responseContent = makeJsonObjectPostRequest(requestUri, data);
                // A null response leaves both the checkout and the header params null. The event
                // below is still posted.
                if (responseContent != null) {
                    //Store header params
                    responseHeaderParams = responseContent.first;
                    //Get checkout from http response
                    jsonObject = responseContent.second;
                    //Create Checkout by using gson parser
                    checkoutConvert = safeGsonFromJson(jsonObject, CheckoutConvert.class);
                    Ln.d(checkoutConvert);
                }
            } catch (final JSONException e) {
                // A parse error is only printed. The event still goes out with a null checkout.
                e.printStackTrace();
            }
            // Posted whenever extras exist, even after a failure, so listeners must check both the
            // payload and the RequestError.
            final CheckoutConvertEvent checkoutConvertEvent = new CheckoutConvertEvent(checkoutConvert, responseHeaderParams, new RequestError(getRequestException()));
            //Post event
            postEventOnUiThread(checkoutConvertEvent);
        }
    }

    /**
     * @return true if header params (special for magento) are enabled
     */
    @Override
    public boolean isHeaderParamsEnabled() {
        // Only Magento enables header params. Any other value, including null, returns false.
        return ShopSystem.Magento == Utils.getShopSystem(this);
    }
}
