/*
 * Maps a shop-system string to an enum constant.
 */
package com.brarovo.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public enum ShopSystem {
    Magento("magento"),
    SEO("seoshop"),
    Unknown(null);

    @Nullable
    private String mValue;

    ShopSystem(@Nullable String value) {
        mValue = value;
    }

    @Nullable
    public String getValue() {
        return mValue;
    }

    /**
     * Matching is exact and case-sensitive: "magento" gives Magento and "seoshop" gives SEO, while
     * null, "Magento" or any other text gives Unknown.
     */
    @NonNull
    public static ShopSystem withValue(@Nullable String value) {
        return value == null ? Unknown :
               value.equals(Magento.getValue()) ? Magento :
               value.equals(SEO.getValue()) ? SEO : Unknown;
    }
}
