/*
 * Fills a WishListFragment's injected fields from six providers, one per field. These cover the
 * fields declared in the parent fragments as well as the wish list manager. Providers are handed
 * in once, through create or the constructor, and kept. injectMembers then asks each provider for
 * a value on every call, so whether the same instance comes back depends on each provider's scope.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.WishListBasketManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishListFragment_MembersInjector implements MembersInjector<WishListFragment> {
    private final Provider<Tracker> mTrackerProvider;

    private final Provider<Bus> eventBusProvider;

    private final Provider<PriceManager> mPriceManagerProvider;

    private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

    private final Provider<ShopManager> shopManagerProvider;

    private final Provider<WishListBasketManager> mWishListBasketManagerProvider;

    public WishListFragment_MembersInjector(
            Provider<Tracker> mTrackerProvider,
            Provider<Bus> eventBusProvider,
            Provider<PriceManager> mPriceManagerProvider,
            Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider,
            Provider<ShopManager> shopManagerProvider,
            Provider<WishListBasketManager> mWishListBasketManagerProvider) {
        // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
        // stored and fails later, on the first injectMembers call.
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert mPriceManagerProvider != null;
        this.mPriceManagerProvider = mPriceManagerProvider;
        assert mCheckoutBasketManagerProvider != null;
        this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
        assert shopManagerProvider != null;
        this.shopManagerProvider = shopManagerProvider;
        assert mWishListBasketManagerProvider != null;
        this.mWishListBasketManagerProvider = mWishListBasketManagerProvider;
    }

    public static MembersInjector<WishListFragment> create(
            Provider<Tracker> mTrackerProvider, 
            Provider<Bus> eventBusProvider, 
            Provider<PriceManager> mPriceManagerProvider, 
            Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, 
            Provider<ShopManager> shopManagerProvider, 
            Provider<WishListBasketManager> mWishListBasketManagerProvider) {
        // Static factory taking the same argument order as the constructor. Every parameter has a
        // distinct type, so swapped providers do not compile.
        return new WishListFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mCheckoutBasketManagerProvider, shopManagerProvider, mWishListBasketManagerProvider);
    }

    @Override
    public void injectMembers(WishListFragment instance) {
        // A null target fails here with a clear message, instead of failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get is called here, at injection time, not when the provider was stored.
        // The six writes run in declaration order.
        instance.mTracker = mTrackerProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.mPriceManager = mPriceManagerProvider.get();
        instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
        instance.shopManager = shopManagerProvider.get();
        instance.mWishListBasketManager = mWishListBasketManagerProvider.get();
    }

    /**
     * Sets only the wish list manager field from a fresh get and leaves every other field as it
     * is.
     */
    public static void injectMWishListBasketManager(WishListFragment instance, Provider<WishListBasketManager> mWishListBasketManagerProvider) {
        instance.mWishListBasketManager = mWishListBasketManagerProvider.get();
    }
}
