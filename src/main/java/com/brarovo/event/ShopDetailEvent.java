package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.RequestError;
import com.brarovo.domain.Shop;

import java.util.Map;

/**
 * Carries the result of a shop detail request.
 */
public class ShopDetailEvent extends Event {

    /**
     * Not annotated as non-null; receivers should read the request error from the base class
     * before relying on the shop.
     */
    private Shop shop;

    /**
     * @param shop the shop that detail information is retrieved
     * @param requestError the request error
     */
	public ShopDetailEvent(Shop shop, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
		super(responseHeader, requestError);
		this.shop = shop;
	}

    /**
     * @return the shop
     */
    public Shop getShop() {
        return shop;
    }
}
