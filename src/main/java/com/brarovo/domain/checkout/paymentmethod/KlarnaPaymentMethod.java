/*
 * Extends the AfterPay method with a phone number field and a zip code that may be required.
 * Posting adds phonenumber and zipcode entries to the AfterPay data. Validation replaces the
 * AfterPay check with one where a bound of 0 means no limit. Because getValues is overridden, the
 * inherited AfterPay code reads this class's KlarnaInputValues.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.checkout.KlarnaInputValues;

import org.json.JSONException;
import org.json.JSONObject;

public class KlarnaPaymentMethod extends AfterPayPaymentMethod {

    public KlarnaPaymentMethod(@NonNull PaymentMethod.Method method, @NonNull PaymentMethod paymentMethod, boolean zipCodeRequired) {
        // The Method-based AfterPay constructor sets no birthday bounds, so they stay 0 and the
        // birthday checks below are all skipped.
        super(method, paymentMethod);

        mZipCodeRequired = zipCodeRequired;
    }

    public KlarnaPaymentMethod(PaymentMethod paymentMethod, PaymentMethodService service) {
        super(paymentMethod, service);

        mZipCodeRequired = true;
    }

    protected static final String POST_PARAM_DATA_PHONE_NUMBER = "phonenumber";
    protected static final String POST_PARAM_DATA_ZIP_CODE = "zipcode";


    @Override
    protected JSONObject getPostParamsData() {
        JSONObject data = super.getPostParamsData();

        try {
            KlarnaInputValues values = getValues();
            if (values != null) {
                String phone = values.getPhone();
                String zipCode = values.getZipCode();
                if (phone == null) {
                    phone = "";
                }
                // The phone is sent twice, under phone by the AfterPay data and under phonenumber
                // here; a null phone or zip code becomes an empty string.
                data.put(POST_PARAM_DATA_PHONE_NUMBER, phone);
                if(zipCode == null)
                {
                    zipCode = "";
                }
                data.put(POST_PARAM_DATA_ZIP_CODE, zipCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;

    }

    public boolean isValidDataSelected()
    {
        KlarnaInputValues values = getValues();
        if((values==null)||(values.getGender()==null))
        {
            return false;
        }

        int day = values.getBirthdayDay();
        // Each bound applies only when positive, so with both day bounds 0, day 45 passes, while
        // with bounds 1..31 it fails. && binds tighter than ||, so this reads as two guarded
        // comparisons.
        if( (maxBirthdayDay>0) && (day>maxBirthdayDay) || ( (minBirthdayDay>0) && (day<minBirthdayDay )) )
        {
            return false;
        }

        int month = values.getBirthdayMonth();
        if( ( (maxBirthdayMonth>0) && (month>maxBirthdayMonth)) || ( (minBirthdayMonth>0) && (month<minBirthdayMonth )))
        {
            return false;
        }

        int year = values.getBirthdayYear();
        if( ((maxBirthdayYear>0) && (year>maxBirthdayYear)) || ((minBirthdayYear>0) && (year<minBirthdayYear )) )
        {
            return false;
        }

        // Phone and, when required, zip code must be non-null; empty strings pass.
        if(values.getPhone()==null)
        {
            return false;
        }

        if(mZipCodeRequired && (values.getZipCode()==null))
        {
            return false;
        }
        return true;
    }

    private KlarnaInputValues mValues;

    @Nullable
    @Override
    public KlarnaInputValues getValues() {
        return mValues;
    }

    public void setValues(@Nullable KlarnaInputValues values) {
        this.mValues = values;
    }

    private final boolean mZipCodeRequired;

    public boolean isZipCodeRequired() {
        return mZipCodeRequired;
    }
}
