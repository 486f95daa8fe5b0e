/*
 * Fills a DisclaimerFragment's injected fields from four providers passed in at construction,
 * including the ShopManager that the fragment reads its disclaimer from. injectMembers pulls one
 * value from each provider per call, and injectShopManager sets only shopManager.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisclaimerFragment_MembersInjector implements MembersInjector<DisclaimerFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  /**
   * These are Java asserts, which are active only when assertions are enabled. Otherwise a null
   * provider is kept and fails later, at get().
   */
  public DisclaimerFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<ShopManager> shopManagerProvider) {  
      assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
      assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
      assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
      assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  public static MembersInjector<DisclaimerFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<ShopManager> shopManagerProvider) {  
      return new DisclaimerFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, shopManagerProvider);
  }

  @Override
  public void injectMembers(DisclaimerFragment instance) {  
      // A null fragment is rejected with a named NullPointerException before any provider is
      // called.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every call, so injecting the same fragment twice replaces
    // all four fields.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
  }

  /**
   * Sets only shopManager and leaves the other three fields that injectMembers writes untouched.
   */
  public static void injectShopManager(DisclaimerFragment instance, Provider<ShopManager> shopManagerProvider) {  
    instance.shopManager = shopManagerProvider.get();
  }
}
