/*
 * One product line of a checkout as parsed by Gson. Ids and title are plain strings, while prices,
 * tax rate and quantity are stored as text and returned as numbers. Each conversion runs again on
 * every call, with no caching.
 */
package com.brarovo.domain.checkout;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CheckoutProduct  {

    @SerializedName("id")
    private String id;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("variant_id")
    private String variantId;

    @SerializedName("base_price_incl")
    private String priceIncl;

    @SerializedName("base_price_excl")
    private String priceExcl;

    @SerializedName("tax_rate")
    private String taxRate;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getVariantId() {
        return variantId;
    }

    /**
     * Null text gives ZERO. Otherwise the stored text is parsed, e.g. "12.50" gives 12.50 with
     * scale 2, and non-numeric text throws NumberFormatException.
     */
    public BigDecimal getPriceIncl() {
        return priceIncl != null ? new BigDecimal(priceIncl) : BigDecimal.ZERO;
    }

    public BigDecimal getPriceExcl() {
        return priceExcl != null ? new BigDecimal(priceExcl) : BigDecimal.ZERO;
    }

    /**
     * Null or empty text gives 0 and "3" gives 3, while "2.5" throws NumberFormatException.
     */
    public int getQuantity() {
        return TextUtils.isEmpty(quantity) ? 0 : Integer.valueOf(quantity);
    }

    public BigDecimal getTaxRate() {
        return taxRate != null ? new BigDecimal(taxRate) : BigDecimal.ZERO;
    }

    public String getTitle() {
        return title;
    }
}
