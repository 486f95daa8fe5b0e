/*
 * Keeps checkout state in static fields shared across the app, and turns that state into JSON
 * request bodies and service intents. The billing (payment) address is loaded lazily from
 * StorageHelper and written back whenever it is set. The shipping address, the newsletter,
 * create-account and ship-to-billing flags, and the selected payment method are held only in
 * memory here. prepareJsonObjectForCheckoutCreate reads all of that state, so addresses and flags
 * must be set before it runs; each update builder produces a small body for one change.
 * getPaymentMethods filters the shop's payment methods by id and expands each one through
 * PaymentMethodFactory.
 */
package com.brarovo.manager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brarovo.app.StorageHelper;
import com.brarovo.domain.CountryRegion;
import com.brarovo.domain.ProductCustomField;
import com.brarovo.domain.ProductCustomFieldSelectedValue;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.domain.ShopSystem;
import com.brarovo.domain.account.AccountAddressInfo;
import com.brarovo.domain.account.CustomerInfo;
import com.brarovo.domain.account.UserAccountInfo;
import com.brarovo.domain.checkout.AddressInfo;
import com.brarovo.domain.checkout.Checkout;
import com.brarovo.domain.checkout.ShippingMethod;
import com.brarovo.domain.checkout.paymentmethod.AfterPayPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.CreditCardPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.KlarnaPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.MagentoAdyenHppPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.MultiSafePayPaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethod;
import com.brarovo.domain.checkout.paymentmethod.PaymentMethodFactory;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.services.checkout.CheckoutConvertRequestService;
import com.brarovo.services.checkout.CheckoutUpdateRequestService;
import com.brarovo.utils.CollectionUtils;
import com.brarovo.utils.Utils;
import com.brarovo.utils.log.Ln;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutControlHelper {

    /**
     * Cached billing address. Null means it is not loaded yet, so the next getPaymentAddressInfo
     * reads it from storage again.
     */
    private static AddressInfo paymentAddressInfo;
    /**
     * Shipping address, kept only in memory; getShippingAddressInfo replaces null with an empty
     * AddressInfo.
     */
    private static AddressInfo shippingAddressInfo;

    private static final boolean USE_PAYMENT_ADDRESS_FOR_SHIPPING_DEFAULT_VALUE = true;
    /**
     * When true, checkout creation sends the billing address as the shipping address and ignores
     * shippingAddressInfo.
     */
    private static boolean sUsePaymentAddressInfoForShipping = USE_PAYMENT_ADDRESS_FOR_SHIPPING_DEFAULT_VALUE;
    private static final boolean SUBSCRIBE_NEWSLETTER_DEFAULT_VALUE = false;
    private static boolean sSubscribeNewsletter = SUBSCRIBE_NEWSLETTER_DEFAULT_VALUE;
    private static final boolean CREATE_ACCOUNT_IN_CHECKOUT_DEFAULT_VALUE = false;
    private static boolean sCreateAccountInCheckout = CREATE_ACCOUNT_IN_CHECKOUT_DEFAULT_VALUE;
    /**
     * Set as a side effect of the payment-method JSON builders and read back through
     * getSelectedPaymentMethod. It is null until one of them runs, or after
     * clearSelectedPaymentMethod.
     */
    private static PaymentMethod sSelectedPaymentMethod;
    /**
     * Positional format for first, middle and last name joined by single spaces; getFullNameString
     * handles the gap an empty middle name leaves.
     */
    private static final String FULL_NAME_STRING = "%1$s %2$s %3$s";

    /**
     * Returns the cached billing address, loading it from StorageHelper on the first call or after
     * removeUserAddressInfo. Being synchronized makes the null check and the load one step, so
     * concurrent callers share a single cached object.
     */
    public static synchronized AddressInfo getPaymentAddressInfo(Context appContext) {
        if (paymentAddressInfo == null) {
            paymentAddressInfo = StorageHelper.getAddressInfo(appContext);
        }

        return paymentAddressInfo;
    }

    /**
     * Updates the cache and persists the same object, so later reads from memory and from storage
     * agree.
     */
    public static synchronized void setPaymentAddressInfo(Context appContext, AddressInfo addressInfo) {
        CheckoutControlHelper.paymentAddressInfo = addressInfo;
        StorageHelper.storeAddressInfo(appContext, addressInfo);
    }

    @NonNull
    public static synchronized AddressInfo getShippingAddressInfo() {
        if (shippingAddressInfo == null) {
            shippingAddressInfo = new AddressInfo();
        }

        return shippingAddressInfo;
    }

    public static synchronized void setShippingAddressInfo(AddressInfo addressInfo) {
        CheckoutControlHelper.shippingAddressInfo = addressInfo;
    }

    public static boolean isUsePaymentAddressInfoForShipping() {
        return sUsePaymentAddressInfoForShipping;
    }

    public static void setUsePaymentAddressInfoForShipping(boolean usePaymentAddressInfoForShipping) {
        CheckoutControlHelper.sUsePaymentAddressInfoForShipping = usePaymentAddressInfoForShipping;
    }

    public static boolean isSubscribedToNewsletter() {
        return sSubscribeNewsletter;
    }

    public static void subscribeToNewsletter(boolean subscribeNewsletter) {
        CheckoutControlHelper.sSubscribeNewsletter = subscribeNewsletter;
    }

    public static boolean isCreateAccountInCheckout() {
        return sCreateAccountInCheckout;
    }

    public static void setCreateAccountInCheckout(boolean createAccountInCheckout) {
        CheckoutControlHelper.sCreateAccountInCheckout = createAccountInCheckout;
    }

    public static PaymentMethod getSelectedPaymentMethod() {
        return sSelectedPaymentMethod;
    }

    public static void clearSelectedPaymentMethod() {
        sSelectedPaymentMethod = null;
    }

    /**
     * Resets both cached addresses, plus the ship-to-billing and create-account flags, to their
     * defaults, and clears the stored address. The newsletter flag and the selected payment method
     * are left as they are.
     */
    public static synchronized void removeUserAddressInfo(Context context) {
        paymentAddressInfo = null;
        shippingAddressInfo = null;
        sUsePaymentAddressInfoForShipping = USE_PAYMENT_ADDRESS_FOR_SHIPPING_DEFAULT_VALUE;
        sCreateAccountInCheckout = CREATE_ACCOUNT_IN_CHECKOUT_DEFAULT_VALUE;
        StorageHelper.removeUserAddressInfo(context);
    }

    /**
     * Builds billing and shipping addresses from a logged-in account. The billing address is
     * persisted through setPaymentAddressInfo, while the shipping one is only cached. A null
     * account changes nothing; a missing customer or address part yields an empty AddressInfo for
     * that side.
     */
    public static synchronized void setUserAddressInfoFromAccountInfo(Context context, UserAccountInfo userAccountInfo) {
        if (userAccountInfo != null) {
            CustomerInfo customerInfo = userAccountInfo.getCustomerInfo();
            AccountAddressInfo accountBillingAddressInfo = userAccountInfo.getBillingAddressInfo();
            AddressInfo paymentAddressInfo = generateAddressInfoFromAccountAddressInfo(customerInfo, accountBillingAddressInfo);
            setPaymentAddressInfo(context, paymentAddressInfo);

            AccountAddressInfo accountShippingAddressInfo = userAccountInfo.getShippingAddressInfo();
            AddressInfo shippingAddressInfo = generateAddressInfoFromAccountAddressInfo(customerInfo, accountShippingAddressInfo);
            setShippingAddressInfo(shippingAddressInfo);
        }
    }

    /**
     * Builds the intent for CheckoutUpdateRequestService with the checkout id, the JSON body and,
     * when given, the headers converted to a Bundle. The intent is only returned here, not
     * started.
     */
    public static synchronized Intent createCheckoutUpdateRequestServiceIntent(@NonNull Context context, @NonNull Checkout checkout, @NonNull String jsonData, @Nullable Map<String, String> headerParams) {
        Intent intent = new Intent(context, CheckoutUpdateRequestService.class);
        intent.putExtra("EXTRA_CHECKOUT_ID", checkout.getId());
        intent.putExtra("EXTRA_JSON_DATA", jsonData);
        if (headerParams != null) {
            intent.putExtra("EXTRA_HEADER_PARAMS", CollectionUtils.toBundle(headerParams));
        }
        return intent;
    }

    /**
     * Builds the intent for CheckoutConvertRequestService with the checkout id and, when given,
     * the headers as a Bundle. For any shop system other than Magento the intent carries no
     * EXTRA_JSON_DATA at all.
     */
    public static synchronized Intent createCheckoutConvertRequestServiceIntent(@NonNull Context context, @NonNull Checkout checkout, @NonNull String jsonData, @Nullable Map<String, String> headerParams) {
        Intent intent = new Intent(context, CheckoutConvertRequestService.class);
        intent.putExtra("EXTRA_CHECKOUT_ID", checkout.getId());
        //JSON data is only sent for Magento
        if (ShopSystem.Magento == Utils.getShopSystem(context)) {
            intent.putExtra("EXTRA_JSON_DATA", jsonData);
        }
        if (headerParams != null) {
            intent.putExtra("EXTRA_HEADER_PARAMS", CollectionUtils.toBundle(headerParams));
        }
        return intent;
    }

    /**
     * Assembles the body for creating a checkout from the cached state: billing address, shipping
     * address, customer data, basket items, newsletter flag and, if a currency is given, its code.
     * A JSONException is only printed, so the caller can receive a partly filled object.
     */
    public static JSONObject prepareJsonObjectForCheckoutCreate(Context context, List<BasketItem> basketItems, @Nullable ShopCurrency shopCurrency) {
        JSONObject object = new JSONObject();
        try {
            AddressInfo paymentAddressInfo = CheckoutControlHelper.getPaymentAddressInfo(context);

            JSONObject billingAddressJson = prepareAddressInfoJsonObject(paymentAddressInfo);
            object.put("billing_address", billingAddressJson);
            // Example: with the flag at its default of true, the same billing AddressInfo is
            // serialized twice, once under each key.
            AddressInfo shippingAddressInfo = CheckoutControlHelper.isUsePaymentAddressInfoForShipping() ? paymentAddressInfo : CheckoutControlHelper.getShippingAddressInfo();
            JSONObject shippingAddressJson = prepareAddressInfoJsonObject(shippingAddressInfo);
            object.put("shipping_address", shippingAddressJson);

            // Customer data always comes from the billing address, even when a separate shipping
            // address is sent.
            JSONObject customerJson = prepareCustomerInfoJsonObject(context, paymentAddressInfo);
            object.put("customer", customerJson);

            JSONArray basketItemsJson = prepareBasketItems(basketItems);
            object.put("items", basketItemsJson);

            object.put("newsletter", CheckoutControlHelper.isSubscribedToNewsletter());
            if (null != shopCurrency) {
                object.put("currency_code", shopCurrency.getCode());
            }
            Ln.d(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Body holding only discount_code. With Android's org.json, putting a null code removes the
     * key, which yields an empty object.
     */
    public static JSONObject prepareJsonObjectForCheckoutUpdateWithDiscountCode(String discountCode) {

        JSONObject object = new JSONObject();
        try {
            object.put("discount_code", discountCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Sends the shipping method's id under shipment_method, the same key the combined
     * payment-and-shipping builder uses.
     */
    public static JSONObject prepareJsonObjectForCheckoutUpdateWithShippingMethod(ShippingMethod shippingMethod) {
        JSONObject object = new JSONObject();
        try {
            object.put("shipment_method", shippingMethod.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Records the method as selected before any request is sent, and returns the object from its
     * getPostParams() as the body.
     */
    public static JSONObject prepareJsonObjectForCheckoutUpdateWithPaymentMethod(PaymentMethod paymentMethod) {
        CheckoutControlHelper.sSelectedPaymentMethod = paymentMethod;
        JSONObject object = paymentMethod.getPostParams();
        return object;
    }

    /**
     * Takes the payment method's post params and adds shipment_method to that same object, so one
     * update sets both. The payment method is recorded as selected, as in the single builder.
     */
    public static JSONObject prepareJsonObjectForCheckoutUpdateWithPaymentMethodAndShippingMethod(@NonNull PaymentMethod paymentMethod, @NonNull ShippingMethod shippingMethod) {
        CheckoutControlHelper.sSelectedPaymentMethod = paymentMethod;
        JSONObject object = prepareJsonObjectForCheckoutUpdateWithPaymentMethod(paymentMethod);
        try {
            // put replaces any shipment_method entry already present in the payment params.
            object.put("shipment_method", shippingMethod.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject prepareJsonObjectForCheckoutUpdateWithComment(String comment) {
        JSONObject object = new JSONObject();
        try {
            object.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Maps an AddressInfo onto the server's address keys. With Android's org.json, a null field
     * removes its key instead of sending JSON null. The region block is added only for a non-null
     * region whose isValid() is true.
     */
    private static JSONObject prepareAddressInfoJsonObject(AddressInfo addressInfo) {
        JSONObject addressInfoJson = new JSONObject();
        try {
            String fullnameAsString = getFullNameString(addressInfo);
            addressInfoJson.put("name", fullnameAsString);
            addressInfoJson.put("company", addressInfo.getCompany());
            addressInfoJson.put("address1", addressInfo.getAddress1());
            addressInfoJson.put("address2", addressInfo.getAddress2());
            addressInfoJson.put("number", addressInfo.getHouseNumber());
            addressInfoJson.put("zipcode", addressInfo.getPostalCode());
            addressInfoJson.put("city", addressInfo.getCity());
            addressInfoJson.put("country", addressInfo.getCountryCode());
            addressInfoJson.put("extension", addressInfo.getHouseNumberSuffix());
            CountryRegion region = addressInfo.getCountryRegion();
            if (region != null && region.isValid()) {
                JSONObject regionJson = new JSONObject();
                regionJson.put("id", region.getId());
                regionJson.put("code", region.getCode());
                regionJson.put("name", region.getName());
                addressInfoJson.put("region", regionJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressInfoJson;
    }

    /**
     * Builds the customer object from the address's personal and company fields. Birthdate,
     * middlename, gender and mobile are added only when non-empty, so blank values are left out
     * rather than sent.
     */
    private static JSONObject prepareCustomerInfoJsonObject(Context context, AddressInfo addressInfo) {
        JSONObject customerInfoJson = new JSONObject();
        try {
            customerInfoJson.put("lastname", addressInfo.getLastName());
            customerInfoJson.put("firstname", addressInfo.getFirstName());
            customerInfoJson.put("type", addressInfo.getType());
            customerInfoJson.put("company", addressInfo.getCompany());
            customerInfoJson.put("vatnumber", addressInfo.getCompanyVatNumber());
            customerInfoJson.put("cocnumber", addressInfo.getCompanyKvkNumber());
            customerInfoJson.put("address1", addressInfo.getAddress1());
            customerInfoJson.put("email", addressInfo.getEmail());
            customerInfoJson.put("phone", addressInfo.getPhone());
            if (!TextUtils.isEmpty(addressInfo.getBirthday())) {
                customerInfoJson.put("birthdate", addressInfo.getBirthday());
            }

            if (!TextUtils.isEmpty(addressInfo.getMiddleName())) {
                customerInfoJson.put("middlename", addressInfo.getMiddleName());
            }

            if (!TextUtils.isEmpty(addressInfo.getGender())) {
                customerInfoJson.put("gender", addressInfo.getGender());
            }

            if (!TextUtils.isEmpty(addressInfo.getMobile())) {
                customerInfoJson.put("mobile", addressInfo.getMobile());
            }

            // Resolves the customer type. A non-blank address type is sent as is. A null or
            // whitespace-only type falls back to the stored account: "company" when its customer
            // is a company, otherwise "private", which also covers no stored account or customer.
            // Example: type "  " with no stored account gives "private".
            String typeAsString = "private";
            if (addressInfo.getType() == null || TextUtils.isEmpty(addressInfo.getType().trim())) {
                UserAccountInfo userAccountInfo = StorageHelper.getUserAccountInfo(context);
                if (userAccountInfo != null) {
                    CustomerInfo customerInfo = userAccountInfo.getCustomerInfo();
                    if (customerInfo != null) {
                        boolean isCompany = customerInfo.isCompany();
                        if (isCompany) {
                            typeAsString = "company";
                        }
                    }
                }
            } else {
                typeAsString = addressInfo.getType();
            }
            // Overwrites the raw type put earlier, because put replaces an existing key.
            customerInfoJson.put("type", typeAsString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return customerInfoJson;
    }

    /**
     * Turns each basket item into an object with product id, variant id and amount. Items with a
     * custom-field map also get a custom object keyed by field id. A JSONException drops only that
     * item, since it is thrown before the item is appended to the array.
     */
    private static JSONArray prepareBasketItems(List<BasketItem> basketItems) {
        JSONArray basketItemsJson = new JSONArray();

        for (BasketItem basketItem : basketItems) {
            JSONObject basketItemJson = new JSONObject();
            try {
                basketItemJson.put("product_id", basketItem.getProduct().getProductId());
                basketItemJson.put("variant_id", basketItem.getPriceVariant().getVariantId());
                basketItemJson.put("amount", basketItem.getAmount());
                Map<ProductCustomField, ProductCustomFieldSelectedValue> selectedValuesForProductCustomFields = basketItem.getSelectedValuesForProductCustomFields();
                if (selectedValuesForProductCustomFields != null) {
                    JSONObject customJson = new JSONObject();
                    for (ProductCustomField field : selectedValuesForProductCustomFields.keySet()) {
                        ProductCustomFieldSelectedValue selectedValue = selectedValuesForProductCustomFields.get(field);
                        // Fields without a selected value are left out of custom instead of being
                        // sent empty.
                        if (selectedValue != null) {
                            customJson.put(field.getId(), selectedValue.getObjectForJson(field));
                        }
                    }
                    basketItemJson.put("custom", customJson);
                }

                basketItemsJson.put(basketItemJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return basketItemsJson;
    }

    /**
     * Formats first, middle and last name with single spaces, then replaces each double space with
     * one so an empty middle name leaves no gap. Example: "First", "", "Last" formats to "First
     * Last" and becomes "First Last".
     */
    private static String getFullNameString(AddressInfo addressInfo) {
        return String.format(Locale.getDefault(), FULL_NAME_STRING, addressInfo.getFirstName(), addressInfo.getMiddleName(), addressInfo.getLastName()).replace("  ", " ");
    }

    @NonNull
    static List<PaymentMethod> getPaymentMethods(String[] supportedPaymentMethodIds, @Nullable List<PaymentMethod> allPaymentMethods) {
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        if (allPaymentMethods != null) {
            for (PaymentMethod paymentMethod : allPaymentMethods) {
                if (paymentMethod != null && isPaymentMethodSupported(supportedPaymentMethodIds, paymentMethod)) {
                    addPaymentMethod(paymentMethod, paymentMethods);
                }
            }
        }
        return paymentMethods;
    }

    /**
     * Picks the PaymentMethodFactory builder by id and appends everything it returns, so one
     * incoming method can become several list entries. Ids without a dedicated branch go to the
     * generic createPaymentMethods.
     */
    private static void addPaymentMethod(PaymentMethod paymentMethod, List<PaymentMethod> paymentMethods) {

        String paymentMethodId = paymentMethod.getId();
        if ("multisafepay".equals(paymentMethodId)) {
            List<MultiSafePayPaymentMethod> list = PaymentMethodFactory.createMultiSafePayPaymentMethods(paymentMethod);
            paymentMethods.addAll(list);
        } else if ("afterpay".equals(paymentMethodId)) {
            List<AfterPayPaymentMethod> list = PaymentMethodFactory.createAfterPayPaymentMethods(paymentMethod);
            paymentMethods.addAll(list);
        } else if (("klarna".equals(paymentMethodId)) || ("vaimo_klarna_invoice".equals(paymentMethodId))) {
            // The flag passed is true for "klarna" and false for "vaimo_klarna_invoice"; this is
            // the only difference between the two ids here.
            List<KlarnaPaymentMethod> list = PaymentMethodFactory.createKlarnaPaymentMethods(paymentMethod, !"vaimo_klarna_invoice".equals(paymentMethodId));
            paymentMethods.addAll(list);
        } else if ("adyen_hpp".equals(paymentMethodId)) {
            List<MagentoAdyenHppPaymentMethod> list = PaymentMethodFactory.createMagentoAdyenHppPaymentMethods(paymentMethod);
            paymentMethods.addAll(list);
        } else if ("adyen_cc".equals(paymentMethodId) || "ccsave".equals(paymentMethodId)
                || "cayan".equals(paymentMethodId)) {
            List<CreditCardPaymentMethod> list = PaymentMethodFactory.createCreditCardPaymentMethods(paymentMethod);
            paymentMethods.addAll(list);
        } else {
            List<PaymentMethod> list = PaymentMethodFactory.createPaymentMethods(paymentMethod);
            paymentMethods.addAll(list);
        }
    }

    /**
     * A null or empty id array means no filter, so every method passes. Otherwise the method's id
     * must equal one entry exactly, case included.
     */
    private static boolean isPaymentMethodSupported(String[] supportedPaymentMethodIds, PaymentMethod paymentMethod) {
        boolean supported = true;
        if (supportedPaymentMethodIds != null && supportedPaymentMethodIds.length != 0) {
            String paymentMethodId = paymentMethod.getId();
            supported = false;
            for (String supportedPaymentMethodId : supportedPaymentMethodIds) {
                if (supportedPaymentMethodId.equals(paymentMethodId)) {
                    supported = true;
                    break;
                }
            }
        }
        return supported;
    }

    /**
     * Always returns a new AddressInfo. It stays empty when either argument is null. Used for both
     * the billing and the shipping address.
     */
    private static AddressInfo generateAddressInfoFromAccountAddressInfo(CustomerInfo customerInfo, @Nullable AccountAddressInfo accountAddressInfo) {
        AddressInfo addressInfo = new AddressInfo();
        if (customerInfo != null && accountAddressInfo != null) {
            addressInfo.setFirstName(customerInfo.getFirstName());
            addressInfo.setLastName(customerInfo.getLastName());
            addressInfo.setEmail(customerInfo.getEmail());
            addressInfo.setPhone(customerInfo.getPhone());
            addressInfo.setMobile(customerInfo.getMobile());
            addressInfo.setBirthday(customerInfo.getBirthdate());
            addressInfo.setGender(customerInfo.getGender());

            // Company name and its Coc and VAT numbers are copied only for company customers; for
            // private customers those fields stay unset.
            boolean isCompany = customerInfo.isCompany();
            if (isCompany) {
                addressInfo.setCompany(customerInfo.getCompanyName());
                addressInfo.setCompanyKvkNumber(customerInfo.getCompanyCocNumber());
                addressInfo.setCompanyVatNumber(customerInfo.getCompanyVatNumber());
                addressInfo.setType("company");
            } else {
                addressInfo.setType("private");
            }
            addressInfo.setAddress1(accountAddressInfo.getAddress1());
            addressInfo.setAddress2(accountAddressInfo.getAddress2());
            addressInfo.setHouseNumber(accountAddressInfo.getNumber());
            addressInfo.setHouseNumberSuffix(accountAddressInfo.getExtension());
            addressInfo.setPostalCode(accountAddressInfo.getZipCode());
            addressInfo.setCity(accountAddressInfo.getCity());
            addressInfo.setCountry(accountAddressInfo.getCountryTitle());
            addressInfo.setCountryId(String.valueOf(accountAddressInfo.getCountryId()));
            addressInfo.setCountryRegion(accountAddressInfo.getCountryRegion());
            addressInfo.setCountryCode(accountAddressInfo.getCountryCode());
        }
        return addressInfo;
    }
}
