package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;

import java.util.List;
import java.util.Map;

/**
 * Carries the result of a shop suggested products request.
 */
public class ShopSuggestedProductsEvent extends Event {

    /**
     * Final and assigned only in the constructor, but the list is stored as passed, so the sender
     * should not change it afterwards.
     */
    private final List<Product> mSuggestions;

    /**
     * Constructor.
     * @param suggestions the suggested products
     */
    public ShopSuggestedProductsEvent(List<Product> suggestions, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        mSuggestions = suggestions;
    }

    public List<Product> getSuggestions() {
        return mSuggestions;
    }
}
