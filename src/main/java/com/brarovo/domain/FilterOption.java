/*
 * Models one selectable option of a Filter as an id and a title. Identity rests on the id alone,
 * so list removal, contains checks and hashing match options by id whatever their titles. Both
 * fields are strings, so the shallow clone from Object is enough for Filter's deep copy.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents one option for some field {@link Filter}.
 */
public class FilterOption implements Parcelable, Cloneable {

  @SerializedName("id")
  private String mId;
  @SerializedName("title")
  private String mTitle;

  public FilterOption() {
  }

  public FilterOption(String id, String title) {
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

    FilterOption that = (FilterOption) o;

    // Title is ignored: ("red", "Red") equals ("red", "Crimson"), and hashCode below uses the same
    // field to stay consistent.
    return mId != null ? mId.equals(that.mId) : that.mId == null;
  }

  @Override
  public int hashCode() {
    return mId != null ? mId.hashCode() : 0;
  }

  @Override
  public String toString() {
    // Gives text such as "red = Red"; a missing field prints as "null".
    return mId + " = " + mTitle;
  }

  protected FilterOption(Parcel in) {
    // Same order as writeToParcel: id, then title.
    mId = in.readString();
    mTitle = in.readString();
  }

  @Override
  public int describeContents() {
    return getClass().getSimpleName().hashCode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mId);
    dest.writeString(mTitle);
  }

  @Override
  public FilterOption clone() throws CloneNotSupportedException {
    // No field copying is needed because both fields are immutable strings.
    return (FilterOption) super.clone();
  }

  public static final Creator<FilterOption> CREATOR = new Creator<FilterOption>() {
    @Override
    public FilterOption createFromParcel(Parcel source) {
      return new FilterOption(source);
    }

    @Override
    public FilterOption[] newArray(int size) {
      return new FilterOption[size];
    }
  };
}
