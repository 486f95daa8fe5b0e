/*
 * Keeps the user's chosen filter options per category id or per search term and reloads products
 * whenever they change. Two maps hold the choices, and the isSearchTerm flag on each method picks
 * both the map and the SearchControl lookup used. Base (available) price range, brands and dynamic
 * filters come from SearchControl's base search options, while selected ones come from the stored
 * SelectedFilterOptions; the count method compares the two. Setting or clearing a selection stores
 * it and then asks SearchControl for products at offset 0 with 20 items. The getters, setters and
 * count all lock on this instance, and map access also locks mapAccessLock.
 */
package com.brarovo.manager;

import android.support.annotation.NonNull;

import com.brarovo.domain.BrandOption;
import com.brarovo.domain.Filter;
import com.brarovo.domain.FilterOption;
import com.brarovo.domain.PriceRange;
import com.brarovo.domain.SearchOptions;
import com.brarovo.domain.SelectedFilterOptions;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Manages and stores all the user selected filters.
 */
public class FilterControl extends DaggerControl {

    /**
     * Wrapped with DoubleCheck.lazy by the injector, so SearchControl is resolved on the first
     * get() and then reused.
     */
    @Inject
    Lazy<SearchControl> mSearchControl;

    @Inject
    Lazy<ShopManager> mShopManager;

    /**
     * Selections keyed by category id.
     */
    private final Map<String, SelectedFilterOptions> mFilterMap;
    /**
     * Selections keyed by search term, kept apart from mFilterMap so a term and an id with the
     * same text never overwrite each other.
     */
    private final Map<String, SelectedFilterOptions> mSearchFilterMap;

    /**
     * Held around every map read and write, always taken inside the instance lock that the
     * synchronized methods already hold.
     */
    private final Object mapAccessLock;

    public FilterControl() {
        mFilterMap = new HashMap<>();
        mSearchFilterMap = new HashMap<>();
        mapAccessLock = new Object();
    }

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    //region Get filter(s) for category from SearchControl
    // ---------------------------------------------------------------------------------------------

    public synchronized PriceRange getBasePriceFilterForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        // Falls back to a new empty PriceRange when there are no base options or they carry no
        // range, so this never returns null.
        PriceRange priceRange = new PriceRange();
        SearchOptions searchOptions = getBaseSearchOptionsForId(idOrSearchTerm, isSearchTerm);
        if (searchOptions != null) {
            PriceRange searchOptionsPriceRange = searchOptions.getPriceRange();
            if (searchOptionsPriceRange != null) {
                priceRange = searchOptionsPriceRange;
            }
        }
        return priceRange;
    }

    public synchronized List<BrandOption> getBaseBrandFilterForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        // The result is a new list (empty if nothing is found), so callers can change it without
        // touching SearchOptions' own list.
        List<BrandOption> brandOptions = new ArrayList<>();
        SearchOptions searchOptions = getBaseSearchOptionsForId(idOrSearchTerm, isSearchTerm);
        if (searchOptions != null) {
            List<BrandOption> searchOptionsBrandOptions = searchOptions.getBrandOptions();
            if (searchOptionsBrandOptions != null) {
                brandOptions.addAll(searchOptionsBrandOptions);
            }
        }
        return brandOptions;
    }

    public synchronized List<Filter> getBaseDynamicFiltersForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        List<Filter> filters = new ArrayList<>();
        SearchOptions searchOptions = getBaseSearchOptionsForId(idOrSearchTerm, isSearchTerm);
        if (searchOptions != null) {
            List<Filter> dynamicFilters = searchOptions.getFilters();
            if (dynamicFilters != null) {
                filters.addAll(dynamicFilters);
            }
        }
        return filters;
    }

    // ---------------------------------------------------------------------------------------------
    //endregion

    //region Get selected (user choice) filter for category from this Manager
    // ---------------------------------------------------------------------------------------------

    public synchronized PriceRange getSelectedPriceFilterForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        // A new PriceRange is returned only when no selection is stored; otherwise whatever the
        // stored options hold is returned, which may be null.
        PriceRange priceRange = new PriceRange();
        SelectedFilterOptions selectedFilterOptions = getSelectedFilterOptionsForId(idOrSearchTerm, isSearchTerm);
        if (selectedFilterOptions != null) {
            priceRange = selectedFilterOptions.getPriceRange();
        }

        return priceRange;
    }

    public synchronized BrandOption getSelectedBrandOptionForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        SelectedFilterOptions selectedFilterOptions = getSelectedFilterOptionsForId(idOrSearchTerm, isSearchTerm);
        // Null when nothing is stored for this id or no brand was chosen.
        return selectedFilterOptions != null ? selectedFilterOptions.getBrandOption() : null;
    }

    public synchronized List<Filter> getSelectedFiltersForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        SelectedFilterOptions selectedFilterOptions = getSelectedFilterOptionsForId(idOrSearchTerm, isSearchTerm);
        // Returns the stored list itself, not a copy, or null when nothing is stored.
        return selectedFilterOptions != null ? selectedFilterOptions.getFilters() : null;
    }

    public synchronized boolean isBrandOptionSelected(@NonNull String idOrSearchTerm, @NonNull BrandOption filterOption, boolean isSearchTerm) {
        BrandOption brandOption = getSelectedBrandOptionForId(idOrSearchTerm, isSearchTerm);
        if (brandOption != null) {
            // Only one brand is stored per id, so selection is a single equals check against it.
            return brandOption.equals(filterOption);
        }
        return false;
    }

    public synchronized boolean isDynamicFilterOptionSelected(@NonNull String idOrSearchTerm, @NonNull FilterOption filterOption, boolean isSearchTerm) {
        List<Filter> filters = getSelectedFiltersForId(idOrSearchTerm, isSearchTerm);
        if (filters != null) {
            // Null filters are skipped; the first option equal to the one asked about among any
            // filter's values yields true.
            for (Filter filter : filters) {
                if (filter != null) {
                    List<FilterOption> filterOptions = filter.getValues();
                    for (FilterOption currentFilterOption : filterOptions) {
                        if (filterOption.equals(currentFilterOption)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    //endregion

    //region CRUD data shared between activities that displays selected filter data for this Manager
    // ---------------------------------------------------------------------------------------------

    public synchronized void setSelectedFilterOptionsForId(@NonNull String idOrSearchTerm, @NonNull SelectedFilterOptions selectedFilterOptions, boolean isSearchTerm) {
        synchronized (mapAccessLock) {
            if (isSearchTerm) {
                // Replaces any earlier selection for this term; the reload that follows is issued
                // while both locks are still held, so it starts with the new selection already
                // stored.
                mSearchFilterMap.put(idOrSearchTerm, selectedFilterOptions);

                // Reload products using filter
                mSearchControl.get().requestShopProducts(idOrSearchTerm, 0, 20);
            } else {
                // Category selections take the same path but reload through
                // requestShopProductsForCategory.
                mFilterMap.put(idOrSearchTerm, selectedFilterOptions);

                // Reload products using filter
                mSearchControl.get().requestShopProductsForCategory(true, idOrSearchTerm, 0, 20);
            }
        }
    }

    public synchronized SelectedFilterOptions getSelectedFilterOptionsForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        synchronized (mapAccessLock) {
            SelectedFilterOptions selectedFilterOptions;
            if (isSearchTerm) {
                // Null when no selection has been stored for this term.
                selectedFilterOptions = mSearchFilterMap.get(idOrSearchTerm);
            } else {
                selectedFilterOptions = mFilterMap.get(idOrSearchTerm);
            }
            return selectedFilterOptions;
        }
    }

    public synchronized void clearSelectedFiltersForId(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        synchronized (mapAccessLock) {
            if (isSearchTerm) {
                // Removing the entry makes the selected getters fall back to their empty defaults
                // before the unfiltered reload is requested.
                mSearchFilterMap.remove(idOrSearchTerm);

                // Reload products without any filters
                mSearchControl.get().requestShopProducts(idOrSearchTerm, 0, 20);
            } else {
                mFilterMap.remove(idOrSearchTerm);

                // Reload products without any filters
                mSearchControl.get().requestShopProductsForCategory(true, idOrSearchTerm, 0, 20);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    //endregion

    //region Count number of selected filters for a category
    // ---------------------------------------------------------------------------------------------

    public synchronized int getSelectedFilterOptionsCount(@NonNull String idOrSearchTerm, boolean isSearchTerm) {
        // Adds one for a narrowed price range, one for a chosen brand and each filter's
        // getFilterOptionsCount; for example, a changed range, a brand and filters with 2 and 1
        // options give 1 + 1 + 2 + 1 = 5.
        int count = 0;

        PriceRange basePriceRange = getBasePriceFilterForId(idOrSearchTerm, isSearchTerm);
        PriceRange selectedPriceRange = getSelectedPriceFilterForId(idOrSearchTerm, isSearchTerm);
        // A stored range that is invalid or equal to the base range counts as zero, so resetting
        // the slider to its full span drops the count.
        if (selectedPriceRange != null && selectedPriceRange.isValidRange() && !selectedPriceRange.equals(basePriceRange)) {
            count++;
        }

        BrandOption selectedBrandOption = getSelectedBrandOptionForId(idOrSearchTerm, isSearchTerm);
        if (selectedBrandOption != null) {
            count++;
        }

        List<Filter> selectedFilters = getSelectedFiltersForId(idOrSearchTerm, isSearchTerm);
        if (selectedFilters != null) {
            for (Filter filter : selectedFilters) {
                count += filter.getFilterOptionsCount();
            }
        }

        return count;
    }

    // ---------------------------------------------------------------------------------------------
    //endregion

    private SearchOptions getBaseSearchOptionsForId(String idOrSearchTerm, boolean isSearchTerm) {
        // Called from the synchronized getters, so it runs under the instance lock; returns null
        // when SearchControl has no base options for this id or term.
        SearchOptions searchOptions;
        if (isSearchTerm) {
            searchOptions = mSearchControl.get().getBaseSearchOptionsForSearchTerm(idOrSearchTerm);
        } else {
            searchOptions = mSearchControl.get().getBaseSearchOptionsForCategory(idOrSearchTerm);
        }
        return searchOptions;
    }
}
