/*
 * Holds the user's chosen shop language and currency, either of which may be null when none is
 * chosen. StorageHelper saves it as Gson JSON, so the names selected_shop_language and
 * selected_shop_currency must stay fixed for earlier saved settings to load back.
 */
package com.brarovo.domain;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AppSettings {

    @SerializedName("selected_shop_language")
    @Nullable
    private ShopLanguage mSelectedShopLanguage;

    @SerializedName("selected_shop_currency")
    @Nullable
    private ShopCurrency mSelectedShopCurrency;

    @Nullable
    public ShopCurrency getSelectedShopCurrency() {
        return mSelectedShopCurrency;
    }

    public void setSelectedShopCurrency(@Nullable ShopCurrency selectedShopCurrency) {
        mSelectedShopCurrency = selectedShopCurrency;
    }

    @Nullable
    public ShopLanguage getSelectedShopLanguage() {
        return mSelectedShopLanguage;
    }

    public void setSelectedShopLanguage(@Nullable ShopLanguage selectedShopLanguage) {
        mSelectedShopLanguage = selectedShopLanguage;
    }
}
