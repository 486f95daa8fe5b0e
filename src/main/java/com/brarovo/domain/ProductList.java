/*
 * Holds one page of products with its total count and search options, and finds a product in it by
 * id.
 */
package com.brarovo.domain;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductList {

    @SerializedName("count")
    private String count;

    @SerializedName("products")
    private List<Product> products;

    @SerializedName("search_options")
    private SearchOptions searchOptions;

    public ProductList(int count, List<Product> products, SearchOptions searchOptions) {
        this.count = String.valueOf(count);
        this.products = products;
        this.searchOptions = searchOptions;
    }

    public int getTotalCount() {
        int result = 0;
        // The count is kept as a string; null gives 0 and "42" gives 42.
        if (count != null) {
            result = Integer.valueOf(count);
        }
        return result;
    }

    public List<Product> getProducts() {
        return products;
    }

    public SearchOptions getSearchOptions() {
        return searchOptions;
    }

    public Product findProductById(@NonNull String productId) {
        Product result = null;
        // Linear scan returning the first product whose id equals productId, or null when none
        // matches; the product list must not be null.
        for (Product item : getProducts()) {
            if (productId.equals(item.getProductId())) {
                result = item;
                break;
            }
        }
        return result;
    }
}
