/*
 * Holds one region of a country, with an id, a code and a name, built empty through the
 * no-argument constructor or rebuilt from a parcel. Only the name can change after creation, and
 * validity, equality and hashing all rest on field values rather than identity.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CountryRegion implements Parcelable {

    @SerializedName("id")
    private String mId;

    @SerializedName("code")
    private String mCode;

    @SerializedName("name")
    private String mName;

    public String getId() {
        return mId;
    }

    public String getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Only the name is checked, so a region with empty id and code is still valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CountryRegion that = (CountryRegion) o;

        // Each field is compared null-safely: two nulls count as equal, a null and a value do not.
        // Because the name is mutable, equality and hash change after setName, so a region must
        // not be renamed while it sits in a hashed collection.
        return !(mId != null ? !mId.equals(that.mId) : that.mId != null)
                && !(mCode != null ? !mCode.equals(that.mCode) : that.mCode != null)
                && !(mName != null ? !mName.equals(that.mName) : that.mName != null);

    }

    @Override
    public int hashCode() {
        // A region whose three fields are all null hashes to 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mCode != null ? mCode.hashCode() : 0);
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as the parcel constructor reads.
        dest.writeString(this.mId);
        dest.writeString(this.mCode);
        dest.writeString(this.mName);
    }

    /**
     * Lets callers create an empty region whose fields are all null.
     */
    public CountryRegion() {
    }

    protected CountryRegion(Parcel in) {
        this.mId = in.readString();
        this.mCode = in.readString();
        this.mName = in.readString();
    }

    public static final Parcelable.Creator<CountryRegion> CREATOR = new Parcelable.Creator<CountryRegion>() {
        @Override
        public CountryRegion createFromParcel(Parcel source) {
            return new CountryRegion(source);
        }

        @Override
        public CountryRegion[] newArray(int size) {
            return new CountryRegion[size];
        }
    };
}
