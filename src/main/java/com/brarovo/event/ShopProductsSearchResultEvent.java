package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;

import java.util.List;
import java.util.Map;

/**
 * Carries the result of a shop products search request.
 */
public class ShopProductsSearchResultEvent extends Event {

    /**
     * Echoes the term the search ran with, so a receiver can drop results for a term that has
     * since changed.
     */
    private  final String mSearchTerm;

    private  final List<Product> mProducts;   

    /**
     * Supplied by the caller, not computed from mProducts, so it may differ from the list size.
     */
    private final int mCount;

    /**
     * Constructor.
     * @param searchTerm the search term to find the products
     * @param products the search result
     */
    public ShopProductsSearchResultEvent(String searchTerm, List<Product> products, int count,
                                         @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        this.mSearchTerm = searchTerm;
        this.mProducts = products;
        this.mCount = count;
    }

    /**
     * @return the search term
     */
    public String getSearchTerm(){
        return mSearchTerm;
    }

    /**
     * @return the search result
     */
    public List<Product> getProducts() {
        return mProducts;
    }

    public int getCount(){
        return mCount;
    }

}
