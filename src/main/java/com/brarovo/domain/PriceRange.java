/*
 * Keeps a price range's bounds as nullable strings under the JSON keys "min" and "max". The
 * getters turn them into BigDecimal and treat a missing bound as zero. The setters store text that
 * the getters can parse back. isValidRange needs both bounds set and not both numerically zero.
 * Equality and hashing use the raw strings, so "10" and "10.0" make different ranges even though
 * they are numerically equal.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Class representing a price range with minimum and maximum price bounds.
 */
public class PriceRange implements Parcelable, Cloneable {

  @SerializedName("min")
  @Nullable
  private String mMinimumPrice;

  @SerializedName("max")
  @Nullable
  private String mMaximumPrice;

  public PriceRange() {
  }

  @NonNull
  public BigDecimal getMinimumPrice() {
    // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
    return mMinimumPrice == null ? BigDecimal.ZERO : new BigDecimal(mMinimumPrice);
  }

  @NonNull
  public BigDecimal getMaximumPrice() {
    return mMaximumPrice == null ? BigDecimal.ZERO : new BigDecimal(mMaximumPrice);
  }

  @NonNull
  public BigDecimal getRange() {
    // For min "5" and max "20" this gives 15; with max missing it gives 0 - 5 = -5.
    return getMaximumPrice().subtract(getMinimumPrice());
  }

  public void setMinimumPrice(@NonNull BigDecimal minimumPrice) {
    // Stores the engineering-notation text, which new BigDecimal in the getters accepts and parses
    // back.
    mMinimumPrice = minimumPrice.toEngineeringString();
  }

  public void setMaximumPrice(@NonNull BigDecimal maximumPrice) {
    mMaximumPrice = maximumPrice.toEngineeringString();
  }

  /**
   * Method checks if object is a valid price range.
   * @return Boolean value indicating whether the object is valid price range
   */
  public boolean isValidRange() {
    // Compares with compareTo, so scale is ignored: bounds "0.00" and "0" give false, "0" and "50"
    // give true, and any missing bound gives false.
    return mMinimumPrice != null && mMaximumPrice != null &&
        (getMinimumPrice().compareTo(BigDecimal.ZERO) != 0 ||
            getMaximumPrice().compareTo(BigDecimal.ZERO) != 0);
  }

  protected PriceRange(Parcel in) {
    // Reads minimum then maximum, matching writeToParcel.
    mMinimumPrice = in.readString();
    mMaximumPrice = in.readString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PriceRange that = (PriceRange) o;

    if (mMinimumPrice != null ? !mMinimumPrice.equals(that.mMinimumPrice) : that.mMinimumPrice != null)
      return false;
    return mMaximumPrice != null ? mMaximumPrice.equals(that.mMaximumPrice) : that.mMaximumPrice == null;
  }

  @Override
  public int hashCode() {
    int result = mMinimumPrice != null ? mMinimumPrice.hashCode() : 0;
    result = 31 * result + (mMaximumPrice != null ? mMaximumPrice.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "[" + mMinimumPrice + ", " + mMaximumPrice + "]";
  }

  @Override
  public int describeContents() {
    return getClass().getSimpleName().hashCode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mMinimumPrice);
    dest.writeString(mMaximumPrice);
  }

  @Override
  public PriceRange clone() throws CloneNotSupportedException {
    // A shallow copy is enough because both fields are immutable strings.
    return (PriceRange) super.clone();
  }

  public static final Parcelable.Creator<PriceRange> CREATOR = new Parcelable.Creator<PriceRange>() {
    @Override
    public PriceRange createFromParcel(Parcel source) {
      return new PriceRange(source);
    }

    @Override
    public PriceRange[] newArray(int size) {
      return new PriceRange[size];
    }
  };
}
