/*
 * Stores the basket through StorageHelper with the injected Context and forbids adding
 * out-of-stock variants. The base constructor already calls getShoppingBasketFromStorage, so
 * mContext must be set before then.
 */
package com.brarovo.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.app.StorageHelper;
import com.brarovo.domain.shoppingcart.Basket;
import com.brarovo.inject.module.BraroVoComponent;

public class CheckoutBasketManager extends BaseBasketManager {

    @Override
    public void inject(BraroVoComponent braroVoComponent) {
        braroVoComponent.inject(this);
    }

    @Nullable
    @Override
    protected Basket getShoppingBasketFromStorage() {
        return StorageHelper.getShoppingBasket(mContext);
    }

    @Override
    protected void storeShoppingBasketInStorage(@NonNull Basket basket) {
        StorageHelper.storeShoppingBasket(mContext, basket);
    }

    @Override
    protected boolean canAddOutOfStockItems() {
        return false;
    }
}
