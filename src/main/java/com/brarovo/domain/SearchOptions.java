/*
 * Holds the search settings the server offers: sort choices, brand choices, filters and a price
 * range. Gson fills the four fields from the JSON keys named in the annotations. The object is
 * Parcelable so it can travel between Android components, and the Parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchOptions implements Parcelable {

    @SerializedName("sort")
    private List<SortOption> mSortOptions;

    @SerializedName("brands")
    private List<BrandOption> mBrandOptions;

    @SerializedName("filters")
    private List<Filter> mFilters;

    @SerializedName("price")
    private PriceRange mPriceRange;

    private SearchOptions() {}

    public List<SortOption> getSortOptions() {
        return mSortOptions;
    }

    public List<BrandOption> getBrandOptions() {
        return mBrandOptions;
    }

    public List<Filter> getFilters() {
        return mFilters;
    }

    public PriceRange getPriceRange() {
        return mPriceRange;
    }

    /**
     * Reads in the exact order writeToParcel writes: sort list, brand list, filter list, then
     * price range. Reordering either side alone would make the lists read the wrong entries.
     */
    protected SearchOptions(Parcel in) {
        mSortOptions = in.createTypedArrayList(SortOption.CREATOR);
        mBrandOptions = in.createTypedArrayList(BrandOption.CREATOR);
        mFilters = in.createTypedArrayList(Filter.CREATOR);
        mPriceRange = in.readParcelable(PriceRange.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return getClass().getSimpleName().hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay matched with the Parcel constructor above.
        dest.writeTypedList(mSortOptions);
        dest.writeTypedList(mBrandOptions);
        dest.writeTypedList(mFilters);
        dest.writeParcelable(mPriceRange, flags);
    }

    public static final Parcelable.Creator<SearchOptions> CREATOR = new Parcelable.Creator<SearchOptions>() {
        @Override
        public SearchOptions createFromParcel(Parcel in) {
            return new SearchOptions(in);
        }

        @Override
        public SearchOptions[] newArray(int size) {
            return new SearchOptions[size];
        }
    };
}
