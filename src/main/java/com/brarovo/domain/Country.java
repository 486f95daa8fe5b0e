/*
 * Describes a country read from JSON: its id, two code fields, a title and a separate localized
 * title. The only constructor reads a Parcel and there are no setters, so instances come from Gson
 * or from a parcel and keep the values those gave them.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {

    @SerializedName("id")
    private final String countryId;

    @SerializedName("code")
    private final String code;

    @SerializedName("code3")
    private final String code3;

    @SerializedName("title")
    private final String title;

    private final String localizedTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryId);
        dest.writeString(this.code);
        dest.writeString(this.code3);
        dest.writeString(this.title);
        dest.writeString(this.localizedTitle);
    }

    private Country(Parcel in) {
        this.countryId = in.readString();
        this.code = in.readString();
        this.code3 = in.readString();
        this.title = in.readString();
        this.localizedTitle = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public String getCountryId() {
        return countryId;
    }

    public String getCode() {
        return code;
    }

    public String getCode3() {
        return code3;
    }

    public String getTitle() {
        return title;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    /**
     * All five fields take part; all but the localized title, which Gson leaves null, must be
     * non-null, since equals and hashCode call methods on them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Country country = (Country) o;

        return code.equals(country.code)
                && code3.equals(country.code3)
                && countryId.equals(country.countryId)
                && (localizedTitle == null ? country.localizedTitle == null
                        : localizedTitle.equals(country.localizedTitle))
                && title.equals(country.title);

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same five fields that equals compares, in
        // declaration order. A null localized title adds 0, matching equals, which treats two
        // nulls as equal.
        int result = countryId.hashCode();
        result = 31 * result + code.hashCode();
        result = 31 * result + code3.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (localizedTitle != null ? localizedTitle.hashCode() : 0);
        return result;
    }
}
