/*
 * Fills the six injectable fields of a ShopManager from Dagger providers handed to the constructor
 * or to create. Context and the Otto event Bus are resolved immediately during injectMembers. The
 * account, search, sort and language collaborators are wrapped in DoubleCheck.lazy, so each is
 * fetched from its provider on first use and cached. The static per-field methods apply the same
 * eager or lazy rule to one field with a caller-supplied provider.
 */
package com.brarovo.manager;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ShopManager_MembersInjector implements MembersInjector<ShopManager> {
    private final Provider<Context> contextProvider;
    private final Provider<Bus> eventBusProvider;
    private final Provider<AccountControl> accountControlProvider;
    private final Provider<SearchControl> searchControlProvider;
    private final Provider<SortControl> mSortControlProvider;
    private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

    /**
     * Each assert holds only with assertions enabled; when they are disabled, a null provider is
     * stored and fails on the first get() during injection.
     */
    public ShopManager_MembersInjector(Provider<Context> contextProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<SortControl> mSortControlProvider, Provider<ShopLanguageManager> shopLanguageManagerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert accountControlProvider != null;
        this.accountControlProvider = accountControlProvider;
        assert searchControlProvider != null;
        this.searchControlProvider = searchControlProvider;
        assert mSortControlProvider != null;
        this.mSortControlProvider = mSortControlProvider;
        assert shopLanguageManagerProvider != null;
        this.mShopLanguageManagerProvider = shopLanguageManagerProvider;
    }

    @Override
    public void injectMembers(ShopManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Context and Bus are resolved now as plain fields, so those objects exist before
        // injectMembers returns; ShopManager reads them directly, for example to start its detail
        // request service and to register on the bus.
        instance.context = this.contextProvider.get();
        instance.eventBus = this.eventBusProvider.get();
        instance.accountControl = DoubleCheck.lazy(this.accountControlProvider);
        instance.searchControl = DoubleCheck.lazy(this.searchControlProvider);
        // SortControl and ShopLanguageManager each hold ShopManager through a Lazy as well, so
        // keeping these lazy lets the managers reference each other without either being needed
        // while the other is being injected.
        instance.mSortControl = DoubleCheck.lazy(this.mSortControlProvider);
        instance.mShopLanguageManager = DoubleCheck.lazy(this.mShopLanguageManagerProvider);
    }

    public static MembersInjector<ShopManager> create(Provider<Context> contextProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<SortControl> mSortControlProvider, Provider<ShopLanguageManager> shopLanguageManagerProvider) {
        return new ShopManager_MembersInjector(contextProvider, eventBusProvider, accountControlProvider, searchControlProvider, mSortControlProvider, shopLanguageManagerProvider);
    }

    public static void injectContext(ShopManager instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectEventBus(ShopManager instance, Provider<Bus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectAccountControl(ShopManager instance, Provider<AccountControl> accountControlProvider) {
        instance.accountControl = DoubleCheck.lazy(accountControlProvider);
    }

    public static void injectSearchControl(ShopManager instance, Provider<SearchControl> searchControlProvider) {
        instance.searchControl = DoubleCheck.lazy(searchControlProvider);
    }

    public static void injectMSortControl(ShopManager instance, Provider<SortControl> sortControlProvider) {
        instance.mSortControl = DoubleCheck.lazy(sortControlProvider);
    }

    public static void injectMShopLanguageManager(ShopManager instance, Provider<ShopLanguageManager> shopLanguageManagerProvider) {
        instance.mShopLanguageManager = DoubleCheck.lazy(shopLanguageManagerProvider);
    }
}
