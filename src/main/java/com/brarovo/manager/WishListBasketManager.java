package com.brarovo.manager;

import android.support.annotation.NonNull;

import com.brarovo.app.StorageHelper;
import com.brarovo.domain.shoppingcart.Basket;
import com.brarovo.domain.shoppingcart.BasketItem;
import com.brarovo.inject.module.BraroVoComponent;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Wish-list basket kept in its own storage. Its stock checks also count what the checkout basket
 * already holds.
 */
public class WishListBasketManager extends BaseBasketManager {

    @Inject
    Lazy<CheckoutBasketManager> mCheckoutBasketManager;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Override
    protected Basket getShoppingBasketFromStorage() {
        return StorageHelper.getWishList(this.mContext);
    }

    @Override
    protected void storeShoppingBasketInStorage(@NonNull Basket ShoppingBasket) {
        StorageHelper.storeWishList(this.mContext, ShoppingBasket);
    }


    /**
     * Out-of-stock items may be added to the wish list.
     */
    @Override
    protected boolean canAddOutOfStockItems() {
        return true;
    }

    /**
     * Returns a list of items that are marked as out of stock or whose stock is used up by the
     * items already in the checkout basket.
     *
     * @return All out of stock items in the wish list.
     */
    @Override
    public List<BasketItem> getOutOfStockItems() {
        List<BasketItem> outOfStockItems = new ArrayList<>();
        // Iterates a copy, so changes to the wish list during the loop don't disturb it.
        List<BasketItem> shoppingBasketItems = new ArrayList<>(getItems());
        for (BasketItem shoppingBasketItem : shoppingBasketItems) {
            boolean isNotInStock = !shoppingBasketItem.isInStock() || isItemStockDepleted(shoppingBasketItem);
            if (isNotInStock) {
                outOfStockItems.add(shoppingBasketItem);
            }
        }
        return outOfStockItems;
    }

    /**
     * Returns a list of items that are marked as in stock and whose stock is not used up by the
     * items already in the checkout basket.
     *
     * @return All in stock items in the wish list.
     */
    @Override
    public List<BasketItem> getInStockItems() {
        List<BasketItem> inStockItems = new ArrayList<>();
        List<BasketItem> shoppingBasketItems = new ArrayList<>(getItems());
        for (BasketItem shoppingBasketItem : shoppingBasketItems) {
            // This is the exact negation of the out-of-stock test, so every wish-list item falls
            // in exactly one of the two lists.
            boolean isInStock = shoppingBasketItem.isInStock() && !isItemStockDepleted(shoppingBasketItem);
            if (isInStock) {
                inStockItems.add(shoppingBasketItem);
            }
        }
        return inStockItems;
    }

    /**
     * An item is in stock only if the base check passes and its stock is not used up by the
     * items already in the checkout basket.
     */
    @Override
    public boolean isItemInStock(@NonNull BasketItem shoppingBasketItem) {
        return super.isItemInStock(shoppingBasketItem) && !isItemStockDepleted(shoppingBasketItem);
    }

    /**
     * Checks if the {@code shoppingBasketItem} has a stock value set to value that will cause the
     * item to not be available for purchase.
     */
    private boolean isItemStockDepleted(@NonNull BasketItem shoppingBasketItem) {
        boolean isStockDepleted = false;
        // Matching ignores selected custom-field values, so entries that differ only there share
        // one checkout count.
        BasketItem checkoutBasketItem = this.mCheckoutBasketManager.get().findItemInBasketIgnoreSelectedValuesForCustomFields(shoppingBasketItem);
        // An item absent from the checkout basket is never treated as depleted.
        if (checkoutBasketItem != null) {
            int currentStockValue = checkoutBasketItem.getPriceVariant().getStock();
            int amountOfItemsInCheckoutBasket = checkoutBasketItem.getAmount();

            /**
             * item is considered to be stock depleted if the current stock is smaller or equal to the number
             * of items of this type currently in the users checkout basket.
             */
            isStockDepleted = (currentStockValue - amountOfItemsInCheckoutBasket <= 0);
        }
        return isStockDepleted;
    }

}
