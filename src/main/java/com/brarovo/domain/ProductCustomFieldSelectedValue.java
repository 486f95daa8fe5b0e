/*
 * Holds what a user chose for one custom field: picked values, free text or a time in
 * milliseconds, depending on the field's Type. The Type is not stored here, so getObjectForJson
 * and getDescriptionTextForType take it from the caller and read only the state that matches it.
 * The list field is final and only changed in place, with setProductCustomFieldValues keeping it
 * sorted through ProductCustomFieldValue.compareTo. The Parcel constructor reads the list, the
 * text and then the time, in the order writeToParcel writes them.
 */
package com.brarovo.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model used by the application to represent custom field selection made by the user
 */
public class ProductCustomFieldSelectedValue implements Parcelable {

    /**
     * Final and non-null; the getter hands out this same list, so edits made through it change
     * this object.
     */
    @SerializedName("custom_field_values")
    @NonNull
    private final List<ProductCustomFieldValue> productCustomFieldValues;

    @SerializedName("text")
    private String text;

    /**
     * Zero means no time chosen: isValueSelected and getDescriptionTextForType only count positive
     * values.
     */
    @SerializedName("time_in_millis")
    private long timeInMillis;

    public ProductCustomFieldSelectedValue() {
        this.productCustomFieldValues = new ArrayList<>();
    }

    public ProductCustomFieldSelectedValue(Parcel in) {
        productCustomFieldValues = new ArrayList<>();

        // readList fills the list created just above rather than returning a new one.
        in.readList(productCustomFieldValues, ProductCustomFieldValue.class.getClassLoader());
        text = in.readString();
        timeInMillis = in.readLong();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeList(productCustomFieldValues);
        out.writeString(text);
        out.writeLong(timeInMillis);
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    @NonNull
    public List<ProductCustomFieldValue> getProductCustomFieldValues() {
        return productCustomFieldValues;
    }

    public void setProductCustomFieldValues(List<ProductCustomFieldValue> productCustomFieldValues) {
        // The copy is taken first because the argument may be this very list, such as the getter's
        // result, and clearing would empty it before addAll. A null argument throws
        // NullPointerException here.
        List<ProductCustomFieldValue> copy = new ArrayList<>(productCustomFieldValues);
        this.productCustomFieldValues.clear();
        this.productCustomFieldValues.addAll(copy);
        // Sorts by percentage ascending with options lacking a percentage last; Collections.sort
        // is stable, so ties keep their given order.
        Collections.sort(this.productCustomFieldValues);
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Chosen values, non-empty text or a set (positive) timeInMillis count as a selection.
     */
    public boolean isValueSelected() {
        return !getProductCustomFieldValues().isEmpty() || !TextUtils.isEmpty(getText()) || timeInMillis > 0;
    }


    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductCustomFieldSelectedValue that = (ProductCustomFieldSelectedValue) o;

        if (timeInMillis != that.timeInMillis) return false;
        if (!productCustomFieldValues.equals(that.productCustomFieldValues)) return false;
        // Null and empty text count as equal; the branch runs only when at least one side has
        // non-empty text and then requires equal strings, so null against "a" gives false.
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(that.text)) {
            if (text != null) {
                if (!text.equals(that.text)) return false;
            } else {
                if (!that.text.equals(text)) return false;
            }
        }

        return true;
    }

    @Override public int hashCode() {
        int result = productCustomFieldValues.hashCode();
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        // Empty and null text both hash to 0, matching equals.
        result = 31 * result + (TextUtils.isEmpty(text) ? 0 : text.hashCode());
        return result;
    }

    public Object getObjectForJson(@NonNull ProductCustomField customField) {
        Object result = null;

        JSONArray jsArray;
        ProductCustomField.Type customFieldType = customField.getType();
        // The result's shape depends on the type: a JSONArray, a String, a JSONObject, or null.
        switch (customFieldType) {
            case CHECKBOX:
            case MULTI_SELECT:
                // Every chosen id is sent in the list's sorted order; no selection gives an empty
                // array rather than null.
                jsArray = new JSONArray();
                if (productCustomFieldValues.size() > 0) {
                    for (ProductCustomFieldValue customFieldValue : productCustomFieldValues) {
                        jsArray.put(customFieldValue.getId());
                    }
                }
                result = jsArray;
                break;

            case RADIO:
            case SINGLE_SELECT:
                // Single-choice types send only the first entry; no selection gives an empty
                // string.
                if (productCustomFieldValues.size() > 0) {
                    ProductCustomFieldValue selectedValue = productCustomFieldValues.get(0);
                    result = selectedValue.getId();
                } else {
                    result = "";
                }
                break;

            case TEXT:
            case TEXT_AREA:
                String value = getText();
                // May be null when no text was entered.
                result = value;
                break;

            case DATE:
            case DATE_TIME:
            case TIME:
                JSONObject calObject = new JSONObject();
                try {
                    // Fields are read in the device's default time zone, so a time of 0 gives the
                    // epoch as seen in that zone.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeInMillis);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added: March gives 2 + 1 = 3.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // DATE writes year, month and day, TIME writes hour and minute, and DATE_TIME
                    // writes all five keys.
                    if (ProductCustomField.Type.DATE == customFieldType
                            || ProductCustomField.Type.DATE_TIME == customFieldType) {
                        calObject.put("year", year);
                        calObject.put("month", month);
                        calObject.put("day", day);
                    }
                    if (ProductCustomField.Type.TIME == customFieldType
                            || ProductCustomField.Type.DATE_TIME == customFieldType) {
                        calObject.put("hour", hour);
                        calObject.put("minute", minute);
                    }
                } catch (JSONException e) {
                    // A put failure is only logged, and the partly filled object is still
                    // returned.
                    e.printStackTrace();
                }

                result = calObject;
                break;

            default:
                // NONE reaches this branch, so a field of unrecognised type gives null.
                result = null;
                break;
        }
        return result;
    }

    public static final Creator<ProductCustomFieldSelectedValue> CREATOR =
            new Creator<ProductCustomFieldSelectedValue>() {
        @Override public ProductCustomFieldSelectedValue createFromParcel(Parcel in) {
            return new ProductCustomFieldSelectedValue(in);
        }

        @Override public ProductCustomFieldSelectedValue[] newArray(int size) {
            return new ProductCustomFieldSelectedValue[size];
        }
    };

    public @Nullable
    String getDescriptionTextForType(Context context, ProductCustomField.Type customFieldType) {
        String result = null;
        switch (customFieldType) {
            case CHECKBOX:
            case MULTI_SELECT:
            case RADIO:
            case SINGLE_SELECT:
                List<ProductCustomFieldValue> values = getProductCustomFieldValues();
                if (!values.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (ProductCustomFieldValue value : values) {
                        // Each title is followed by a newline and the last one is removed below,
                        // so titles "Red" and "Large" give "Red\nLarge".
                        builder.append(value.getTitle()).append('\n');
                    }
                    builder = builder.length() > 0 ? builder.deleteCharAt(builder.length() - 1) : builder;
                    result = builder.toString();
                }
                break;
            case TEXT:
            case TEXT_AREA:
                String text = getText();
                if (!TextUtils.isEmpty(text)) {
                    result = text;
                }
                break;
            case DATE:
            case DATE_TIME:
            case TIME:
                long timeInMillis = getTimeInMillis();
                // A time of 0 or less is treated as unset and leaves the result null.
                if (timeInMillis > 0) {
                    result = formatDateTimeForType(context, timeInMillis, customFieldType);
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Maps the type to DateUtils flags so a date shows only the date part, a time only the clock
     * part and a date-time both; getDescriptionTextForType calls it only with those three types.
     */
    private String formatDateTimeForType(Context context, long timeInMillis, ProductCustomField.Type type) {
        int flag;
        switch (type) {
            case DATE:
                flag = DateUtils.FORMAT_SHOW_DATE;
                break;
            case DATE_TIME:
                flag = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
                break;
            case TIME:
                flag = DateUtils.FORMAT_SHOW_TIME;
                break;
            default:
                flag = 0;
                break;
        }

        String result = DateUtils.formatDateTime(context, timeInMillis, flag);
        return result;
    }

}
