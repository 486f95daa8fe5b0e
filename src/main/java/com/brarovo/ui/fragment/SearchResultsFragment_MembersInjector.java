/*
 * Supplies SearchResultsFragment with its dependencies by pulling one object from each of seven
 * providers and assigning it straight into the fragment's fields. The providers are handed in
 * once, through the constructor or the static create factory, and held for the life of this
 * injector. Each call to injectMembers asks every provider again, so whether a fragment gets a
 * shared or a fresh object depends on how that provider is bound. The static inject methods set a
 * single field from a provider the caller passes in, without using the stored providers.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.FilterControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.SortControl;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  /**
   * One provider per injected field; each is asked for a value on every injectMembers call, not
   * once at construction.
   */
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  private final Provider<SortControl> mSortControlProvider;

  private final Provider<FilterControl> mFilterControlProvider;

  public SearchResultsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<SearchControl> mSearchControlProvider, Provider<ShopManager> mShopManagerProvider, Provider<SortControl> mSortControlProvider, Provider<FilterControl> mFilterControlProvider) {  
      // Non-null preconditions on every provider, checked only when the JVM runs with assertions
      // enabled; otherwise a null provider is stored and fails later with a NullPointerException
      // inside injectMembers.
      assert mTrackerProvider != null;
      this.mTrackerProvider = mTrackerProvider;
      assert eventBusProvider != null;
      this.eventBusProvider = eventBusProvider;
      assert mPriceManagerProvider != null;
      this.mPriceManagerProvider = mPriceManagerProvider;
      assert mSearchControlProvider != null;
      this.mSearchControlProvider = mSearchControlProvider;
      assert mShopManagerProvider != null;
      this.mShopManagerProvider = mShopManagerProvider;
      assert mSortControlProvider != null;
      this.mSortControlProvider = mSortControlProvider;
      assert mFilterControlProvider != null;
      this.mFilterControlProvider = mFilterControlProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, returning the instance typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<SearchResultsFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<SearchControl> mSearchControlProvider, Provider<ShopManager> mShopManagerProvider, Provider<SortControl> mSortControlProvider, Provider<FilterControl> mFilterControlProvider) {  
      return new SearchResultsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mSearchControlProvider, mShopManagerProvider, mSortControlProvider, mFilterControlProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {  
    // Fails fast with an explicit message rather than letting the first field assignment throw an
    // anonymous NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Fields are written directly, so they must stay non-private and visible from this package;
    // each get() runs in this fixed order.
    instance.mTracker = mTrackerProvider.get();  
    instance.eventBus = eventBusProvider.get();  
    instance.mPriceManager = mPriceManagerProvider.get();  
    instance.mSearchControl = mSearchControlProvider.get();  
    instance.mShopManager = mShopManagerProvider.get();  
    instance.mSortControl = mSortControlProvider.get();  
    instance.mFilterControl = mFilterControlProvider.get();  
  }

  /**
   * Assigns just this one field from the given provider, leaving the other six fields untouched.
   */
  public static void injectMSearchControl(SearchResultsFragment instance, Provider<SearchControl> mSearchControlProvider) {
    instance.mSearchControl = mSearchControlProvider.get();
  }

  public static void injectMShopManager(SearchResultsFragment instance, Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = mShopManagerProvider.get();
  }

  public static void injectMSortControl(SearchResultsFragment instance, Provider<SortControl> mSortControlProvider) {
    instance.mSortControl = mSortControlProvider.get();
  }

  public static void injectMFilterControl(SearchResultsFragment instance, Provider<FilterControl> mFilterControlProvider) {
    instance.mFilterControl = mFilterControlProvider.get();
  }
}
