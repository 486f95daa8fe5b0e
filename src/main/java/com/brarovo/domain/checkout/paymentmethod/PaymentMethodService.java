/*
 * One entry of a payment method's "services" list read from JSON. Its id decides the option
 * narrowing and subclass choice, pos_method_id decides whether the factory keeps it for one
 * provider list, and pos_options supplies the alternative options source.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodService {
    @SerializedName("id")
    private String id;
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("pos_method_id")
    private String methodId;
    @SerializedName("pos_options")
    private Object options;
    @SerializedName("price_excl")
    protected String priceExcludingTax;
    @SerializedName("price_incl")
    protected String priceIncludingTax;

    public String getId() {
        return id;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public Object getOptions() {
        return options;
    }

    public String getMethodId() {
        return methodId;
    }

    public String getTitle() {
        return title;
    }
}
