/*
 * Holds one brand choice as an id and a display title, parsed by Gson, passed through parcels and
 * copyable with clone. Identity rests on the id alone, because equals and hashCode ignore the
 * title.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BrandOption implements Parcelable, Cloneable {

    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    public BrandOption() {
    }

    public BrandOption(String id, String title) {
        mId = id;
        mTitle = title;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BrandOption that = (BrandOption) o;

        // Ids are compared null-safely: for example (7, Red) equals (7, Rouge), and two options
        // with null ids are equal.
        return !(mId != null ? !mId.equals(that.mId) : that.mId != null);

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating null ids as equal.
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return mId + " = " + mTitle;
    }

    @Override
    public int describeContents() {
        return this.getClass().getSimpleName().hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id then title, the order in which the parcel constructor reads them back.
        dest.writeString(this.mId);
        dest.writeString(this.mTitle);
    }

    protected BrandOption(Parcel in) {
        this.mId = in.readString();
        this.mTitle = in.readString();
    }

    public static final Parcelable.Creator<BrandOption> CREATOR = new Parcelable.Creator<BrandOption>() {
        @Override
        public BrandOption createFromParcel(Parcel source) {
            return new BrandOption(source);
        }

        @Override
        public BrandOption[] newArray(int size) {
            return new BrandOption[size];
        }
    };

    @Override
    public BrandOption clone() throws CloneNotSupportedException {
        // Object.clone copies the two field references; both are immutable Strings, so the copy
        // behaves independently.
        return (BrandOption) super.clone();
    }
}
