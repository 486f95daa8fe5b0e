/*
 * Models a credit card payment. The constructor reads the options map for the accepted card types
 * and for the flag that turns on the CVC field, converting the card types into typed
 * CreditCardOption objects. Callers set CreditCardInputValues, validate them against those card
 * options, and call getPostParams. getPostParams places a freshly built card data object under
 * both data and payment inside payment_method.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.brarovo.domain.checkout.CreditCardInputValues;
import com.brarovo.domain.checkout.paymentmethod.option.CreditCardOption;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardPaymentMethod extends PaymentMethod {

    @Nullable
    private CreditCardInputValues mValues;
    @NonNull
    private List<CreditCardOption> mCreditCardOptions = new ArrayList<>();

    public CreditCardPaymentMethod(@NonNull Method method, @NonNull PaymentMethod paymentMethod) {
        super(new PaymentMethod(method, paymentMethod));

        // Only a map-shaped options value is read; any other shape leaves the card list empty and
        // the CVC flag false.
        if (options instanceof LinkedTreeMap) {
            if (((LinkedTreeMap) options).containsKey(OPTIONS_CREDIT_CARDS)) {
                Object listObject = ((LinkedTreeMap) options).get(OPTIONS_CREDIT_CARDS);
                if (listObject instanceof List<?>) {
                    // Also add conversion for options
                    Type type = new TypeToken<List<CreditCardOption>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    String optionsJson = gson.toJson(listObject);
                    List<CreditCardOption> list = gson.fromJson(optionsJson, type);
                    mCreditCardOptions.addAll(list);
                }
            }
        }

        if (options instanceof LinkedTreeMap) {
            if (((LinkedTreeMap) options).containsKey(OPTIONS_ENABLE_CVC)) {
                // The value is cast to Boolean and unboxed, so it must be a JSON boolean; any
                // other type throws ClassCastException.
                mEnableCVCCheck = (Boolean) ((LinkedTreeMap) options).get(OPTIONS_ENABLE_CVC);
            }
        }
    }

    private static final String OPTIONS_CREDIT_CARDS = "creditcards";
    private static final String OPTIONS_ENABLE_CVC = "enable_ccv_field";
    private static final String POST_PARAM_DATA_CC_CVC = "cc_cid";
    private static final String POST_PARAM_DATA_CC_EXP_MONTH = "cc_exp_month";
    private static final String POST_PARAM_DATA_CC_EXP_YEAR = "cc_exp_year";
    private static final String POST_PARAM_DATA_CC_NUMBER = "cc_number";
    private static final String POST_PARAM_DATA_CC_OWNER = "cc_owner";
    private static final String POST_PARAM_DATA_CC_TYPE = "cc_type";

    private boolean mEnableCVCCheck;

    @NonNull
    public List<CreditCardOption> getCreditCardOptions() {
        return mCreditCardOptions;
    }

    public boolean isEnableCVCCheck() {
        return mEnableCVCCheck;
    }

    @Override
    public JSONObject getPostParams() {
        JSONObject result = new JSONObject();
        try {
            JSONObject method = new JSONObject();
            method.put("id", id);
            method.put("method", id);
            JSONObject data = getPostParamsData();
            method.put("data", data);
            // The same card data object is put under both keys, so the output JSON repeats it.
            method.put("payment", data);
            result.put("payment_method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    @Override
    protected JSONObject getPostParamsData() {
        // Built from scratch rather than from super.getPostParamsData, so no base entries are
        // included; with no values set the object is empty.
        JSONObject result = new JSONObject();
        try {
            CreditCardInputValues values = getValues();
            if (values != null) {
                result.put(POST_PARAM_DATA_CC_CVC, values.getCVC());
                result.put(POST_PARAM_DATA_CC_EXP_MONTH, values.getExpirationMonth());
                result.put(POST_PARAM_DATA_CC_EXP_YEAR, values.getExpirationYear());
                result.put(POST_PARAM_DATA_CC_NUMBER, values.getNumber());
                result.put(POST_PARAM_DATA_CC_OWNER, values.getName());

                CreditCardOption option = values.findMatchingCreditCardOptionForNumber(mCreditCardOptions);
                // The card type is the id of the option returned by
                // findMatchingCreditCardOptionForNumber; org.json drops a key whose value is null,
                // so with no match cc_type is absent.
                result.put(POST_PARAM_DATA_CC_TYPE, option == null ? null : option.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isValidDataSelected(boolean includingCVC) {
        CreditCardInputValues paymentMethodValues = mValues;
        // No values set means invalid; otherwise validity is delegated to the values, passing the
        // card options and the includingCVC flag.
        return paymentMethodValues != null && paymentMethodValues.isDataValid(mCreditCardOptions, includingCVC);
    }

    @Nullable
    public CreditCardInputValues getValues() {
        return mValues;
    }

    public void setValues(@Nullable CreditCardInputValues values) {
        this.mValues = values;
    }
}
