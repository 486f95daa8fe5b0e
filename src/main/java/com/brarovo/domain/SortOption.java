/*
 * Holds one sort choice, a key and a display name, filled by Gson from the "key" and "name" JSON
 * fields and passed between Android components as a Parcelable. Identity rests on the key alone:
 * equals, hashCode and toString all use mKey, so two options with the same key but different names
 * count as equal.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SortOption implements Parcelable {

    @SerializedName("key")
    private String mKey;

    @SerializedName("name")
    private String mName;

    /**
     * Leaves both fields null; values arrive only through Gson or the Parcel constructor, since
     * there are no setters.
     */
    private SortOption() {
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mKey;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortOption that = (SortOption) o;
        // Null keys compare equal to each other, matching hashCode, which gives 0 for a null key.
        return mKey != null ? mKey.equals(that.mKey) : that.mKey == null;

    }

    @Override
    public int hashCode() {
        return mKey != null ? mKey.hashCode() : 0;
    }

    /**
     * Reads key then name, the same order writeToParcel writes them; changing one order without
     * the other swaps the two values.
     */
    protected SortOption(Parcel in) {
        mKey = in.readString();
        mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mName);
    }

    public static final Creator<SortOption> CREATOR = new Creator<SortOption>() {
        @Override
        public SortOption createFromParcel(Parcel in) {
            return new SortOption(in);
        }

        @Override
        public SortOption[] newArray(int size) {
            return new SortOption[size];
        }
    };
}
