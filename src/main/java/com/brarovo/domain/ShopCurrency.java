/*
 * Holds one currency of the shop, bound by Gson to the code, symbol and title keys; its identity
 * rests on the code alone.
 */
package com.brarovo.domain;

import com.google.gson.annotations.SerializedName;

public class ShopCurrency {
    @SerializedName("code")
    private String mCode;

    @SerializedName("symbol")
    private String mSymbol;

    @SerializedName("title")
    private String mTitle;

    public String getCode() {
        return mCode;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Two currencies with the same code, e.g. both "EUR", are equal even if their symbol or title
     * differ; hashCode also uses only the code, so it matches equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShopCurrency that = (ShopCurrency) o;

        return mCode != null ? mCode.equals(that.mCode) : that.mCode == null;
    }

    @Override
    public int hashCode() {
        return mCode != null ? mCode.hashCode() : 0;
    }
}
