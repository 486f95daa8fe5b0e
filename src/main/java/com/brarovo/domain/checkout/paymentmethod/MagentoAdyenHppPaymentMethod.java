/*
 * Adjusts the base payment method's post parameters for a hosted payment page. It rewrites
 * payment_method so that id becomes adyen_hpp and method is this method's id. It also adds a
 * payment object holding terms, the hpp type and, when an option was selected, the chosen ideal
 * type value.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class MagentoAdyenHppPaymentMethod extends PaymentMethod implements PromptUserSelectionPaymentMethod {

    MagentoAdyenHppPaymentMethod(@NonNull Method method) {
        super(method, null);
    }

    private static final String POST_PARAM_PAYMENT = "payment";
    private static final String POST_PARAM_PAYMENT_TYPE = "hpp_type";
    private static final String POST_PARAM_PAYMENT_IDEAL_TYPE = "hpp_ideal_type";

    @Override
    public JSONObject getPostParams() {
        JSONObject params = super.getPostParams();
        try {
            // Relies on the base params having a payment_method object; if it is absent, get
            // throws JSONException, which is only printed, and the params are returned unchanged.
            JSONObject paramPaymentMethod = (JSONObject) params.get("payment_method");
            paramPaymentMethod.put("id", "adyen_hpp");
            paramPaymentMethod.put("method", getId());

            JSONObject payment = new JSONObject();
            payment.put("terms", 1);
            if (selectedOption != null) {
                payment.put(POST_PARAM_PAYMENT_IDEAL_TYPE, selectedOptionValue);
            }
            payment.put(POST_PARAM_PAYMENT_TYPE, getId());
            paramPaymentMethod.put(POST_PARAM_PAYMENT, payment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
