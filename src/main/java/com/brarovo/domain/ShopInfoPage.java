/*
 * Holds one informational page as a title and a URL, bound by Gson and compared by value.
 */
package com.brarovo.domain;

import com.google.gson.annotations.SerializedName;

public class ShopInfoPage {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("url")
    private String mUrl;

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Equal only when title and URL each match or are both null; hashCode mixes the same two
     * fields with the factor 31, so equal pages hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShopInfoPage that = (ShopInfoPage) o;

        return (mTitle != null ? mTitle.equals(that.mTitle) : that.mTitle == null) &&
                (mUrl != null ? mUrl.equals(that.mUrl) : that.mUrl == null);
    }

    @Override
    public int hashCode() {
        int result = mTitle != null ? mTitle.hashCode() : 0;
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        return result;
    }
}
