/*
 * Holds one shipping option as Gson maps it from JSON, with prices and tax rate kept as strings
 * and parsed into BigDecimal again on every getter call.
 */
package com.brarovo.domain.checkout;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brarovo.utils.GsonUtil;

import java.math.BigDecimal;

public class ShippingMethod {
    @SerializedName("id")
    private String id;

    @SerializedName("price_excl")
    private String priceExcludingTax;

    @SerializedName("price_incl")
    private String priceIncludingTax;

    @SerializedName("tax_rate")
    private String taxRate;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    @JsonAdapter(value = GsonUtil.SkipBooleanStringTypeAdapter.class)
    private String mDescription;

    public String getId() {
        return id;
    }

    public BigDecimal getPriceExcludingTax() {
        // Only null maps to zero; any other string, including an empty one, is handed to the
        // BigDecimal constructor.
        return priceExcludingTax != null ? new BigDecimal(priceExcludingTax) : BigDecimal.ZERO;
    }

    public BigDecimal getPriceIncludingTax() {
        return priceIncludingTax != null ? new BigDecimal(priceIncludingTax) : BigDecimal.ZERO;
    }

    public BigDecimal getTaxRate() {
        return taxRate != null ? new BigDecimal(taxRate) : BigDecimal.ZERO;
    }

    /**
     * Tax is derived from the two parsed prices, so incl 12.10 minus excl 10.00 gives 2.10, and a
     * missing price counts as zero.
     */
    public BigDecimal getTax() {
        return getPriceIncludingTax().subtract(getPriceExcludingTax());
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return mDescription;
    }
}
