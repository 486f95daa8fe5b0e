package com.brarovo.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.Product;
import com.brarovo.domain.RequestError;

import java.util.List;
import java.util.Map;

/**
 * Carries the result of a shop products request.
 */
public class ShopProductsEvent extends Event {

    /**
     * Lets receivers match these products to the category they asked for.
     */
    private String mCategoryId;

    private List<Product> mProducts;

    /**
     * Stored as given and never derived from the list, so it need not equal the size of mProducts.
     */
    private int mCount;

    /**
     * Constructor
     * @param categoryId category id of the products
     * @param products the products that are retrieved
     * @param requestError the request error
     */
    public ShopProductsEvent(String categoryId, List<Product> products, int count,
                             @Nullable Map<String,String> responseHeader, @NonNull RequestError requestError
                             ) {
        super(responseHeader, requestError);
        mCategoryId = categoryId;
        mProducts = products;
        mCount = count;
    }

    /**
     * @return the category id
     */
    public String getCategoryId(){
        return mCategoryId;
    }

    /**
     * @return the list of products
     */
    public List<Product> getProducts(){
        return mProducts;
    }

    public int getCount(){
        return mCount;
    }

}
