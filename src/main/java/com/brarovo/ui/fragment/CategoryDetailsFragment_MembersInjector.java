package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for CategoryDetailsFragment. It keeps providers for the three fields
 * inherited from BaseFragment plus the ShopManager, and injectMembers fills all four. Inherited
 * fields are assigned here too, so the injector for the base class is not needed for this
 * fragment. Only the ShopManager has its own static helper here. The inherited fields have
 * matching helpers on BaseFragment_MembersInjector.
 */
public final class CategoryDetailsFragment_MembersInjector implements MembersInjector<CategoryDetailsFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;

  public CategoryDetailsFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<ShopManager> shopManagerProvider) {
    // Assertions only; when they are disabled a null provider is kept until its get() is called.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  public static MembersInjector<CategoryDetailsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<ShopManager> shopManagerProvider) {
    return new CategoryDetailsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, shopManagerProvider);
  }

  @Override
  public void injectMembers(CategoryDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is drawn from each provider on every call, so scoping decides whether instances are
    // shared.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
  }

  public static void injectShopManager(CategoryDetailsFragment instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }
}
