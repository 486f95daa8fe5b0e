/*
 * Account response parsed by Gson. It groups the billing and shipping addresses, the customer
 * record, a credential flag and an error text; either address may be absent.
 */
package com.brarovo.domain.account;

import android.support.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brarovo.utils.GsonUtil;

public class UserAccountInfo {

    @SerializedName("valid_credentials")
    private int validCredentials;

    /**
     * Only the billing address goes through GsonUtil.CheckedObjectDeserializer; the shipping
     * address uses Gson's default mapping.
     */
    @JsonAdapter(GsonUtil.CheckedObjectDeserializer.class)
    @SerializedName("billing_address")
    private AccountAddressInfo billingAddressInfo;

    @SerializedName("shipping_address")
    private AccountAddressInfo shippingAddressInfo;

    @SerializedName("customer")
    private CustomerInfo customerInfo;

    @SerializedName("error")
    private String error;

    @Nullable
    public AccountAddressInfo getBillingAddressInfo() {
        return billingAddressInfo;
    }

    @Nullable
    public AccountAddressInfo getShippingAddressInfo() {
        return shippingAddressInfo;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public String getError() {
        return error;
    }

    /**
     * The flag is an int, and only exactly 1 counts as valid. A missing field (0) or any other
     * number gives false.
     */
    public boolean isValidCredentials() {
        return validCredentials == 1;
    }
}
