/*
 * Keeps the shop currency chosen in app settings valid for the current shop.
 * getSelectedShopCurrency checks the stored choice against the shop's currency list. If the choice
 * is missing or unsupported, it falls back to the base currency and saves it through
 * setSelectedShopCurrency. Any real change of selection clears SearchControl's cached categories,
 * listings and search results, and empties the checkout basket.
 */
package com.brarovo.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brarovo.domain.AppSettings;
import com.brarovo.domain.Shop;
import com.brarovo.domain.ShopCurrency;
import com.brarovo.inject.DaggerManager;
import com.brarovo.inject.module.BraroVoComponent;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopCurrencyManager extends DaggerManager {
    @Inject
    AppSettingsManager mAppSettingsManager;

    @Inject
    Lazy<SearchControl> mSearchControl;

    @Inject
    Lazy<CheckoutBasketManager> mShoppingBasketControl;

    @Inject
    ShopManager mShopManager;

    @Override
    public void inject(BraroVoComponent component) {
        component.inject(this);
    }

    @Nullable
    public ShopCurrency getSelectedShopCurrency() {
        AppSettings appSettings = mAppSettingsManager.getAppSettings();
        ShopCurrency shopCurrency = appSettings.getSelectedShopCurrency();

        //Validate shop currency
        List<ShopCurrency> supportedCurrencies = getSupportedShopCurrencies();
        // With no shop the supported list is empty, so any stored currency fails this check. The
        // base currency is then null too, and null is returned without saving.
        if (shopCurrency == null || !supportedCurrencies.contains(shopCurrency)) {
            shopCurrency = getBaseShopCurrency();
            // Saving the fallback counts as a change when the stored value differed, so this
            // getter can reset caches and empty the basket as a side effect.
            if (shopCurrency != null) {
                //If previous selection was invalid, try setting the selected shop currency to base currency
                setSelectedShopCurrency(shopCurrency);
            }
        }

        return shopCurrency;
    }

    public void setSelectedShopCurrency(@Nullable ShopCurrency shopCurrency) {
        AppSettings appSettings = mAppSettingsManager.getAppSettings();
        ShopCurrency oldSelection = appSettings.getSelectedShopCurrency();
        // The value is stored and applied before the comparison, so it is saved even when it
        // equals the old one.
        appSettings.setSelectedShopCurrency(shopCurrency);
        //Apply change
        mAppSettingsManager.apply();

        boolean currencySelectionHasChanged = false;

        // Two nulls count as no change and exactly one null counts as a change; otherwise equals
        // decides.
        if (oldSelection != null || shopCurrency != null) {
            if (oldSelection == null || shopCurrency == null || !oldSelection.equals(shopCurrency)) {
                //Currency selection has changed.
                // 1. Clear cached search result data in-memory
                currencySelectionHasChanged = true;
            }
        }

        if (currencySelectionHasChanged) {
            // Through the Lazy, SearchControl is only obtained here, on the first real change.
            mSearchControl.get().resetCachedData();
            //2. Remove items from cart if currency changes for the specified shop
            mShoppingBasketControl.get().removeAllItems();
        }
    }

    @NonNull
    public List<ShopCurrency> getSupportedShopCurrencies() {
        List<ShopCurrency> currencies = new ArrayList<>();
        Shop shop = mShopManager.getShop();
        if (shop != null) {
            List<ShopCurrency> shopCurrencies = shop.getCurrencies();
            currencies.addAll(shopCurrencies);
        }

        return currencies;
    }

    @Nullable
    public ShopCurrency getBaseShopCurrency() {
        ShopCurrency baseCurrency = null;
        Shop shop = mShopManager.getShop();

        if (shop != null && shop.getBaseShopCurrency() != null) {
            baseCurrency = shop.getBaseShopCurrency();
            // A base currency without a code is treated as absent, which also makes selection
            // disabled.
            if (baseCurrency.getCode() == null) {
                //Sanity check. Ideally, we shouldn't have this case.
                baseCurrency = null;
            }
        }

        return baseCurrency;
    }

    public boolean isShopCurrencySelectionEnabled() {
        boolean canBaseCurrencyBeRetrieved = getBaseShopCurrency() != null;
        // Selection needs a usable base currency and at least two supported currencies. A shop
        // with one currency gives false even when its base currency is valid.
        boolean isShopCurrencySelectionSupported = getSupportedShopCurrencies().size() > 1;
        return canBaseCurrencyBeRetrieved && isShopCurrencySelectionSupported;
    }
}
