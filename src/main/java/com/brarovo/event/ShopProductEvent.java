package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;

import java.util.Map;

/**
 * Carries the result of a shop product detail request.
 */
public class ShopProductEvent extends Event {

    /**
     * Set once in the constructor and not annotated, so it may be null; check the request error
     * before reading the product.
     */
    private final Product mProduct;

    /**
     * Constructor.
     * @param product the shop product that detail information is retrieved.
     */
    public ShopProductEvent(Product product, @Nullable Map<String, String> responseHeader, @NonNull RequestError requestError) {
        super(responseHeader, requestError);
        mProduct = product;
    }

    /**
     * @return the shop product.
     */
    public Product getProduct(){
        return mProduct;
    }
}
