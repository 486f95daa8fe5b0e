/*
 * A Dagger injector that fills the injectable fields of ShowcaseFragment from five Providers.
 * Three fields come from the fragment's superclass (tracker, event bus, price manager) and two
 * belong to the fragment itself (searchControl, shopManager). Each injectMembers call asks every
 * provider for a value, so the providers' scoping decides whether instances are shared.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowcaseFragment_MembersInjector implements MembersInjector<ShowcaseFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<SearchControl> searchControlProvider;

  private final Provider<ShopManager> shopManagerProvider;

  public ShowcaseFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopManager> shopManagerProvider) {
    // Java assertions run only when they are enabled. With them off, a null provider is stored and
    // fails later with a NullPointerException inside injectMembers.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert searchControlProvider != null;
    this.searchControlProvider = searchControlProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<ShowcaseFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopManager> shopManagerProvider) {
    return new ShowcaseFragment_MembersInjector(
        mTrackerProvider,
        eventBusProvider,
        mPriceManagerProvider,
        searchControlProvider,
        shopManagerProvider);
  }

  @Override
  public void injectMembers(ShowcaseFragment instance) {
    // Rejects a null fragment with an explicit message before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set first, then the fragment's own fields.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
  }

  /**
   * Each static helper sets a single field, taking a fresh value from the provider it is given.
   */
  public static void injectSearchControl(
      ShowcaseFragment instance, Provider<SearchControl> searchControlProvider) {
    instance.searchControl = searchControlProvider.get();
  }

  public static void injectShopManager(
      ShowcaseFragment instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }
}
