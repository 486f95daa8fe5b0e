/*
 * Models one checkout payment method as Gson reads it from JSON, keeping prices as strings and
 * turning them into BigDecimal only when read. A general method that lists several sub-methods
 * ("methods") or services ("services") is split into one instance per choice by the two derived
 * constructors, which copy the shared fields and then override price, icon, description and
 * options from the chosen entry. getOptions turns the loosely typed options value into a cached
 * list of PaymentMethodOption, and setSelectedOption stores the user's choice. getPostParams then
 * builds the JSON body for submission, and the key under which the choice is posted depends on a
 * post_id that only getOptions sets, so getOptions must run first for that key to apply.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethod implements PromptUserSelectionPaymentMethod {

    /**
     * Keys of the JSON post body built by getPostParams and getPostParamsData; the last two are
     * the option id and service id that get special handling in the option-narrowing methods.
     */
    protected static final String POST_PARAM_DATA = "data";
    protected static final String POST_PARAM_DATA_TERMS = "terms";
    protected static final String POST_PARAM_ID = "id";
    protected static final String POST_PARAM_METHOD = "method";
    protected static final String POST_PARAM_PAYMENT = "payment";
    protected static final String POST_PARAM_PAYMENT_METHOD = "payment_method";
    protected static final String PAYMENT_METHOD_OPTION_ID_ISSUER = "issuer";
    protected static final String PAYMENT_METHOD_SERVICE_ID_IDEAL = "ideal";

    @SerializedName("id")
    protected String id;
    /**
     * Not read from JSON; only the Method constructor sets it, to the sub-method's id, and it is
     * posted as "method" only when non-null.
     */
    protected String mPostParamMethodId;
    @SerializedName("price_excl")
    protected String priceExcludingTax;
    @SerializedName("price_incl")
    protected String priceIncludingTax;
    @SerializedName("tax_rate")
    protected String taxRate;
    @SerializedName("title")
    protected String title;
    @SerializedName("icon")
    protected String icon;
    @SerializedName("description")
    protected String description;
    /**
     * Set only by the service constructor; when non-null, getOptions returns options by a direct
     * cast instead of parsing it.
     */
    protected String serviceId;
    @SerializedName("options")
    protected Object options;
    @SerializedName("data")
    protected PaymentMethodData data;
    /**
     * Only selectedOptionValue is posted; the option object itself decides only whether anything
     * is posted.
     */
    protected PaymentMethodOption selectedOption;
    protected String selectedOptionValue;
    /**
     * Cache filled by the last branch of getOptions; the copy constructor shares the same list
     * with the source object.
     */
    protected List<PaymentMethodOption> paymentMethodOptions;
    @SerializedName("services")
    protected List<PaymentMethodService> services;
    @SerializedName("methods")
    protected Map<String, Method> mMethods;
    @SerializedName("note")
    protected String mNote;
    @SerializedName("terms")
    protected PaymentMethodTerms mTerms;
    @SerializedName("use_external_browser")
    protected boolean mUseExternalBrowser;
    /**
     * Set only inside getOptions and not copied by the copy constructor, so each derived instance
     * has to parse its own options before posting.
     */
    protected String mPostId;

    /**
     * Copies references only, so lists, maps and option objects stay shared with the source;
     * serviceId, the selection and mPostId start out null.
     */
    protected PaymentMethod(PaymentMethod paymentMethod) {
        id = paymentMethod.id;
        mPostParamMethodId = paymentMethod.mPostParamMethodId;
        priceExcludingTax = paymentMethod.priceExcludingTax;
        priceIncludingTax = paymentMethod.priceIncludingTax;
        taxRate = paymentMethod.taxRate;
        title = paymentMethod.title;
        icon = paymentMethod.icon;
        description = paymentMethod.description;
        services = paymentMethod.services;
        options = paymentMethod.options;
        data = paymentMethod.data;
        paymentMethodOptions = paymentMethod.paymentMethodOptions;
        mMethods = paymentMethod.mMethods;
        mNote = paymentMethod.mNote;
        mTerms = paymentMethod.mTerms;
        mUseExternalBrowser = paymentMethod.mUseExternalBrowser;
    }

    /**
     * Specializes a general method for one service; with a null service it is a plain copy.
     */
    public PaymentMethod(PaymentMethod paymentMethod, PaymentMethodService paymentMethodService) {
        this(paymentMethod);
        if (paymentMethodService != null) {
            this.serviceId = paymentMethodService.getId();
            this.description = paymentMethodService.getTitle();
            this.icon = paymentMethodService.getIcon();
            // Prices are overridden only when the methods map has an entry under the service id;
            // otherwise the general method's prices stay.
            Method method = mMethods != null ? mMethods.get(this.serviceId) : null;
            if (method != null) {
                this.priceExcludingTax = method.getPriceExcl();
                this.priceIncludingTax = method.getPriceIncl();
            }
            // Narrows options for this service; the service id must be non-null because it is
            // compared with equals.
            updatePaymentMethodOptions(paymentMethodService);
            // A single-element list replaces the shared services list, so this instance describes
            // only the chosen service.
            List<PaymentMethodService> services = new ArrayList<>();
            services.add(paymentMethodService);
            this.services = services;
        }
    }

    /**
     * With a parent, the posted "id" and the title come from the parent while "method" carries the
     * sub-method id; without one, both ids are the sub-method's. The description is always the
     * sub-method's title, and services and mMethods stay null.
     */
    public PaymentMethod(Method method, @Nullable PaymentMethod paymentMethod) {
        this.id = paymentMethod == null ? method.getId() : paymentMethod.getId();
        this.mPostParamMethodId = method.getId();
        this.priceExcludingTax = method.getPriceExcl();
        this.priceIncludingTax = method.getPriceIncl();
        this.taxRate = method.getTaxRate();
        this.title = paymentMethod == null ? method.getTitle() : paymentMethod.getTitle();
        this.icon = method.getIcon();
        this.description = method.getTitle();
        this.options = method.getOptions();
        this.mNote = method.mNote;
        this.mTerms = method.mTerms;
        this.mUseExternalBrowser = method.mUseExternalBrowser;
    }

    public String getId() {
        return id;
    }

    /**
     * A null or empty string gives zero; any other text must be a valid decimal, or the BigDecimal
     * constructor throws NumberFormatException.
     */
    public BigDecimal getPriceExcludingTax() {
        return TextUtils.isEmpty(priceExcludingTax) ? BigDecimal.ZERO : new BigDecimal(priceExcludingTax);
    }

    public BigDecimal getPriceIncludingTax() {
        return TextUtils.isEmpty(priceIncludingTax) ? BigDecimal.ZERO : new BigDecimal(priceIncludingTax);
    }

    public BigDecimal getTaxRate() {
        return TextUtils.isEmpty(taxRate) ? BigDecimal.ZERO : new BigDecimal(taxRate);
    }

    /**
     * Derived from the two prices, not from the tax rate: incl "12.10" minus excl "10.00" gives
     * 2.10, and with both empty it is zero.
     */
    public BigDecimal getTax() {
        return getPriceIncludingTax().subtract(getPriceExcludingTax());
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return mNote;
    }

    public PaymentMethodTerms getTerms() {
        return mTerms;
    }

    public boolean isUseExternalBrowser() {
        return mUseExternalBrowser;
    }

    public List<PaymentMethodService> getServices() {
        return services;
    }

    /**
     * Three paths: a service-specific instance trusts the list left by updatePaymentMethodOptions
     * (possibly null), a cached list is returned as is, and otherwise the raw value is parsed once
     * and cached.
     */
    public List<PaymentMethodOption> getOptions() {
        if (serviceId != null) {
            // This cast relies on updatePaymentMethodOptions having already left options as a
            // typed list or null.
            return (List<PaymentMethodOption>) options;
        } else if (paymentMethodOptions != null) {
            return paymentMethodOptions;
        } else {
            Object rawOptions = options;
            // Gson reads a JSON object into an Object field as a LinkedTreeMap, so this is the
            // object-shaped options case.
            if(rawOptions instanceof LinkedTreeMap) {
                // Flatten the first option's "values" into an id -> title map
                Collection<Object> data = ((LinkedTreeMap) rawOptions).values();
                List<Object> dataList = new ArrayList<>(data);
                Object firstOption = dataList.isEmpty() ? null : dataList.get(0);
                if (firstOption instanceof LinkedTreeMap) {
                    LinkedTreeMap firstOptionMap = (LinkedTreeMap) firstOption;
                    // post_id must be a string or absent; any other JSON type fails this cast.
                    mPostId = (String) firstOptionMap.get("post_id");
                    Object rawValues = firstOptionMap.get("values");
                    if(rawValues instanceof LinkedTreeMap) {
                        Map valuesMap = (Map) rawValues;
                        // Example: values {"a":{"id":"1","title":"X"},"b":{"id":"2"}} becomes
                        // {"1":"X"}, because entries missing a string id or title are dropped.
                        Map idToTitle = new LinkedTreeMap<>();
                        Iterator iterator = valuesMap.values().iterator();
                        while (iterator.hasNext()) {
                            Object value = iterator.next();
                            if (value instanceof LinkedTreeMap) {
                                LinkedTreeMap valueMap = (LinkedTreeMap) value;
                                Object valueId = valueMap.get("id");
                                Object valueTitle = valueMap.get("title");
                                if (valueId instanceof String && valueTitle instanceof String) {
                                    idToTitle.put(valueId, valueTitle);
                                }
                            }
                        }
                        // The first option is replaced by a map holding only the flattened values,
                        // so its other fields such as id and type are lost; any further options
                        // are left untouched.
                        dataList.set(0, Collections.singletonMap("values", idToTitle));
                    }
                }
                // Top-level keys of the options object are discarded; only its values, in order,
                // become the option list.
                rawOptions = dataList;
            }
            // Round-tripping through JSON converts untyped maps into PaymentMethodOption, and each
            // option's "values" lands in valuesObject for getValues to read.
            if (rawOptions instanceof List) {
                Type listType = new TypeToken<List<PaymentMethodOption>>() {}.getType();
                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(rawOptions);
                paymentMethodOptions = gson.fromJson(json, listType);
            } else {
                // Any other shape, including null, yields an empty list, which is cached so later
                // calls take the second branch.
                paymentMethodOptions = new ArrayList<>();
            }
            return paymentMethodOptions;
        }
    }

    public PaymentMethodData getData() {
        return data;
    }

    public Map<String, Method> getMethods() {
        return mMethods;
    }

    public PaymentMethodOption getSelectedOption() {
        return selectedOption;
    }

    @Override
    public void setSelectedOption(PaymentMethodOption selectedOption, String value) {
        this.selectedOption = selectedOption;
        this.selectedOptionValue = value;
    }

    /**
     * Result shape: {"payment_method":{"id":..,"method":..,"data":{..},"payment":{..}}}, where
     * "data" and "payment" hold the same object from getPostParamsData.
     */
    public JSONObject getPostParams() {
        JSONObject postParams = getPostParamsData();
        JSONObject methodParams = new JSONObject();
        try {
            JSONObject paymentMethodParams = new JSONObject();
            paymentMethodParams.put(POST_PARAM_ID, id);
            if (mPostParamMethodId != null) {
                paymentMethodParams.put(POST_PARAM_METHOD, mPostParamMethodId);
            }
            paymentMethodParams.put(POST_PARAM_DATA, postParams);
            paymentMethodParams.put(POST_PARAM_PAYMENT, postParams);
            methodParams.put(POST_PARAM_PAYMENT_METHOD, paymentMethodParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return methodParams;
    }

    protected JSONObject getPostParamsData() {
        JSONObject postParams = new JSONObject();
        try {
            // terms is always posted as 1, whatever mTerms holds.
            postParams.put(POST_PARAM_DATA_TERMS, 1);
            if(selectedOption != null) {
                // The key is "issuer" unless getOptions has found a post_id, e.g. post_id "bank"
                // posts {"terms":1,"bank":value}.
                String key = TextUtils.isEmpty(mPostId) ? PAYMENT_METHOD_OPTION_ID_ISSUER : mPostId;
                postParams.put(key, selectedOptionValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postParams;
    }

    /**
     * Only the "ideal" service keeps options, reduced to a one-element list holding the option
     * whose id is "issuer"; every other service, or no such option, leaves options null. Each
     * option must have a non-null id.
     */
    protected void updatePaymentMethodOptions(PaymentMethodService paymentMethodService) {
        String id = paymentMethodService.getId();
        if (id.equals(PAYMENT_METHOD_SERVICE_ID_IDEAL)) {
            // Gson reads a JSON array as an ArrayList of maps; round-tripping through JSON turns
            // it into typed options before they are searched.
            if (options instanceof ArrayList) {
                Type listType = new TypeToken<List<PaymentMethodOption>>() {
                }.getType();
                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(options);
                options = gson.fromJson(json, listType);
            }
            PaymentMethodOption match = null;
            if (options instanceof List) {
                List<PaymentMethodOption> paymentMethodOptions = (List<PaymentMethodOption>) options;
                for (PaymentMethodOption paymentMethodOption : paymentMethodOptions) {
                    if (paymentMethodOption.getId().equals(PAYMENT_METHOD_OPTION_ID_ISSUER)) {
                        match = paymentMethodOption;
                        break;
                    }
                }
            }
            if (match != null) {
                List<PaymentMethodOption> list = new ArrayList<>();
                list.add(match);
                options = list;
            } else {
                options = null;
            }
        } else {
            options = null;
        }
    }

    /**
     * Same narrowing rule, but the candidates come from the service's pos_options and only a raw
     * ArrayList is searched; the result replaces this method's options.
     */
    protected void updatePaymentMethodOptionsWithServiceOptions(PaymentMethodService paymentMethodService) {
        String id = paymentMethodService.getId();
        if (id.equals(PAYMENT_METHOD_SERVICE_ID_IDEAL)) {
            PaymentMethodOption match = null;
            Object options = paymentMethodService.getOptions();
            if (options instanceof ArrayList) {
                Type listType = new TypeToken<List<PaymentMethodOption>>() {}.getType();
                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(options);
                options = gson.fromJson(json, listType);
                List<PaymentMethodOption> paymentMethodOptions = (List<PaymentMethodOption>) options;
                for (PaymentMethodOption paymentMethodOption : paymentMethodOptions) {
                    if (paymentMethodOption.getId().equals(PAYMENT_METHOD_OPTION_ID_ISSUER)) {
                        match = paymentMethodOption;
                        break;
                    }
                }
            }
            if (match != null) {
                List<PaymentMethodOption> list = new ArrayList<>();
                list.add(match);
                this.options = list;
            } else {
                this.options = null;
            }
        } else {
            this.options = null;
        }
    }

    /**
     * One entry of the "methods" map; it carries its own prices, options, note and terms, which
     * the Method constructor copies over.
     */
    public static class Method {

        @SerializedName("id")
        private String mId;
        @SerializedName("icon")
        private String mIcon;
        @SerializedName("title")
        private String mTitle;
        @SerializedName("alias")
        private String mAlias;
        @SerializedName("price_excl")
        private String mPriceExcl;
        @SerializedName("price_incl")
        private String mPriceIncl;
        @SerializedName("tax_rate")
        private String mTaxRate;
        @SerializedName("options")
        private Object mOptions;
        @SerializedName("note")
        private String mNote;
        @SerializedName("terms")
        private PaymentMethodTerms mTerms;
        @SerializedName("use_external_browser")
        private boolean mUseExternalBrowser;

        public String getId() {
            return mId;
        }

        public String getIcon() {
            return mIcon;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getAlias() {
            return mAlias;
        }

        public String getPriceExcl() {
            return mPriceExcl;
        }

        public String getPriceIncl() {
            return mPriceIncl;
        }

        public String getTaxRate() {
            return mTaxRate;
        }

        public Object getOptions() {
            return mOptions;
        }

        public String getNote() {
            return mNote;
        }

        public PaymentMethodTerms getTerms() {
            return mTerms;
        }

        public boolean isUseExternalBrowser() {
            return mUseExternalBrowser;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Method method = (Method) o;

            // Equality uses the id alone, so two entries with equal ids are equal whatever their
            // other fields hold, and two null ids count as equal.
            return mId != null ? mId.equals(method.mId) : method.mId == null;

        }

        @Override
        public int hashCode() {
            return mId != null ? mId.hashCode() : 0;
        }
    }
}
