package com.brarovo.services.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.Discount;
import com.brarovo.event.checkout.CheckoutDiscountValidationEvent;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.network.BackendSettings;
import com.brarovo.services.BaseRequestService;
import com.brarovo.utils.CollectionUtils;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;

import java.util.Map;

import org.json.JSONObject;

/**
 * This intent service is used to validate a discount code for the checkout
 * <p/>
 */
public class CheckoutDiscountCodeValidationRequestService extends BaseRequestService {
    /**
     * EXTRA_DISCOUNT_CODE: used to send the discount code to the backend
     */
    public static final String EXTRA_DISCOUNT_CODE = "EXTRA_DISCOUNT_CODE";

    /**
     * Header params send by Magento backends
     */
    public static final String EXTRA_HEADER_PARAMS = "EXTRA_HEADER_PARAMS";

    /**
     * Set only when EXTRA_HEADER_PARAMS is present. It is never cleared, so a later intent without
     * that extra keeps the earlier value.
     */
    @Nullable
    private Map<String, String> mHeaderParams;

    /**
     * Constructor
     */
    public CheckoutDiscountCodeValidationRequestService() {
        super(CheckoutDiscountCodeValidationRequestService.class.getName());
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
        Discount discount = null;
        final Bundle extras = intent.getExtras();
        // With no extras, no request is made and no CheckoutDiscountValidationEvent is posted.
        if (extras != null) {
            //Get parameters
            final String discountCode = extras.getString(EXTRA_DISCOUNT_CODE);
            final Bundle headerParamsAsBundle = extras.getBundle(EXTRA_HEADER_PARAMS);
            if (headerParamsAsBundle != null) {
                mHeaderParams = CollectionUtils.fromBundle(headerParamsAsBundle);
            }
            //Build uri
            final String requestUri = BackendSettings.getCheckoutDiscountValidationUrl(getApplicationContext(), getShopId(), discountCode);
            //Start request
            final Pair<Map<String, String>, JSONObject> responseContent = makeJsonObjectGetRequest(requestUri);
            // A null response leaves the discount and the header params null. The event below is
            // still posted.
            if (responseContent != null) {
                //Get response header
                responseHeaderParams = responseContent.first;
                //Get discount from http response
                jsonObject = responseContent.second;
                //Create Discount by using gson parser
                discount = safeGsonFromJson(jsonObject, Discount.class);
                // Logs the raw response JSON, not the parsed Discount.
                Ln.d(jsonObject);
            }

            // Always posted once extras exist. On failure the discount is null, so listeners must
            // check the RequestError as well as the payload.
            final CheckoutDiscountValidationEvent discountValidationEvent = new CheckoutDiscountValidationEvent(discount,
                    responseHeaderParams, new RequestError(getRequestException()));
            //Post event
            postEventOnUiThread(discountValidationEvent);
        }
    }

    /**
     * @return true if header params (special for magento) are enabled
     */
    @Override
    public boolean isHeaderParamsEnabled() {
        // Only Magento enables header params. Any other shop system, or null, returns false.
        return ShopSystem.Magento == Utils.getShopSystem(this);
    }
}
