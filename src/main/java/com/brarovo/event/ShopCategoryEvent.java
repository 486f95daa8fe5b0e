/*
 * Pairs one shop Category with the response header and request error that the base Event stores,
 * so a subscriber gets all of them as one object.
 */
package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Category;
import com.brarovo.domain.RequestError;

import java.util.Map;

public class ShopCategoryEvent extends Event {

    /**
     * Final, so the category reference cannot be reassigned after construction.
     */
    private final Category mCategory;

    /**
     * Constructor.
     * @param category a shop category.
     */
    public ShopCategoryEvent(Category category, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        mCategory = category;

    }

    public Category getCategory(){
        return mCategory;
    }

}
