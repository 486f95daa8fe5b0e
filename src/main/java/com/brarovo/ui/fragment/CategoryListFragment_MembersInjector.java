/*
 * Fills a CategoryListFragment's injected fields from four providers that are held since
 * construction. The create factory or the constructor takes the providers. injectMembers then
 * pulls one value from each provider and writes it into the matching field, while
 * injectSearchControl sets only searchControl from a provider it is given.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryListFragment_MembersInjector implements MembersInjector<CategoryListFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<SearchControl> searchControlProvider;

  /**
   * The asserts check only when the JVM has assertions enabled. With them off, a null provider is
   * stored and fails later, at the first injectMembers call.
   */
  public CategoryListFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<SearchControl> searchControlProvider) {  
      assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
      assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
      assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
      assert searchControlProvider != null;
    this.searchControlProvider = searchControlProvider;
  }

  public static MembersInjector<CategoryListFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<SearchControl> searchControlProvider) {  
      return new CategoryListFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, searchControlProvider);
  }

  @Override
  public void injectMembers(CategoryListFragment instance) {  
      // Rejects a null fragment with a named message before any provider is asked for a value.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether the fragment gets a shared object or a fresh
    // one is up to the provider.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.searchControl = searchControlProvider.get();
  }

  public static void injectSearchControl(CategoryListFragment instance, Provider<SearchControl> searchControlProvider) {  
    instance.searchControl = searchControlProvider.get();
  }
}
