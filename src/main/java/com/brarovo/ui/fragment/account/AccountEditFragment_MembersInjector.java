/*
 * Fills an AccountEditFragment's injected fields. The three BaseFragment fields are set through
 * that class's static injector methods, and the shop manager is then set directly. Providers are
 * stored once and queried on each injectMembers call.
 */
package com.brarovo.ui.fragment.account;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEditFragment_MembersInjector implements MembersInjector<AccountEditFragment> {
    private final Provider<Tracker> mTrackerProvider;

    private final Provider<Bus> eventBusProvider;

    private final Provider<PriceManager> mPriceManagerProvider;

    private final Provider<ShopManager> mShopManagerProvider;

    public AccountEditFragment_MembersInjector(
            Provider<Tracker> mTrackerProvider,
            Provider<Bus> eventBusProvider,
            Provider<PriceManager> mPriceManagerProvider,
            Provider<ShopManager> mShopManagerProvider) {
        // Asserts act only when the JVM runs with assertions enabled. Without them, a null
        // provider is kept and fails on first use.
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert mPriceManagerProvider != null;
        this.mPriceManagerProvider = mPriceManagerProvider;
        assert mShopManagerProvider != null;
        this.mShopManagerProvider = mShopManagerProvider;
    }

    public static MembersInjector<AccountEditFragment> create(
            Provider<Tracker> mTrackerProvider, 
            Provider<Bus> eventBusProvider, 
            Provider<PriceManager> mPriceManagerProvider, 
            Provider<ShopManager> mShopManagerProvider) {
        return new AccountEditFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mShopManagerProvider);
    }

    @Override
    public void injectMembers(AccountEditFragment instance) {
        // Rejects a null target up front with a NullPointerException that names the problem.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields are filled through BaseFragment_MembersInjector's static methods, which
        // are handed the providers rather than values.
        BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
        BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
        BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
        instance.mShopManager = mShopManagerProvider.get();
    }

    /**
     * Sets only mShopManager from a fresh get and leaves the parent's fields untouched.
     */
    public static void injectMShopManager(AccountEditFragment instance, Provider<ShopManager> mShopManagerProvider) {
        instance.mShopManager = mShopManagerProvider.get();
    }
}
