/*
 * Carries a checkout validation result as Gson maps it from JSON: a validated flag plus error
 * message strings.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Validation {
    @SerializedName("validated")
    private boolean validated;

    @SerializedName("errors")
    private List<String> errors;

    public List<String> getErrors() {
        return errors;
    }

    public boolean isValidated() {
        return validated;
    }
}
