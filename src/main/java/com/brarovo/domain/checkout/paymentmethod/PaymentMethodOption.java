/*
 * One selectable option of a payment method as Gson parses it; its values can arrive as a JSON
 * object or array, and getValues normalizes both to a string map and caches it.
 */
package com.brarovo.domain.checkout.paymentmethod;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class PaymentMethodOption {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;
    @SerializedName("values")
    private Object valuesObject;
    private LinkedTreeMap<String, String> paymentMethodOptionValues;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Lazily converts valuesObject, which may be a map or a list, into a map of values.
     * A list is keyed by the index of each element.
     */
    public LinkedTreeMap<String, String> getValues() {
        // The first call fixes the result; later changes to valuesObject are not seen.
        if (this.paymentMethodOptionValues != null) {
            return this.paymentMethodOptionValues;
        }
        if (valuesObject instanceof LinkedTreeMap) {
            LinkedTreeMap<String, String> values = (LinkedTreeMap<String, String>) valuesObject;
            this.paymentMethodOptionValues = values;
        }
        else if (valuesObject instanceof List) {
            LinkedTreeMap<String, String> values = new LinkedTreeMap<>();
            for (int i = 0; i < ((List) valuesObject).size(); i++) {
                Object v = ((List) valuesObject).get(i);
                if(v instanceof String) {
                    values.put(String.valueOf(i), (String) v);
                } else {
                    // Non-string elements are stored via toString, so a Gson number 2 becomes
                    // "2.0"; a null element would throw here.
                    String s = v.toString();
                    values.put(String.valueOf(i), s);
                }
            }
            this.paymentMethodOptionValues = values;
        }
        else {
            // Anything else, including null, gives an empty map, which is cached like the other
            // cases.
            this.paymentMethodOptionValues = new LinkedTreeMap<>();
        }
        return this.paymentMethodOptionValues;
    }
}
