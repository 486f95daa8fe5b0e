/*
 * Fills a FilterFragment's six injected fields from providers supplied at construction. They are
 * the tracker, bus and price manager that every injector in this package also sets, plus filter
 * control, search control and shop manager. The create factory builds the injector, and
 * injectMembers then reads each provider once per call and writes the result into the matching
 * field. The three static inject methods each set a single field from a given provider and leave
 * the rest untouched.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<FilterControl> mFilterControlProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  /**
   * Each assert checks only when assertions are enabled. With them off, a null provider is kept
   * and the failure moves to the first injectMembers call.
   */
  public FilterFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<FilterControl> mFilterControlProvider, Provider<SearchControl> mSearchControlProvider, Provider<ShopManager> mShopManagerProvider) {  
      assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
      assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
      assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
      assert mFilterControlProvider != null;
    this.mFilterControlProvider = mFilterControlProvider;
      assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
      assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;
  }

  public static MembersInjector<FilterFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<FilterControl> mFilterControlProvider, Provider<SearchControl> mSearchControlProvider, Provider<ShopManager> mShopManagerProvider) {  
      return new FilterFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mFilterControlProvider, mSearchControlProvider, mShopManagerProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {  
      // Fails fast on a null fragment, before any provider is asked for a value.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched anew on each call, so injecting the same fragment twice replaces all six
    // fields with whatever the providers return at that time.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.mFilterControl = mFilterControlProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on instance, so a null fragment
   * fails on the field write.
   */
  public static void injectMFilterControl(FilterFragment instance, Provider<FilterControl> mFilterControlProvider) {  
    instance.mFilterControl = mFilterControlProvider.get();
  }

  public static void injectMSearchControl(FilterFragment instance, Provider<SearchControl> mSearchControlProvider) {  
    instance.mSearchControl = mSearchControlProvider.get();
  }

  public static void injectMShopManager(FilterFragment instance, Provider<ShopManager> mShopManagerProvider) {  
    instance.mShopManager = mShopManagerProvider.get();
  }
}
