/*
 * Fills the injectable fields of a ShopCurrencyManager from four Dagger providers held since
 * construction. injectMembers resolves the settings and shop managers at once by calling get().
 * Search and checkout basket access is wrapped in DoubleCheck.lazy, so those objects are only
 * obtained on first use and then reused. The static inject methods each set one field with the
 * same eager or lazy choice, for callers that supply their own provider.
 */
package com.brarovo.manager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ShopCurrencyManager_MembersInjector implements MembersInjector<ShopCurrencyManager> {
    private final Provider<AppSettingsManager> mAppSettingsManagerProvider;
    private final Provider<SearchControl> mSearchControlProvider;
    private final Provider<ShopManager> mShopManagerProvider;
    private final Provider<CheckoutBasketManager> mShoppingBasketControlProvider;

    /**
     * The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
     * stored and only fails with a NullPointerException when injection calls it.
     */
    public ShopCurrencyManager_MembersInjector(Provider<AppSettingsManager> appSettingsManagerProvider, Provider<SearchControl> searchControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> shoppingBasketControlProvider) {
        assert appSettingsManagerProvider != null;
        this.mAppSettingsManagerProvider = appSettingsManagerProvider;
        assert searchControlProvider != null;
        this.mSearchControlProvider = searchControlProvider;
        assert shopManagerProvider != null;
        this.mShopManagerProvider = shopManagerProvider;
        assert shoppingBasketControlProvider != null;
        this.mShoppingBasketControlProvider = shoppingBasketControlProvider;
    }

    @Override
    public void injectMembers(ShopCurrencyManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Eager and lazy fields differ in type: the get() results go straight into the field,
        // while the DoubleCheck.lazy wrappers need fields that accept a Lazy, so switching a
        // dependency from one style to the other also means changing its field declaration.
        instance.mAppSettingsManager = this.mAppSettingsManagerProvider.get();
        instance.mSearchControl = DoubleCheck.lazy(this.mSearchControlProvider);
        instance.mShopManager = this.mShopManagerProvider.get();
        instance.mShoppingBasketControl = DoubleCheck.lazy(this.mShoppingBasketControlProvider);
    }

    public static MembersInjector<ShopCurrencyManager> create(Provider<AppSettingsManager> appSettingsManagerProvider, Provider<SearchControl> searchControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> shoppingBasketControlProvider) {
        return new ShopCurrencyManager_MembersInjector(appSettingsManagerProvider, searchControlProvider, shopManagerProvider, shoppingBasketControlProvider);
    }

    public static void injectMAppSettingsManager(ShopCurrencyManager instance, Provider<AppSettingsManager> appSettingsManagerProvider) {
        instance.mAppSettingsManager = appSettingsManagerProvider.get();
    }

    public static void injectMSearchControl(ShopCurrencyManager instance, Provider<SearchControl> searchControlProvider) {
        instance.mSearchControl = DoubleCheck.lazy(searchControlProvider);
    }

    public static void injectMShopManager(ShopCurrencyManager instance, Provider<ShopManager> shopManagerProvider) {
        instance.mShopManager = shopManagerProvider.get();
    }

    public static void injectMShoppingBasketControl(ShopCurrencyManager instance, Provider<CheckoutBasketManager> shoppingBasketControlProvider) {
        instance.mShoppingBasketControl = DoubleCheck.lazy(shoppingBasketControlProvider);
    }
}
