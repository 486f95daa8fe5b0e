/*
 * Keeps the user's current selection: one price range, at most one brand, and a list of filters
 * that each group several chosen values under one title. The Builder starts from empty options or
 * from a clone of existing ones, so edits do not reach the source's filters or price range. Its
 * addFilter and removeFilter group values by filter title. equals and hashCode compare all three
 * fields, and the Parcelable methods write and read them in one fixed order.
 */
package com.brarovo.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SelectedFilterOptions implements Parcelable, Cloneable {

    private PriceRange mPriceRange;
    private BrandOption mBrandOption;
    private List<Filter> mFilters;


    /**
     * Stores the given objects as they are, without copying them.
     */
    public SelectedFilterOptions(PriceRange priceRange, BrandOption brandOption, List<Filter>
            filters) {
        mPriceRange = priceRange;
        mBrandOption = brandOption;
        mFilters = filters;
    }

    /**
     * Reads price range, brand, then filters, matching the order writeToParcel uses.
     */
    public SelectedFilterOptions(Parcel in) {
        mPriceRange = in.readParcelable(PriceRange.class.getClassLoader());
        mBrandOption = in.readParcelable(BrandOption.class.getClassLoader());
        mFilters = in.createTypedArrayList(Filter.CREATOR);
    }

    public PriceRange getPriceRange() {
        return mPriceRange;
    }

    public BrandOption getBrandOption() {
        return mBrandOption;
    }

    public List<Filter> getFilters() {
        return mFilters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectedFilterOptions that = (SelectedFilterOptions) o;

        // Each field is compared in a null-safe way, so two options that both have no brand still
        // count as equal.
        if (mBrandOption != null ? !mBrandOption.equals(that.mBrandOption) : that.mBrandOption != null)
            return false;
        if (mFilters != null ? !mFilters.equals(that.mFilters) : that.mFilters != null)
            return false;
        if (mPriceRange != null ? !mPriceRange.equals(that.mPriceRange) : that.mPriceRange != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal options always give equal hash codes.
        int result = mPriceRange != null ? mPriceRange.hashCode() : 0;
        result = 31 * result + (mBrandOption != null ? mBrandOption.hashCode() : 0);
        result = 31 * result + (mFilters != null ? mFilters.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mPriceRange, 0);
        out.writeParcelable(mBrandOption, 0);
        out.writeTypedList(mFilters);
    }

    public static final Parcelable.Creator<SelectedFilterOptions> CREATOR
            = new Parcelable.Creator<SelectedFilterOptions>() {
        @Override
        public SelectedFilterOptions createFromParcel(Parcel in) {
            return new SelectedFilterOptions(in);
        }

        @Override
        public SelectedFilterOptions[] newArray(int size) {
            return new SelectedFilterOptions[size];
        }
    };

    @Override
    public SelectedFilterOptions clone() {
        try {
            // The filter list, each Filter and the price range are copied. The brand option
            // object is shared with the source.
            SelectedFilterOptions clone = (SelectedFilterOptions) super.clone();
            if (clone.mPriceRange != null) {
                clone.mPriceRange = clone.mPriceRange.clone();
            }
            // super.clone shares the list reference, so a new ArrayList is made before the copied
            // filters are added. Without it, Builder edits would also change the source's list.
            final List<Filter> filters = clone.mFilters;
            clone.mFilters = new ArrayList<>();
            for (Filter filter : filters) {
                clone.mFilters.add(filter.clone());
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Because the class implements Cloneable, Object.clone does not throw here.
            throw new IllegalStateException();
        }
    }

    public static class Builder {
        private final SelectedFilterOptions mSelectedFilterOptions;

        /**
         * Starts with an empty PriceRange, no brand and a mutable empty list, which addFilter can
         * append to.
         */
        public Builder() {
            this(new SelectedFilterOptions(new PriceRange(), null, new ArrayList<Filter>()));
        }

        public Builder(SelectedFilterOptions selectedFilterOptions) {
            // Filter and price edits go to copies, so the passed-in options keep their filters
            // and price range.
            mSelectedFilterOptions = selectedFilterOptions.clone();
        }

        /**
         * Stores the caller's object itself, so later setMinimumPrice or setMaximumPrice calls
         * change that object.
         */
        public Builder setPriceRange(PriceRange priceRange) {
            this.mSelectedFilterOptions.mPriceRange = priceRange;
            return this;
        }

        /**
         * Edits the current price range in place, so a price range must be set and not null.
         */
        public Builder setMinimumPrice(BigDecimal minimumPrice) {
            this.mSelectedFilterOptions.mPriceRange.setMinimumPrice(minimumPrice);
            return this;
        }

        public Builder setMaximumPrice(BigDecimal maximumPrice) {
            this.mSelectedFilterOptions.mPriceRange.setMaximumPrice(maximumPrice);
            return this;
        }

        public Builder setBrandOption(BrandOption brandOption) {
            this.mSelectedFilterOptions.mBrandOption = brandOption;
            return this;
        }

        /**
         * Values are merged by title. The first value under a title creates a Filter with the
         * given code. Later values join that Filter, and their code is ignored. Example:
         * addFilter("c", "Color", red) then addFilter("x", "Color", blue) gives one Filter titled
         * Color, with code "c", holding red and blue.
         */
        public Builder addFilter(@Nullable String code, String title, FilterOption value) {
            Filter filter = findFilterByTitle(title);
            if (filter == null) {
                filter = new Filter(code, title, value);
                mSelectedFilterOptions.mFilters.add(filter);
            } else {
                filter.addValue(value);
            }
            return this;
        }

        /**
         * Throws IllegalStateException when no filter has this title. When the last value is
         * removed, the whole filter is dropped, so no empty filter is left behind.
         */
        public Builder removeFilter(String title, FilterOption value) {
            Filter filter = findFilterByTitle(title);
            if (filter == null) {
                throw new IllegalStateException();
            }

            filter.removeValue(value);

            if (filter.getValues().isEmpty()) {
                mSelectedFilterOptions.mFilters.remove(filter);
            }

            return this;
        }

        /**
         * Scans the filters in order and returns the first one whose title matches, or null. The
         * title argument must not be null, since equals is called on it.
         */
        private Filter findFilterByTitle(String title) {
            Filter result = null;
            for (Filter filter : mSelectedFilterOptions.mFilters) {
                if (title.equals(filter.getTitle())) {
                    result = filter;
                    break;
                }
            }
            return result;
        }

        /**
         * Returns the builder's own instance rather than a copy, so any builder call made after
         * build changes the returned options.
         */
        public SelectedFilterOptions build() {
            return mSelectedFilterOptions;
        }
    }
}
