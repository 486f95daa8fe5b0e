/*
 * Models an AfterPay-style payment that sends birthday, gender, phone and terms acceptance. The
 * service constructor turns the raw options into typed PaymentMethodOption objects and derives
 * min/max bounds for birth day, month and year from the birthdate options. It then converts those
 * bounds into millisecond dates. Callers set input values, check them with isValidDataSelected,
 * then call getPostParams, which wraps getPostParamsData in a payment_method object. Subclasses
 * override getValues, so the posting and validation code here read the subclass's values.
 */
package com.brarovo.domain.checkout.paymentmethod;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.brarovo.domain.checkout.AfterPayInputValues;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterPayPaymentMethod extends PaymentMethod {

    public AfterPayPaymentMethod(@NonNull PaymentMethod paymentMethod, @NonNull PaymentMethodService service) {
        super(paymentMethod);
        this.serviceId = service.getId();

        // Make sure options are not converted from json to LinkedTreeMap,
        // so we can actually request the options
        if (options instanceof ArrayList) {
            // Gson leaves untyped JSON lists as lists of LinkedTreeMap; serializing and parsing
            // again with a typed TypeToken yields real PaymentMethodOption instances, which the
            // cast below depends on.
            Type type = new TypeToken<List<PaymentMethodOption>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            String optionsJson = gson.toJson(options);
            options = gson.fromJson(optionsJson, type);
        }

        if (options != null) {
            // Only options whose id is one of the three birthdate keys set bounds; others are
            // ignored, and a bound with no matching option stays 0.
            List<PaymentMethodOption> allOptions = (List<PaymentMethodOption>) options;
            for (PaymentMethodOption option : allOptions) {
                if (POST_PARAM_DATA_BIRTHDAY_DAY.equals(option.getId())) {
                    List<Integer> list = convertMapToIntList(option);
                    // For values "1" to "31" this gives max 31 and min 1; an option with no values
                    // makes Collections.max throw NoSuchElementException.
                    maxBirthdayDay = Collections.max(list);
                    minBirthdayDay = Collections.min(list);
                } else if (POST_PARAM_DATA_BIRTHDAY_MONTH.equals(option.getId())) {
                    List<Integer> list = convertMapToIntList(option);
                    maxBirthdayMonth = Collections.max(list);
                    minBirthdayMonth = Collections.min(list);
                } else if (POST_PARAM_DATA_BIRTHDAY_YEAR.equals(option.getId())) {
                    List<Integer> list = convertMapToIntList(option);
                    maxBirthdayYear = Collections.max(list);
                    minBirthdayYear = Collections.min(list);
                }
            }
        }

        // Computed once here, so later changes to the bound fields are not reflected in
        // getMaxBirthdayDate or getMinBirthdayDate.
        maxBirtdayDate = getTimeInMillis(maxBirthdayYear, maxBirthdayMonth, maxBirthdayDay);
        minBirtdayDate = getTimeInMillis(minBirthdayYear, minBirthdayMonth, minBirthdayDay);

        this.description = service.getTitle();
    }

    public AfterPayPaymentMethod(@NonNull Method method, @NonNull PaymentMethod paymentMethod) {
        // This constructor sets no bounds, so all six int bounds and both date bounds stay 0, and
        // serviceId and description are not set here.
        super(new PaymentMethod(method, paymentMethod));
    }

    private long getTimeInMillis(int dateYear, int dateMonthOfYear, int dateDayOfMonth) {
        // Calendar starts at the current instant and only year, month and day are replaced, so the
        // result keeps the current time of day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, dateYear);
        // Calendar months count from 0, so input month 12 becomes 11, which is December.
        cal.set(Calendar.MONTH, dateMonthOfYear - 1);
        cal.set(Calendar.DAY_OF_MONTH, dateDayOfMonth);
        return cal.getTimeInMillis();
    }

    private List<Integer> convertMapToIntList(PaymentMethodOption option) {
        LinkedTreeMap<String, String> oVals = option.getValues();
        List<String> v = new ArrayList<>(oVals.values());
        List<Integer> intList = new ArrayList<>();
        for (String s : v) {
            // Values are parsed as floats and truncated, so "1990.0" becomes 1990; a non-numeric
            // string throws NumberFormatException.
            intList.add(Float.valueOf(s).intValue());
        }
        return intList;
    }

    @Override
    @Nullable
    public List<PaymentMethodOption> getOptions() {
        return (List<PaymentMethodOption>) options;
    }

    @NonNull
    @Override
    public JSONObject getPostParams() {
        // The result has the shape {payment_method: {id, method, data}}; a JSONException is only
        // printed, so params may come back empty or partial.
        JSONObject data = getPostParamsData();
        JSONObject params = new JSONObject();
        try {
            JSONObject method = new JSONObject();
            method.put("id", id);
            method.put("method", mPostParamMethodId);
            method.put("data", data);
            params.put("payment_method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    protected static final String POST_PARAM_DATA_BIRTHDAY_DAY = "birthdate_d";
    protected static final String POST_PARAM_DATA_BIRTHDAY_MONTH = "birthdate_m";
    protected static final String POST_PARAM_DATA_BIRTHDAY_YEAR = "birthdate_y";
    protected static final String POST_PARAM_DATA_GENDER = "gender";
    protected static final String POST_PARAM_DATA_PHONE = "phone";


    protected int maxBirthdayDay;
    protected int minBirthdayDay;

    protected int maxBirthdayMonth;
    protected int minBirthdayMonth;

    protected int maxBirthdayYear;
    protected int minBirthdayYear;

    protected long maxBirtdayDate;
    protected long minBirtdayDate;

    @Nullable
    @Override
    protected JSONObject getPostParamsData() {
        JSONObject data = super.getPostParamsData();

        try {
            AfterPayInputValues values = getValues();
            if (values != null) {
                boolean terms = values.isAccept();
                int birthdayDay = values.getBirthdayDay();
                int birthdayMonth = values.getBirthdayMonth();
                int birthdayYear = values.getBirthdayYear();
                AfterPayInputValues.Gender gender = values.getGender();
                String phone = values.getPhone();
                data.put(POST_PARAM_DATA_BIRTHDAY_DAY, birthdayDay);
                data.put(POST_PARAM_DATA_BIRTHDAY_MONTH, birthdayMonth);
                data.put(POST_PARAM_DATA_BIRTHDAY_YEAR, birthdayYear);
                // A null gender or phone is sent as an empty string; birthday parts are sent as
                // numbers and terms as 1 or 0.
                data.put(POST_PARAM_DATA_GENDER, gender == null ? "" : gender.getValue());
                if (phone == null) {
                    phone = "";
                }
                data.put(POST_PARAM_DATA_PHONE, phone);
                data.put("terms", terms ? 1 : 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public boolean isValidDataSelected()
    {
        AfterPayInputValues values = getValues();
        // Gender is required; each birthday part is then compared only with its own bounds, and
        // the millisecond date bounds are not used here.
        if((values==null)||(values.getGender()==null))
        {
            return false;
        }

        int day = values.getBirthdayDay();
        // With bounds 1..31, day 0 or 32 fails; if no day option was present, both bounds are 0
        // and only day 0 passes.
        if( (day>maxBirthdayDay) || (day<minBirthdayDay ))
        {
            return false;
        }

        int month = values.getBirthdayMonth();
        if( (month>maxBirthdayMonth) || (month<minBirthdayMonth ))
        {
            return false;
        }

        int year = values.getBirthdayYear();
        if( (year>maxBirthdayYear) || (year<minBirthdayYear ))
        {
            return false;
        }

        return true;
    }

    public long getMaxBirthdayDate() {
        return maxBirtdayDate;
    }

    public long getMinBirthdayDate() {
        return minBirtdayDate;
    }

    private AfterPayInputValues values;

    @Nullable
    public AfterPayInputValues getValues() {
        return values;
    }

    public void setValues(@Nullable AfterPayInputValues values) {
        this.values = values;
    }
}
