package com.brarovo.domain.shoppingcart;

import com.google.gson.annotations.SerializedName;
import com.brarovo.domain.ShopLanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representation of the shopping cart. It represents all articles in the shop that are
 * currently in the cart.
 */
public class Basket {

    /**
     * The ID of the shop associated with this basket.
     */
    @SerializedName("shop_id")
    private String mShopId;

    /**
     * The currently used shop language.
     */
    @SerializedName("shop_language")
    private ShopLanguage mShopLanguage;

    /**
     * All products that the user has in his cart
     */
    @SerializedName("items")
    private List<BasketItem> mBasketItems = new ArrayList<BasketItem>();

    /**
     * The ID of the shop associated with the basket.
     *
     * @return the ID of the shop associated with the basket.
     */
    public String getShopId() {
        return mShopId;
    }

    /**
     * Sets the shop id
     *
     * @param shopId the shop id that is associated with the basket.
     */
    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    /**
     * The language the shop is operating in.
     *
     * @return the language the shop is operating in.
     */
    public ShopLanguage getShopLanguage() {
        return mShopLanguage;
    }

    /**
     * Sets the shop language of the basket.
     *
     * @param shopLanguage the shop language of the basket.
     */
    public void setShopLanguage(ShopLanguage shopLanguage) {
        mShopLanguage = shopLanguage;
    }

    /**
     * Adds a specified {@link BasketItem}.
     *
     * @param basketItem the basket item that should be added
     */
    public synchronized void addToBasket(BasketItem basketItem) {
        // Items are appended as given; an item equal to one already in the list is not merged and
        // becomes a second entry.
        mBasketItems.add(basketItem);
    }

    /**
     * Returns the contents of this basket as a list of BasketItems
     *
     * @return all items in the basket item variable
     */
    public synchronized List<BasketItem> getBasketItems() {
        // Returns the backing list itself, not a copy, so changes made through it change this
        // basket directly and are not covered by this object's lock.
        return mBasketItems;
    }

    /**
     * Removes all {@link BasketItem}s from the basket.
     */
    public synchronized void removeAllItems() {
        // Clears the existing list in place, so a list obtained earlier from getBasketItems()
        // becomes empty as well.
        mBasketItems.clear();
    }
}
