package com.brarovo.manager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brarovo.domain.Category;
import com.brarovo.domain.Product;
import com.brarovo.domain.ProductList;
import com.brarovo.domain.ProductListCacheKey;
import com.brarovo.domain.SearchOptions;
import com.brarovo.domain.SelectedFilterOptions;
import com.brarovo.domain.Shop;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.services.ShopCategoriesRequestService;
import com.brarovo.services.ShopProductDetailsRequestService;
import com.brarovo.services.ShopProductsForCategoryRequestService;
import com.brarovo.services.ShopProductsRequestService;
import com.brarovo.services.ShopSuggestedProductsRequestService;
import com.squareup.otto.Bus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds in-memory product lists for categories and search terms, each keyed by ID, sort option and
 * selected filters. It also holds the shop's etalage category and product and the suggested
 * products. Public accessors lock on the instance, the map helpers also take mapAccessLock, and
 * the clear helpers lock on the map being cleared.
 */
public class SearchControl extends DaggerControl {
    /**
     * Field that stores the etalage product, if any.
     */
    @Nullable
    private Product mEtalageProduct;

    /**
     * Field that stores the etalage category, if any.
     */
    @Nullable
    private Category mEtalageCategory;

    /**
     * Field that stores cached product listing data retrieved using the {@link ShopProductsForCategoryRequestService}
     * service.
     */
    @NonNull
    private final Map<ProductListCacheKey, ProductList> mProductMap = new HashMap<>();

    /**
     * Field that stores cached search result data retrieved using the {@link ShopProductsRequestService}
     * service.
     */
    @NonNull
    private final Map<ProductListCacheKey, ProductList> mSearchResultMap = new HashMap<>();

    /**
     * Field that stores the basic search options for a product listing/search result.
     */
    @NonNull
    private final Map<ProductListCacheKey, ProductList> mBaseProductFiltersMap = new HashMap<>();

    /**
     * Field that stores cached suggested product data.
     */
    @Nullable
    private List<Product> mProductSuggestions;

    /**
     * {@link HashMap} acces lock object
     */
    private final Object mapAccessLock = new Object();

    @Inject
    Bus eventBus;

    @Inject
    Context context;

    @Inject
    Lazy<ShopManager> shopManager;

    @Inject
    Lazy<ProductsManager> mProductsManager;

    @Inject
    Lazy<SortControl> sortControl;

    @Inject
    Lazy<FilterControl> filterControl;

    private List<Category> categories;

    /**
     * Guards registerWithEventBusIfNecessary so this instance registers with the bus at most once.
     */
    private boolean hasRegisteredWithEventBus = false;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    public synchronized List<Product> getSuggestedProducts() {
        return mProductSuggestions;
    }

    /**
     * Suggestions are merged into ProductsManager first, and the stored list is what
     * ProductsManager returns for them rather than the list passed in.
     */
    public synchronized void setSuggestedProducts(List<Product> products) {
        //Add/Update products that are part of the suggestions list here if needed.
        ProductsManager productsManager = mProductsManager.get();
        productsManager.updateProducts(products);
        mProductSuggestions = productsManager.getProducts(products);
    }

    @Nullable
    public synchronized List<Category> getCategories() {
        return categories;
    }

    /**
     * The etalage category is looked up only while none is set, so later category lists keep the
     * first match until resetCachedData or setEtalageCategory replaces it. Without a shop or an
     * etalage ID, nothing is looked up.
     */
    public synchronized void setCategories(List<Category> categories) {
        final Shop shop = shopManager.get().getShop();
        final String etalageId = shop != null ? shop.getEtalageCategoryId() : null;
        if (mEtalageCategory == null && etalageId != null) {
            mEtalageCategory = Category.findCategoryById(categories, etalageId);
        }
        this.categories = categories;
    }

    public synchronized void setEtalageCategory(Category category) {
        mEtalageCategory = category;
    }

    public synchronized void setEtalageProduct(Product product) {
        mEtalageProduct = product;
    }

    /**
     * The key uses the current sort option and this category's selected filters, so changing
     * either of them reads a different entry.
     */
    public synchronized List<Product> getProductsForCategory(String id) {
        return getProductsForIdInMap(id, mProductMap, filterControl.get().getSelectedFilterOptionsForId(id, false));
    }

    public synchronized int getTotalProductCountForCategory(String id) {
        return getTotalProductCountForIdInMap(id, mProductMap, filterControl.get().getSelectedFilterOptionsForId(id, false));
    }

    /**
     * Reads the base entry, which is stored without sort or filters, so these options do not
     * change with the selected sort or filter. Category IDs and search terms share this map, keyed
     * only by the ID.
     */
    public synchronized SearchOptions getBaseSearchOptionsForCategory(String id) {
        return getBaseSearchOptionsForIdInMap(id, mBaseProductFiltersMap, null);
    }

    public synchronized void updateProductListForCategory(String id, int offset, ProductList productList) {
        ProductsManager productsManager = mProductsManager.get();
        // Products are merged into ProductsManager before the page is cached, and the page is
        // rebuilt from what ProductsManager returns while keeping the response's total and search
        // options.
        productsManager.updateProducts(productList);
        //Retrieve the updated list of products from ProductsManager
        List<Product> updatedProducts = productsManager.getProducts(productList);

        //Regenerate ProductList
        ProductList updatedProductList = new ProductList(productList.getTotalCount(), updatedProducts, productList.getSearchOptions());
        SelectedFilterOptions selectedFilters = filterControl.get().getSelectedFilterOptionsForId(id, false);
        //Cache complete list of base products ignoring any selected filter options
        if (selectedFilters == null) {
            // The base entry is written only while no filter is selected, so its search options
            // describe the unfiltered listing.
            updateProductListForIdInMap(id, offset, updatedProductList, mBaseProductFiltersMap, null, false);
        }
        //Cache complete list of products along with selected filter options
        updateProductListForIdInMap(id, offset, updatedProductList, mProductMap, selectedFilters, true);
    }

    @Nullable
    public synchronized Product getProductDetailsForProduct(@NonNull String productId) {
        // Check if a copy exists for the product details. If so, return the cached value.
        return mProductsManager.get().findProductDetailsByProductId(productId);
    }

    public synchronized void updateProductDetailsForProduct(@NonNull String id, @Nullable Product productDetails) {
        mProductsManager.get().updateProductDetailsForProductId(id, productDetails);
    }

    public synchronized List<Product> getProductsSearchResultForSearchTerm(String searchTerm) {
        return getProductsForIdInMap(searchTerm, mSearchResultMap, filterControl.get().getSelectedFilterOptionsForId(searchTerm, true));
    }

    /**
     * Same flow as updateProductListForCategory, but the filters are looked up as those of a
     * search term.
     */
    public synchronized void updateProductListForSearchTerm(String searchTerm, int offset, ProductList productList) {
        ProductsManager productsManager = mProductsManager.get();
        productsManager.updateProducts(productList);

        //Retrieve the updated list of products from ProductsManager
        List<Product> updatedProducts = productsManager.getProducts(productList);
        //Regenerate ProductList
        ProductList updatedProductList = new ProductList(productList.getTotalCount(), updatedProducts, productList.getSearchOptions());
        SelectedFilterOptions selectedFilters = filterControl.get().getSelectedFilterOptionsForId(searchTerm, true);

        //Cache complete list of base products ignoring any selected filter options
        if (selectedFilters == null) {
            updateProductListForIdInMap(searchTerm, offset, updatedProductList, mBaseProductFiltersMap, null, false);
        }
        //Cache complete list of products along with selected filter options
        updateProductListForIdInMap(searchTerm, offset, updatedProductList, mSearchResultMap, selectedFilters, true);
    }

    public synchronized int getTotalProductSearchResultForSearchTerm(String searchTerm) {
        return getTotalProductCountForIdInMap(searchTerm, mSearchResultMap, filterControl.get().getSelectedFilterOptionsForId(searchTerm, true));
    }

    public synchronized SearchOptions getBaseSearchOptionsForSearchTerm(String searchTerm) {
        return getBaseSearchOptionsForIdInMap(searchTerm, mBaseProductFiltersMap, null);
    }

    /**
     * Does nothing unless the shop details validate.
     */
    public void requestShopShowcaseProductsRefresh(boolean forceNetwork, int offset, int limit) {
        //Register with event bus
        registerWithEventBusIfNecessary();

        //Request shop details validation
        boolean validated = shopManager.get().validateShopDetails();
        if (validated) {
            //Retrieve shop showcase category ID
            String showcaseCategoryId = getShowcaseCategoryId();

            if (!TextUtils.isEmpty(showcaseCategoryId)) {
                // Clear cached category results if we have to
                List<Product> products = getProductsForCategory(showcaseCategoryId);
                // A forced refresh of the first page drops this category's cached entry, so the
                // new first page is not appended to older data.
                if (products != null && products.size() > 0 && forceNetwork && offset == 0) {
                    clearCachedProductsForCategory(showcaseCategoryId, true);
                }
            }

            //Start request to import shop showcase products
            Intent intent = new Intent(context, ShopProductsForCategoryRequestService.class);
            intent.putExtra("EXTRA_FORCE_NETWORK", forceNetwork);
            intent.putExtra("EXTRA_CATEGORY_ID", showcaseCategoryId);
            intent.putExtra("EXTRA_RESULT_LIMIT", limit);
            intent.putExtra("EXTRA_RESULT_OFFSET", offset);

            context.startService(intent);
        }
    }

    /**
     * An empty search term skips all cache clearing but still starts the request with the current
     * sort and filters.
     */
    public void requestShopProducts(String searchTerm, int offset, int limit) {
        //Register with event bus
        registerWithEventBusIfNecessary();

        if (!TextUtils.isEmpty(searchTerm)) {
            // Clear cached search results if we have to
            List<Product> products = getProductsSearchResultForSearchTerm(searchTerm);
            if (products != null && products.size() > 0) {
                // A first page (offset 0) drops this term's entry so the response starts a fresh
                // list. Later offsets keep the entry so that pages append.
                if (offset == 0) {
                    clearCachedSearchResult(searchTerm);
                }
            } else {
                // With nothing cached for this term, every cached search result is cleared, not
                // just this term's.
                clearCachedSearchResult(null);
            }
        }

        //Start request to import shop products
        Intent intent = new Intent(context, ShopProductsRequestService.class);
        intent.putExtra("EXTRA_SEARCH_TERM", searchTerm);
        intent.putExtra("EXTRA_RESULT_LIMIT", limit);
        intent.putExtra("EXTRA_RESULT_OFFSET", offset);

        //Include sort option and filter options, if set, as part of the request
        intent.putExtra("EXTRA_SORT_OPTION", sortControl.get().getSelectedSortOption());
        intent.putExtra("EXTRA_SELECTED_FILTERS", filterControl.get().getSelectedFilterOptionsForId(searchTerm, true));
        context.startService(intent);
    }

    public void requestShopProductDetails(@NonNull String productId) {
        //Register with event bus
        registerWithEventBusIfNecessary();

        //Start request to import product details
        Intent intent = new Intent(context, ShopProductDetailsRequestService.class);
        intent.putExtra("EXTRA_PRODUCT_ID", productId);
        context.startService(intent);
    }

    private synchronized void clearCachedSearchResult(String searchTerm) {
        if (searchTerm == null) {
            //Clear all cached search results
            synchronized (mSearchResultMap) {
                mSearchResultMap.clear();
            }
        } else {
            synchronized (mSearchResultMap) {
                mSearchResultMap.remove(getCacheKeyForId(searchTerm, filterControl.get().getSelectedFilterOptionsForId(searchTerm, true), true));
            }
        }
    }

    private synchronized void clearCachedBaseProductsForId(String id) {
        if (id == null) {
            //Clear all cached base products
            synchronized (mBaseProductFiltersMap) {
                mBaseProductFiltersMap.clear();
            }
        } else {
            synchronized (mBaseProductFiltersMap) {
                mBaseProductFiltersMap.remove(getCacheKeyForId(id, filterControl.get().getSelectedFilterOptionsForId(id, true), false));
            }
        }
    }

    /**
     * A null categoryId clears every category list. When clearShowcaseProductsAlso is false, one
     * showcase entry survives.
     */
    private synchronized void clearCachedProductsForCategory(String categoryId, boolean clearShowcaseProductsAlso) {
        if (categoryId == null) {
            //Clear cached products for all categories
            synchronized (mProductMap) {
                ProductListCacheKey keyToRetain = null;
                ProductList productListToRetain = null;
                String showcaseCategory = getShowcaseCategoryId();
                if (!clearShowcaseProductsAlso && showcaseCategory != null) {
                    //If clearShowcaseProductsAlso is false, proactively cache the showcase products
                    for (ProductListCacheKey key : mProductMap.keySet()) {
                        //Find the showcase products list by its category ID.
                        //Preserve this data before clearing in-memory cache
                        if (key.getCategoryId().equals(showcaseCategory)) {
                            // HashMap iteration order is unspecified, so if the showcase category
                            // is cached under several sort or filter keys, which one survives is
                            // arbitrary. Keys in this map must have a non-null category ID.
                            keyToRetain = key;
                            productListToRetain = mProductMap.get(key);
                            break;
                        }
                    }
                }
                //Clear map
                mProductMap.clear();

                //Now store the products per category we wanted to retain
                if (keyToRetain != null) {
                    mProductMap.put(keyToRetain, productListToRetain);
                }
            }
        } else {
            //Clear cached products for specified categoryId
            synchronized (mProductMap) {
                mProductMap.remove(getCacheKeyForId(categoryId, filterControl.get().getSelectedFilterOptionsForId(categoryId, false), true));
            }
        }
    }

    public void requestShopProductsForCategory(boolean forceNetwork, String categoryId, int offset, int limit) {
        //Register with event bus
        registerWithEventBusIfNecessary();

        if (!TextUtils.isEmpty(categoryId)) {
            // Clear cached category results if we have to
            List<Product> products = getProductsForCategory(categoryId);
            if (products != null && products.size() > 0) {
                // Only a forced refresh at offset 0 drops this category's entry. Other calls keep
                // it so that pages append.
                if (forceNetwork && offset == 0) {
                    clearCachedProductsForCategory(categoryId, true);
                }
            } else {
                // With nothing cached for this category, all category lists are cleared except one
                // showcase entry.
                clearCachedProductsForCategory(null, false);
            }
        }

        //Start request to import shop products for the category
        Intent intent = new Intent(context, ShopProductsForCategoryRequestService.class);
        intent.putExtra("EXTRA_FORCE_NETWORK", forceNetwork);
        intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
        intent.putExtra("EXTRA_RESULT_LIMIT", limit);
        intent.putExtra("EXTRA_RESULT_OFFSET", offset);

        //Include sort option and filter options, if set, as part of the request
        intent.putExtra("EXTRA_SORT_OPTION", sortControl.get().getSelectedSortOption());
        intent.putExtra("EXTRA_SELECTED_FILTERS", filterControl.get().getSelectedFilterOptionsForId(categoryId, false));
        context.startService(intent);
    }

    public void requestShopCategories(boolean forceNetwork) {
        //Register with event bus
        registerWithEventBusIfNecessary();

        //Start request to import shop categories
        Intent intent = new Intent(context, ShopCategoriesRequestService.class);
        intent.putExtra("EXTRA_FORCE_NETWORK", forceNetwork);
        context.startService(intent);
    }

    /**
     * Only runs, and only registers with the bus, when the shop has a suggestion category.
     */
    public void requestShopSuggestedProducts(boolean forceNetwork) {
        Shop shop = shopManager.get().getShop();
        if (shop != null && !TextUtils.isEmpty(shop.getSuggestionCategoryId())) {
            //Register with event bus
            registerWithEventBusIfNecessary();

            //Start request to import suggested products
            Intent intent = new Intent(context, ShopSuggestedProductsRequestService.class);
            intent.putExtra("EXTRA_FORCE_NETWORK", forceNetwork);
            // Suggestions are always requested three at a time.
            intent.putExtra("EXTRA_RESULT_LIMIT", 3);
            context.startService(intent);
        }
    }

    /**
     * Null when there is no shop or the shop has no showcase category.
     */
    @Nullable
    public String getShowcaseCategoryId() {
        String result = null;

        if (shopManager != null) {
            //Retrieve shop details
            Shop shop = shopManager.get().getShop();

            //Retrieve shop showcase category ID
            result = shop != null ? shop.getShowcaseCategoryId() : null;
        }

        return result;
    }

    @Nullable
    public Category getEtalageCategory() {
        return mEtalageCategory;
    }

    @Nullable
    public Product getEtalageProduct() {
        return mEtalageProduct;
    }

    /**
     * Called when the selected shop currency changes. It clears the fields and all three maps,
     * including the showcase entry, and then clears ProductsManager's own cache.
     */
    synchronized void resetCachedData() {
        // Nullify data relicts
        categories = null;
        mProductSuggestions = null;
        mEtalageCategory = null;
        mEtalageProduct = null;

        // Clear cached category and product search results
        clearCachedProductsForCategory(null, true);
        clearCachedSearchResult(null);
        clearCachedBaseProductsForId(null);

        //Reset ProductsManager cached data
        mProductsManager.get().resetCachedData();
    }

    /**
     * Returns null when there is no entry (nothing loaded, or the load failed), else a new list,
     * empty when the entry has no products. Callers may change it without touching the cache.
     */
    private List<Product> getProductsForIdInMap(String id, @NonNull Map<ProductListCacheKey, ProductList> dataMap, SelectedFilterOptions filters) {
        List<Product> completeListOfProducts = null;
        synchronized (mapAccessLock) {
            final ProductListCacheKey key = getCacheKeyForId(id, filters, true);
            final ProductList productList = dataMap.get(key);
            if (productList != null) {
                completeListOfProducts = new ArrayList<>();
                List<Product> list = productList.getProducts();
                if (list != null) {
                    completeListOfProducts.addAll(list);
                }
            }
            return completeListOfProducts;
        }
    }

    /**
     * Returns 0 when nothing is cached, the same value as an empty result.
     */
    private int getTotalProductCountForIdInMap(String id, @NonNull Map<ProductListCacheKey, ProductList> dataMap, SelectedFilterOptions filters) {
        int result = 0;
        synchronized (mapAccessLock) {
            final ProductListCacheKey key = getCacheKeyForId(id, filters, true);
            final ProductList productList = dataMap.get(key);
            if (productList != null) {
                result = productList.getTotalCount();
            }
            return result;
        }
    }

    private SearchOptions getBaseSearchOptionsForIdInMap(String id, @NonNull Map<ProductListCacheKey, ProductList> dataMap, SelectedFilterOptions filters) {
        synchronized (mapAccessLock) {
            final ProductListCacheKey key = getCacheKeyForId(id, filters, false);
            final ProductList productList = dataMap.get(key);

            return productList != null ? productList.getSearchOptions() : null;
        }
    }

    /**
     * Merges one page into the cached list for the key. An existing entry's total and search
     * options take precedence over those in the new page.
     */
    private void updateProductListForIdInMap(String id, int offset, ProductList productListToUpdate, Map<ProductListCacheKey, ProductList> dataMap, SelectedFilterOptions filters, boolean includeSort) {
        synchronized (mapAccessLock) {
            List<Product> completeListOfProducts = new ArrayList<>();
            int totalProductCount = productListToUpdate.getTotalCount();
            SearchOptions searchOptions = productListToUpdate.getSearchOptions();

            //Retrieve stored ProductList
            ProductList cachedProductList = dataMap.get(getCacheKeyForId(id, filters, includeSort));

            if (cachedProductList != null) {
                //Retrieve cached (valid) list of products, along with product count from ProductList
                totalProductCount = cachedProductList.getTotalCount();
                searchOptions = cachedProductList.getSearchOptions();

                List<Product> products = cachedProductList.getProducts();
                completeListOfProducts.addAll(products);
            }

            //Retrieve etalage product ID, if set
            Shop shop = shopManager.get().getShop();
            String etalageProductId = shop != null ? shop.getEtalageProductId() : null;

            //Update cached category data
            List<Product> validProducts = new ArrayList<>();
            // Invalid products are left out, and each one in an appended page lowers the total by
            // one. Example: a first page with total 50 and 2 invalid products stores 48, and a next
            // page with 1 invalid product stores 47.
            List<Product> products = productListToUpdate.getProducts();
            for (Product product : products) {
                //Only add valid Products to the cache
                if (product.isValid()) {
                    validProducts.add(product);
                }

                // Cache etalage product, if expected for as a shop showcase item, if we haven't done that
                // already.
                if (mEtalageProduct == null && !TextUtils.isEmpty(etalageProductId) && product.getProductId().equals(etalageProductId)) {
                    // The etalage product is taken from any product in the page, valid or not, and
                    // only while none is set.
                    mEtalageProduct = product;
                }
            }

            //Only append the new products if the cached list ends exactly at the requested offset
            if (completeListOfProducts.size() == offset) {
                // A page is appended only when the cached list ends exactly at offset. Example: 20
                // cached, offset 20 and 10 valid products give 30. Offset 40 keeps the 20 and
                // drops the page, but the entry and its total are still rewritten.
                for (int i = 0; i < validProducts.size(); i++) {
                    completeListOfProducts.add(i + offset, validProducts.get(i));
                }
                //Decrement total product count, since we're ignoring the update on invalid products
                totalProductCount -= products.size() - validProducts.size();
            }

            ProductList completeProductList = new ProductList(totalProductCount, completeListOfProducts, searchOptions);

            //Update stored ProductList
            dataMap.put(getCacheKeyForId(id, filters, includeSort), completeProductList);
        }
    }

    /**
     * When includeSortOptions is false the sort is left null, so one key matches every sort
     * option. Base entries use this key with null filters.
     */
    private ProductListCacheKey getCacheKeyForId(String id, SelectedFilterOptions options, boolean includeSortOptions) {
        ProductListCacheKey productListCacheKey = new ProductListCacheKey(id,
                includeSortOptions ? sortControl.get().getSelectedSortOption() : null,
                options);
        return productListCacheKey;
    }

    private void registerWithEventBusIfNecessary() {
        if (!hasRegisteredWithEventBus && eventBus != null) {
            // The flag is set before register is called.
            hasRegisteredWithEventBus = true;
            eventBus.register(this);
        }
    }
}
