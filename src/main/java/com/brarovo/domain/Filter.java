/*
 * Models one filter field: an optional code, a title and a list of options. Gson fills it from
 * JSON through the serialized names, and a Parcel carries it between Android components. Equality
 * covers all three fields. Options compare by id only, so two filters whose options differ only in
 * titles are still equal. clone() gives the copy its own option list and its own option objects,
 * so code that changes a working copy leaves the source filter untouched.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class representing a filtering option/field which can be applied to filter product lists.
 */
public class Filter implements Parcelable, Cloneable {

  @SerializedName("code")
  @Nullable
  private String mCode;

  @SerializedName("title")
  private String mTitle;

  @SerializedName("values")
  private List<FilterOption> mValues;

  public Filter() {
  }

  public Filter(@Nullable String code, String title, FilterOption value) {
    // Wraps the single option in a new ArrayList because Arrays.asList alone returns a fixed-size
    // list, and addValue would then throw UnsupportedOperationException.
    this(code, title, new ArrayList<>(Arrays.asList(value)));
  }

  public Filter(@Nullable String code, String title, List<FilterOption> values) {
    mCode = code;
    mTitle = title;
    mValues = values;
  }

  @Nullable
  public String getCode() {
    return mCode;
  }

  public String getTitle() {
    return mTitle;
  }

  public List<FilterOption> getValues() {
    return mValues;
  }

  /**
   * Needs mValues to be non-null, as set by the list constructors, JSON parsing or the Parcel
   * constructor.
   */
  public void addValue(FilterOption option) {
    mValues.add(option);
  }

  public void removeValue(FilterOption option) {
    // FilterOption.equals compares ids only, so this removes the first option with the same id
    // even if its title differs.
    mValues.remove(option);
  }

  /**
   * Returns total filter options added to this filter.
   *
   * @return Total options
   */
  public int getFilterOptionsCount() {
    return mValues != null ? mValues.size() : 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Filter filter = (Filter) o;

    if (mCode != null ? !mCode.equals(filter.mCode) : filter.mCode != null) return false;
    if (mTitle != null ? !mTitle.equals(filter.mTitle) : filter.mTitle != null) return false;
    return mValues != null ? mValues.equals(filter.mValues) : filter.mValues == null;
  }

  @Override
  public int hashCode() {
    int result = mCode != null ? mCode.hashCode() : 0;
    result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
    result = 31 * result + (mValues != null ? mValues.hashCode() : 0);
    return result;
  }

  /**
   * Reads code, title, then options, in the same order writeToParcel writes them; changing one
   * order without the other misaligns every field.
   */
  protected Filter(Parcel in) {
    mCode = in.readString();
    mTitle = in.readString();
    mValues = in.createTypedArrayList(FilterOption.CREATOR);
  }

  @Override
  public int describeContents() {
    return getClass().getSimpleName().hashCode();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(mCode);
    dest.writeString(mTitle);
    dest.writeTypedList(mValues);
  }

  // Deep-clones the filter options, so the clone's option list can be changed without affecting
  // the original filter.
  @Override
  public Filter clone() throws CloneNotSupportedException {
    Filter clone = (Filter) super.clone();
    List<FilterOption> filterOptions = clone.mValues;
    // A filter with no option list clones to one with no list as well.
    if (filterOptions == null) return clone;
    // super.clone() copied only the list reference, so a fresh list is built here to stop edits to
    // the clone reaching the original.
    clone.mValues = new ArrayList<>();
    for (FilterOption option : filterOptions) {
      clone.mValues.add(option.clone());
    }
    return clone;
  }

  public static final Parcelable.Creator<Filter> CREATOR = new Parcelable.Creator<Filter>() {
    @Override
    public Filter createFromParcel(Parcel source) {
      return new Filter(source);
    }

    @Override
    public Filter[] newArray(int size) {
      return new Filter[size];
    }
  };
}
