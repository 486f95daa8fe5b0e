/*
 * Fills the five injectable fields of a ShopLanguageManager from Dagger providers passed to the
 * constructor. AppSettingsManager and Context are obtained immediately through get().
 * SearchControl, ShopManager and CheckoutBasketManager are wrapped with DoubleCheck.lazy, which
 * calls the provider on the first Lazy.get() and returns that same instance afterwards. The static
 * inject methods each repeat one of these assignments for a caller-supplied provider.
 */
package com.brarovo.manager;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ShopLanguageManager_MembersInjector implements MembersInjector<ShopLanguageManager> {
    private final Provider<AppSettingsManager> mAppSettingsManagerProvider;
    private final Provider<Context> mContextProvider;
    private final Provider<SearchControl> mSearchControlProvider;
    private final Provider<ShopManager> mShopManagerProvider;
    private final Provider<CheckoutBasketManager> mShoppingBasketControlProvider;

    /**
     * Asserts only fire when assertions are enabled; otherwise a null provider is kept and
     * surfaces later as a NullPointerException during injection.
     */
    public ShopLanguageManager_MembersInjector(Provider<AppSettingsManager> appSettingsManagerProvider, Provider<Context> contextProvider, Provider<SearchControl> searchControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> shoppingBasketControlProvider) {
        assert appSettingsManagerProvider != null;
        this.mAppSettingsManagerProvider = appSettingsManagerProvider;
        assert contextProvider != null;
        this.mContextProvider = contextProvider;
        assert searchControlProvider != null;
        this.mSearchControlProvider = searchControlProvider;
        assert shopManagerProvider != null;
        this.mShopManagerProvider = shopManagerProvider;
        assert shoppingBasketControlProvider != null;
        this.mShoppingBasketControlProvider = shoppingBasketControlProvider;
    }

    @Override
    public void injectMembers(ShopLanguageManager instance) {
        // The explicit null check gives a clear message instead of a bare NullPointerException on
        // the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAppSettingsManager = this.mAppSettingsManagerProvider.get();
        instance.mContext = this.mContextProvider.get();
        instance.mSearchControl = DoubleCheck.lazy(this.mSearchControlProvider);
        // ShopManager stays lazy here, and ShopManager in turn holds ShopLanguageManager lazily,
        // so injecting either manager does not need the other to exist yet; resolving it with
        // get() here would instead create or fetch the ShopManager during this injection.
        instance.mShopManager = DoubleCheck.lazy(this.mShopManagerProvider);
        instance.mShoppingBasketControl = DoubleCheck.lazy(this.mShoppingBasketControlProvider);
    }

    public static MembersInjector<ShopLanguageManager> create(Provider<AppSettingsManager> appSettingsManagerProvider, Provider<Context> contextProvider, Provider<SearchControl> searchControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> shoppingBasketControlProvider) {
        return new ShopLanguageManager_MembersInjector(appSettingsManagerProvider, contextProvider, searchControlProvider, shopManagerProvider, shoppingBasketControlProvider);
    }

    public static void injectMAppSettingsManager(ShopLanguageManager instance, Provider<AppSettingsManager> appSettingsManagerProvider) {
        instance.mAppSettingsManager = appSettingsManagerProvider.get();
    }

    public static void injectMContext(ShopLanguageManager instance, Provider<Context> contextProvider) {
        instance.mContext = contextProvider.get();
    }

    public static void injectMSearchControl(ShopLanguageManager instance, Provider<SearchControl> searchControlProvider) {
        instance.mSearchControl = DoubleCheck.lazy(searchControlProvider);
    }

    public static void injectMShopManager(ShopLanguageManager instance, Provider<ShopManager> shopManagerProvider) {
        instance.mShopManager = DoubleCheck.lazy(shopManagerProvider);
    }

    public static void injectMShoppingBasketControl(ShopLanguageManager instance, Provider<CheckoutBasketManager> shoppingBasketControlProvider) {
        instance.mShoppingBasketControl = DoubleCheck.lazy(shoppingBasketControlProvider);
    }
}
