package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Category;
import com.brarovo.domain.RequestError;

import java.util.List;
import java.util.Map;

/**
 * Carries the result of a shop categories request.
 */
public class ShopCategoriesEvent extends Event {

    /**
     * May be null, since nothing marks the list as non-null; receivers should check it and the
     * request error before iterating.
     */
    private List<Category> categories;

    /**
     * @param categories the categories of shop
     * @param requestError the request error
     */
	public ShopCategoriesEvent(List<Category> categories, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
		super(responseHeader, requestError);
		this.categories = categories;
	}

	/**
	 * @return the categories
	 */
	public List<Category> getCategories() {
		return categories;
	}

}
