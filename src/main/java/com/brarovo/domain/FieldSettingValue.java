/*
 * Gson reads the lower-case strings disabled, required and optional into these constants; any
 * other string yields null.
 */
package com.brarovo.domain;

import com.google.gson.annotations.SerializedName;

public enum FieldSettingValue {
    @SerializedName("disabled")
    DISABLED,

    @SerializedName("required")
    REQUIRED,

    @SerializedName("optional")
    OPTIONAL
}
