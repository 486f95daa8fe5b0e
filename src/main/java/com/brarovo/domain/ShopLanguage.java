/*
 * Holds one shop language as parsed by Gson, keeping the locale as raw text and building a
 * java.util.Locale from it on each getLocale call. Equality covers only the language code and the
 * locale text, so shop id and title are ignored.
 */
package com.brarovo.domain;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.StringTokenizer;

public class ShopLanguage {
    @SerializedName("shop_id")
    private String mShopId;
    @SerializedName("language")
    private String mCode;
    @SerializedName("locale")
    private String mLocale;
    @SerializedName("title")
    private String mTitle;

    public String getShopId() {
        return mShopId;
    }

    public String getCode() {
        return mCode;
    }

    /**
     * Parses the text again on every call and may return null.
     */
    public Locale getLocale() {
        return localeFromString(mLocale);
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShopLanguage language = (ShopLanguage) o;

        return (mCode != null ? mCode.equals(language.mCode) : language.mCode == null) &&
                (mLocale != null ? mLocale.equals(language.mLocale) : language.mLocale == null);
    }

    @Override
    public int hashCode() {
        int result = mCode != null ? mCode.hashCode() : 0;
        result = 31 * result + (mLocale != null ? mLocale.hashCode() : 0);
        return result;
    }

    /**
     * Splits on underscores and needs both a language and a region: "nl_NL" gives Locale nl_NL,
     * "nl" gives null, and a third part, as in "en_US_POSIX", is dropped. StringTokenizer skips
     * empty tokens, so "_NL" yields only "NL" as the language and returns null.
     */
    @Nullable
    private Locale localeFromString(@Nullable String locale) {
        Locale result = null;
        if (locale != null) {
            StringTokenizer tokenizer = new StringTokenizer(locale, "_");
            String languageCode = null;
            if (tokenizer.hasMoreTokens()) {
                languageCode = tokenizer.nextElement().toString();
            }
            String region = null;
            if (tokenizer.hasMoreTokens()) {
                region = tokenizer.nextElement().toString();
            }
            if (!TextUtils.isEmpty(languageCode) && !TextUtils.isEmpty(region)) {
                result = new Locale(languageCode, region);
            }
        }
        return result;
    }
}
