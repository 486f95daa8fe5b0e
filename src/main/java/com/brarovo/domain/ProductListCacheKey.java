package com.brarovo.domain;

/**
 * The product list of results can change based on the selected category, sort order and each filter
 * option. The fields in this class represent each of these values and thus serve as unique cache
 * keys that can be used to fetch all the required data together.
 */
public class ProductListCacheKey {

    /**
     * All three references are final, so this class never changes a key's hash while it sits in a
     * map.
     */
    private final String categoryId;
    private final SortOption sortOption;
    private final SelectedFilterOptions mSelectedFilterOptions;

    public ProductListCacheKey(String categoryId, SortOption sortOption,
            SelectedFilterOptions selectedFilterOptions) {
        this.categoryId = categoryId;
        this.sortOption = sortOption;
        mSelectedFilterOptions = selectedFilterOptions;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Two keys match only when category, sort option and filter options are all equal. Each is
     * compared by its own equals, and null matches only null.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductListCacheKey that = (ProductListCacheKey) o;

        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null) {
            return false;
        }
        if (mSelectedFilterOptions != null ? !mSelectedFilterOptions.equals(
                that.mSelectedFilterOptions) :
                that.mSelectedFilterOptions != null) {
            return false;
        }
        if (sortOption != null ? !sortOption.equals(that.sortOption) : that.sortOption != null) {
            return false;
        }

        return true;
    }

    /**
     * Combines the same three fields that equals uses, keeping the two consistent.
     */
    @Override public int hashCode() {
        int result = categoryId != null ? categoryId.hashCode() : 0;
        result = 31 * result + (sortOption != null ? sortOption.hashCode() : 0);
        result = 31 * result + (mSelectedFilterOptions != null ? mSelectedFilterOptions.hashCode() : 0);
        return result;
    }

}
