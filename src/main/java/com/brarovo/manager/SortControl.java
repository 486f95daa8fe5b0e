package com.brarovo.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Shop;
import com.brarovo.domain.SortOption;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Exposes the shop's sort options and remembers the user's choice among them.
 */
public class SortControl extends DaggerControl {

    @Inject
    Lazy<ShopManager> mShopManager;

    private List<SortOption> mSortOptions;
    private SortOption mSelectedSortOption;


    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }


    /**
     * Replaces the cached list from the current shop and leaves the stored selection untouched.
     */
    public void updateSortOptions() {
        Shop shop = mShopManager.get().getShop();
        this.mSortOptions = getSortOptionsFromShop(shop);
    }

    /**
     * Returns all the sort options from {@link ShopManager}.
     *
     * @return All the sort options from {@link ShopManager}.
     */
    @Nullable
    public List<SortOption> getSortOptions() {
        // A null cache is rebuilt on each call, so a shop without options is read again every time
        // until one appears.
        if (mSortOptions == null) {
            mSortOptions = getSortOptionsFromShop(mShopManager.get().getShop());
        }
        return this.mSortOptions;
    }

    /**
     * Returns a list of sort options extracted for the given shop, returns null if there are no
     * sort options available.
     */
    @Nullable
    private static List<SortOption> getSortOptionsFromShop(Shop shop) {
        // A null shop, null search options, a null list and an empty list all yield null, so
        // callers never get an empty list from here.
        boolean shopHasSortOptions = (shop != null && shop.getSearchOptions() != null);
        boolean sortOptionsExistForShop = shopHasSortOptions && shop.getSearchOptions().getSortOptions() != null &&
                !shop.getSearchOptions().getSortOptions().isEmpty();

        List<SortOption> sortOptions = null;
        if (sortOptionsExistForShop) {
            sortOptions = shop.getSearchOptions().getSortOptions();
        }
        return sortOptions;
    }

    /**
     * Returns the default sort option, if one exists. The default sort option is the first element from
     * the collection returned from {@link #getSortOptions()}. If the {@link #getSortOptions()} return
     * null object or an empty collection this method will return null.
     *
     * @return The default sort option in case one exists, otherwise null.
     */
    @Nullable
    public SortOption getDefaultSortOption() {
        SortOption sortOption = null;
        List<SortOption> sortOptions = getSortOptions();
        // Both checks are needed. hasSortOptions reads the live shop, while sortOptions may be a
        // list cached by an earlier updateSortOptions.
        if (hasSortOptions() && sortOptions != null) {
            sortOption = sortOptions.get(0);
        }
        return sortOption;
    }

    /**
     * Gets the last selected sort option in case one exists. In case one does not exist or is null
     * this method will return the default sort option.
     *
     * @return The selected sort option in case one exists, otherwise the default sort option.
     */
    @Nullable
    public SortOption getSelectedSortOption() {
        // Once set, the selection is returned in place of the default, and nothing here clears it.
        return (this.mSelectedSortOption == null) ? getDefaultSortOption() : this.mSelectedSortOption;
    }

    /**
     * Sets the selected sort option to be used when searching for products. The given {@code selectedSortOption}
     * must exist inside the collection returned from {@link #getSortOptions()}, otherwise the current
     * selection is left unchanged.
     *
     * @param selectedSortOption The selected sort option to use for sorting search results.
     */
    public void setSelectedSortOption(@NonNull SortOption selectedSortOption) {
        if (isValidSortOption(selectedSortOption)) {
            this.mSelectedSortOption = selectedSortOption;
        }
    }


    public boolean canShowSort() {
        return hasSortOptions();
    }

    private boolean hasSortOptions() {
        Shop shop = mShopManager.get().getShop();
        boolean hasSortOptions = shop != null && shop.getSearchOptions() != null && shop.getSearchOptions().getSortOptions() != null
                && !shop.getSearchOptions().getSortOptions().isEmpty();
        return hasSortOptions;
    }

    /**
     * Checks if the given {@code sortOption} is contained in the collection returned by {@link #getSortOptions()}.
     *
     * @param sortOption The {@code sortOption} to validate.
     * @return {@code true} if the given {@code sortOption} is a valid sort option, otherwise
     * {@code false}.
     */
    private boolean isValidSortOption(SortOption sortOption) {
        boolean isValid = false;
        if (hasSortOptions()) {
            List<SortOption> sortOptions = getSortOptions();
            if (sortOptions != null && !sortOptions.isEmpty()) {
                // indexOf compares with equals, so an equal but distinct SortOption object is
                // accepted.
                int index = sortOptions.indexOf(sortOption);
                isValid = (index >= 0);
            }
        }
        return isValid;
    }

}
