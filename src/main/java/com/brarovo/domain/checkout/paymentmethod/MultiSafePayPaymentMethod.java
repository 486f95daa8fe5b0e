/*
 * Wraps a copied payment method for one service. The constructor takes the service's method id and
 * title, merges in its options, and keeps the service as the only entry in services. The user's
 * selected option is stored here, and its value is posted as issuer inside payment_method data
 * alongside this service id.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSafePayPaymentMethod extends PaymentMethod implements PromptUserSelectionPaymentMethod {
    public MultiSafePayPaymentMethod(PaymentMethod paymentMethod, PaymentMethodService service) {
        super(paymentMethod);
        // Assigns this class's own private serviceId, which getPostParams sends as the method
        // value.
        this.serviceId = service.getMethodId();
        this.description = service.getTitle();

        updatePaymentMethodOptionsWithServiceOptions(service);

        List<PaymentMethodService> services = new ArrayList<>();
        services.add(service);
        this.services = services;
    }

    @Override
    public List<PaymentMethodOption> getOptions() {
        return (List<PaymentMethodOption>) options;
    }

    @Override
    public JSONObject getPostParams() {
        JSONObject data = getPostParamsData();
        JSONObject params = new JSONObject();
        try {
            JSONObject method = new JSONObject();
            method.put("id", id);
            method.put("method", serviceId);
            method.put("data", data);
            params.put("payment_method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Nullable
    @Override
    protected JSONObject getPostParamsData() {
        JSONObject data = super.getPostParamsData();
        try {
            // Only the option's presence is checked; the posted issuer is the value passed
            // alongside it to setSelectedOption, so clearing the option with null stops the entry
            // being sent.
            if (selectedOption != null) {
                data.put("issuer", selectedOptionValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    private PaymentMethodOption selectedOption;
    private String selectedOptionValue;
    private String serviceId;

    @Override
    public PaymentMethodOption getSelectedOption() {
        return selectedOption;
    }

    @Override
    public void setSelectedOption(PaymentMethodOption option, String optionValue) {
        this.selectedOption = option;
        this.selectedOptionValue = optionValue;
    }
}
