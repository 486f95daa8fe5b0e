/*
 * Runs a shop checkout as a chain of asynchronous requests: each public action builds a JSON
 * payload or extras, starts an Android service, and the service's reply arrives later as a bus
 * event handled by one of the @Subscribe methods. A checkout must be created first, because the
 * create reply supplies the checkout object, the method lists and the response header that every
 * later update, discount validation and convert request reuses. Each reply handler updates this
 * shared state and reposts the current checkout, with any error or validation, as a
 * CheckoutObjectUpdatedEvent through the injected Handler.
 */
package com.brarovo.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.R;
import com.brarovo.domain.RequestError;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.CheckoutConvert;
import com.brarovo.domain.checkout.CheckoutCreate;
import com.brarovo.domain.checkout.CheckoutError;
import com.brarovo.domain.checkout.CheckoutProduct;
import com.brarovo.domain.checkout.CheckoutUpdate;
import com.brarovo.domain.checkout.ShippingMethod;
import com.brarovo.domain.checkout.Validation;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethod;
import com.brarovo.event.checkout.CheckoutConvertEvent;
import com.brarovo.event.checkout.CheckoutCreateEvent;
import com.brarovo.event.checkout.CheckoutObjectUpdatedEvent;
import com.brarovo.event.checkout.CheckoutUpdateEvent;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.checkout.CheckoutCreateRequestService;
import com.brarovo.services.checkout.CheckoutDiscountCodeValidationRequestService;
import com.brarovo.services.checkout.CheckoutExternalPurchaseStatusUpdateService;
import com.brarovo.utils.CollectionUtils;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Handles checkout of shopping basket
 */
public class CheckoutControl extends DaggerControl {

    @Inject
    Bus eventBus;
    @Inject
    Handler runOnUiThread;
    /**
     * Supplies the selected shop currency that goes into the create request payload.
     */
    @Inject
    ShopCurrencyManager mShopCurrencyManager;

    //reference to manager that handles the shopping basket
    @Inject Lazy<CheckoutBasketManager> shoppingBasketControl;

    /**
     * Current checkout as last returned by the server; null before a successful create and after a
     * failed one, and passed into every update and convert intent.
     */
    private Checkout checkoutObject;
    private List<ShippingMethod> shippingMethods;
    private List<PaymentMethod> paymentMethods;
    /**
     * Products from the create reply; the getters below return these lists themselves, not copies.
     */
    private List<CheckoutProduct> products;
    /**
     * Response header of the successful create, forwarded as header parameters on every later
     * update, discount validation and convert request; null until then or after a failed create.
     */
    @Nullable private Map<String, String> mCheckoutCreateHeader;

    /**
     * Shipping choice held back for Magento shops, where it is only sent together with the payment
     * method in one combined update.
     */
    @Nullable private ShippingMethod mShippingMethod;

    /**
     * Payment method ids from app resources, used to filter the methods returned by create and
     * update replies; loaded only by createCheckoutObject, so that call must come first.
     */
    private String[] supportedPaymentMethodIds;

    /**
     * Guards the lazy, one-time bus registration done on the first request.
     */
    private boolean hasRegisteredWithEventBus = false;

    @Override
    public void inject(final BraroVoComponent component) {
        component.inject(this);
    }

    /**
     * Starts the checkout with the basket's in-stock items only, so out-of-stock items never reach
     * the create request; the reply is handled in onCheckoutObjectCreated.
     */
    public void createCheckoutObject(Context context) {
        supportedPaymentMethodIds = context.getResources().getStringArray(R.array.SupportedPaymentMethodIds);
        registerWithEventBusIfNecessary();

        //build JSON object for request
        Intent intent = new Intent(context, CheckoutCreateRequestService.class);
        JSONObject jsonObject = CheckoutControlHelper.prepareJsonObjectForCheckoutCreate(context, shoppingBasketControl.get().getInStockItems(), mShopCurrencyManager.getSelectedShopCurrency());
        String jsonData = jsonObject.toString();

        intent.putExtra("EXTRA_JSON_DATA", jsonData);
        context.startService(intent);
    }

    public void requestOrderStatus(Context context) {
        registerWithEventBusIfNecessary();

        Intent intent = new Intent(context, CheckoutExternalPurchaseStatusUpdateService.class);
        // Uses the order id set by onCheckoutObjectConverted, so this only makes sense after a
        // successful convert.
        String orderId = getCheckoutObject().getOrderId();
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        context.startService(intent);
    }

    public void validateCheckoutDiscountCode(Context context, String discountCode) {
        registerWithEventBusIfNecessary();

        //build service request
        Intent intent = new Intent(context, CheckoutDiscountCodeValidationRequestService.class);
        intent.putExtra("EXTRA_DISCOUNT_CODE", discountCode);
        // Sends the create response header as a Bundle so the service can call the server within
        // the same checkout session.
        intent.putExtra("EXTRA_HEADER_PARAMS", CollectionUtils.toBundle(this.mCheckoutCreateHeader));
        context.startService(intent);
    }

    public void updateCheckoutObjectWithDiscountCode(Context context, String discountCode) {
        registerWithEventBusIfNecessary();

        //reset currently saved discount code (if any) in checkout object
        checkoutObject.clearDiscountCode();        

        //build JSON object for request
        JSONObject jsonObject = CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithDiscountCode(discountCode);
        String jsonData = jsonObject.toString();
        Intent intent = CheckoutControlHelper.createCheckoutUpdateRequestServiceIntent(context, checkoutObject, jsonData, mCheckoutCreateHeader);

        context.startService(intent);
    }

    public void updateCheckoutObjectWithShippingMethod(@NonNull final Context context, @NonNull final ShippingMethod shippingMethod) {
        registerWithEventBusIfNecessary();

        // Magento takes shipping and payment in a single update, so here the choice is just stored
        // and sent later by updateCheckoutObjectWithPaymentMethod; other shop systems update the
        // checkout right away.
        if(ShopSystem.Magento == Utils.getShopSystem(context)) {
            mShippingMethod = shippingMethod;
        } else {
            //build JSON object for request
            JSONObject jsonObject = CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithShippingMethod(shippingMethod);
            String jsonData = jsonObject.toString();
            Intent intent = CheckoutControlHelper.createCheckoutUpdateRequestServiceIntent(context, checkoutObject, jsonData, mCheckoutCreateHeader);

            context.startService(intent);
        }
    }

    public void updateCheckoutObjectWithPaymentMethod(@NonNull final Context context, @NonNull PaymentMethod paymentMethod) {
        registerWithEventBusIfNecessary();

        if(ShopSystem.Magento == Utils.getShopSystem(context)) {
            // Pairs the payment with the stored shipping choice; if no shipping method was picked
            // since the last create, mShippingMethod is still null here.
            updateCheckoutObjectWithShippingMethodAndPaymentMethod(context, mShippingMethod, paymentMethod);
        } else {
            //Remove any payment method(s) already in place
            checkoutObject.clearPaymentMethod();
            // Also clears the helper-held selected payment method, which convertCheckOut reads
            // back later.
            CheckoutControlHelper.clearSelectedPaymentMethod();

            //build JSON object for request
            JSONObject jsonObject = CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithPaymentMethod(paymentMethod);
            String jsonData = jsonObject.toString();
            Intent intent = CheckoutControlHelper.createCheckoutUpdateRequestServiceIntent(context, checkoutObject, jsonData, mCheckoutCreateHeader);

            context.startService(intent);
        }

    }

    /**
     * Sends shipping and payment in one update; used directly for Magento and callable on its own
     * for any shop system.
     */
    public void updateCheckoutObjectWithShippingMethodAndPaymentMethod(@NonNull final Context context, @NonNull final ShippingMethod shippingMethod, @NonNull final PaymentMethod paymentMethod) {
        registerWithEventBusIfNecessary();
        //Remove any payment method(s) already in place
        checkoutObject.clearPaymentMethod();
        CheckoutControlHelper.clearSelectedPaymentMethod();

        //build JSON object for request
        JSONObject jsonObject = CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithPaymentMethodAndShippingMethod(paymentMethod, shippingMethod);
        String jsonData = jsonObject.toString();
        Intent intent = CheckoutControlHelper.createCheckoutUpdateRequestServiceIntent(context, checkoutObject, jsonData, mCheckoutCreateHeader);

        context.startService(intent);
    }

    public void updateCheckoutObjectWithComment(Context context, String comment) {
        registerWithEventBusIfNecessary();

        //build JSON object for request
        JSONObject jsonObject = CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithComment(comment);
        String jsonData = jsonObject.toString();
        Intent intent = CheckoutControlHelper.createCheckoutUpdateRequestServiceIntent(context, checkoutObject, jsonData, mCheckoutCreateHeader);

        context.startService(intent);

    }


    public void convertCheckOut(Context context){

        registerWithEventBusIfNecessary();

        //build JSON object for request
        JSONObject jsonObject = CheckoutControlHelper.prepareJsonObjectForCheckoutUpdateWithPaymentMethodAndShippingMethod(CheckoutControlHelper.getSelectedPaymentMethod(), checkoutObject.getShippingMethod());
        String jsonData = jsonObject.toString();

        Intent intent = CheckoutControlHelper.createCheckoutConvertRequestServiceIntent(context, checkoutObject, jsonData, mCheckoutCreateHeader);
        context.startService(intent);
    }

    /**
     * Registers on the first request instead of at injection time, so this object receives the
     * replies the services post on the bus.
     */
    private void registerWithEventBusIfNecessary() {
        if (!hasRegisteredWithEventBus) {
            hasRegisteredWithEventBus = true;
            eventBus.register(this);
        }
    }

    @Subscribe
    public void onCheckoutObjectCreated(CheckoutCreateEvent event) {
        RequestError requestError = event.getRequestError();
        CheckoutCreate checkoutCreate = event.getCheckoutCreate();

        if(checkoutCreate != null) {
            Object productErrorObject =  checkoutCreate.getProductsErrors();
            // Products errors count only when the reply holds a non-empty map; any other shape is
            // ignored and the normal request error is kept.
            if(productErrorObject instanceof Map<?,?> && ((Map) productErrorObject).size() > 0) {
                Exception exception = null;
                //turn the first product error message into a request error
                for (Object errorObject : ((Map) productErrorObject).values()) {
                    if(errorObject instanceof Map<?,?>) {
                        for (Object anotherErrorObject : ((Map) errorObject).values()) {
                            if(anotherErrorObject instanceof Map<?,?>) {
                                String errorText = (String) ((Map) anotherErrorObject).get("message");
                                exception = new Exception(errorText);
                                requestError = new RequestError(exception);
                                break;
                            }
                        }
                        if(exception != null) {
                            break;
                        }
                    }
                }
                Ln.d(productErrorObject.toString());
            }
        }

        Validation validation = null;
        CheckoutError  checkoutError = null;
        // The checkout state is taken only when the reply exists and no request or product error
        // was found; otherwise all state, including the stored shipping choice and header, is
        // reset so later requests cannot use a stale checkout.
        if(checkoutCreate != null && requestError.getException() == null) {
            validation = checkoutCreate.getValidation();
            checkoutObject = checkoutCreate.getCheckout();
            shippingMethods = checkoutCreate.getShipmentMethods();
            // Keeps only the returned payment methods whose ids appear in
            // supportedPaymentMethodIds.
            paymentMethods = CheckoutControlHelper.getPaymentMethods(supportedPaymentMethodIds, checkoutCreate.getPaymentMethods());
            products = checkoutCreate.getProducts();
            this.mCheckoutCreateHeader = event.getResponseHeader();
            checkoutError = checkoutCreate.getCheckoutError();
        } else {
            this.checkoutObject = null;
            this.shippingMethods = null;
            this.paymentMethods = null;
            this.products = null;
            this.mShippingMethod = null;
            this.mCheckoutCreateHeader = null;
        }

        // Posted in both branches, so listeners always hear back, with a null checkout on failure.
        postCheckoutUpdatedEvent(checkoutError, validation, requestError);
    }

    @Subscribe
    public void onCheckoutObjectUpdated(CheckoutUpdateEvent event) {
        CheckoutError checkoutError = null;
        Validation validation = null;

        CheckoutUpdate checkoutUpdate = event.getCheckoutUpdate();
        if(checkoutUpdate != null) {
            Checkout updatedCheckout = checkoutUpdate.getCheckout();
            checkoutError  = checkoutUpdate.getError();
            validation = checkoutUpdate.getValidation();
            List<PaymentMethod> updatedPaymentMethods = CheckoutControlHelper.getPaymentMethods(supportedPaymentMethodIds, checkoutUpdate.getPaymentMethods());
            // An empty or missing filtered list leaves the earlier payment methods in place
            // instead of wiping them.
            if(updatedPaymentMethods != null && !updatedPaymentMethods.isEmpty()){
                paymentMethods = updatedPaymentMethods;
            }
            // Without a returned checkout the previous one is kept, and the validation errors, if
            // any, are only logged here and passed on in the event.
            if(updatedCheckout != null) {
                checkoutObject = updatedCheckout;
            } else {
                if (validation != null) {
                    List<String> errors = validation.getErrors();
                    Ln.d("ERRORS: " + errors);
                } else {
                    Ln.e("Something went wrong during the checkout update process!!! Developers need to handle it!!!");
                }
            }
        }

        postCheckoutUpdatedEvent(checkoutError, validation, event.getRequestError());
    }


    @Subscribe
    public void onCheckoutObjectConverted(CheckoutConvertEvent event) {
        String orderId= null;
        CheckoutError checkoutError = null;
        CheckoutConvert checkoutConvert = event.getCheckoutConvert();
        if(checkoutConvert != null) {
            orderId = checkoutConvert.getOrderId();
            // Adds payment URL, order id and session to the existing checkout rather than
            // replacing it, so this relies on a checkout kept from an earlier create.
            checkoutObject.setPaymentUrl(checkoutConvert.getPaymentUrl());
            checkoutObject.setOrderId(orderId);
            checkoutObject.setSessionId(checkoutConvert.getSession());
            checkoutError = checkoutConvert.getError();
        }

        // Convert replies carry no validation, so null is passed in its place.
        postCheckoutUpdatedEvent(checkoutError, null, event.getRequestError());
    }

    /**
     * Will post a corresponding event that may represent the checkout update or creation depending
     * on the initial request triggered earlier
     */
    private void postCheckoutUpdatedEvent(CheckoutError checkoutError, Validation validation, RequestError requestError) {
        // Always carries the current checkoutObject, so listeners get the same shape of event
        // whether the reply came from create, update or convert.
        CheckoutObjectUpdatedEvent checkoutObjectUpdatedEvent = new CheckoutObjectUpdatedEvent(checkoutObject, checkoutError, validation, requestError);

        postEventOnUiThread(checkoutObjectUpdatedEvent);
    }

    /**
     * Posts through the injected Handler, so bus subscribers run on that Handler's thread and not
     * on the thread that delivered the reply.
     */
    protected void postEventOnUiThread(final Object event) {
        if(event  != null){
            runOnUiThread.post(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(event);
                }
            });
        } else {
            Ln.e("Why post a null event");
        }
    }

    public Checkout getCheckoutObject() {
        return checkoutObject;
    }

    public List<ShippingMethod> getShippingMethods() {
        return shippingMethods;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public List<CheckoutProduct> getProducts() {
        return products;
    }

    @Nullable
    public Map<String,String> getCheckoutCreateHeader() {
        return this.mCheckoutCreateHeader;
    }
}
