/*
 * Fills the single injectable field of a SortControl, wrapping the ShopManager provider with
 * DoubleCheck.lazy so the ShopManager is fetched only on the first Lazy.get() and then reused;
 * injectMembers and the static injectMShopManager make the same assignment, the latter with a
 * caller-supplied provider.
 */
package com.brarovo.manager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SortControl_MembersInjector implements MembersInjector<SortControl> {
    private final Provider<ShopManager> mShopManagerProvider;

    public SortControl_MembersInjector(Provider<ShopManager> shopManagerProvider) {
        assert shopManagerProvider != null;
        this.mShopManagerProvider = shopManagerProvider;
    }

    @Override
    public void injectMembers(SortControl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mShopManager = DoubleCheck.lazy(this.mShopManagerProvider);
    }

    public static MembersInjector<SortControl> create(Provider<ShopManager> shopManagerProvider) {
        return new SortControl_MembersInjector(shopManagerProvider);
    }

    public static void injectMShopManager(SortControl instance, Provider<ShopManager> shopManagerProvider) {
        instance.mShopManager = DoubleCheck.lazy(shopManagerProvider);
    }
}
