/*
 * Dagger members injector that fills the injected fields of a ProductListFragment from seven
 * providers. The constructor or the static create factory takes the providers once and keeps them
 * in final fields. Each injectMembers call then asks every provider for a value with get() and
 * writes it straight into the matching field of the fragment. The static inject methods set a
 * single field from a provider passed at the call. Because the injector assigns the fields
 * directly, those fields on the fragment cannot be private.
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

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call makes a fresh get() on
   * every provider.
   */
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<SearchControl> searchControlProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<SortControl> mSortControlProvider;

  private final Provider<FilterControl> mFilterControlProvider;

  public ProductListFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<SortControl> mSortControlProvider,
      Provider<FilterControl> mFilterControlProvider) {  
    // These asserts only run when assertions are enabled on the JVM; without them a null provider
    // is stored and throws a NullPointerException later, at get() inside injectMembers.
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
    assert mSortControlProvider != null;
    this.mSortControlProvider = mSortControlProvider;
    assert mFilterControlProvider != null;
    this.mFilterControlProvider = mFilterControlProvider;
  }

  /**
   * Static factory used in place of the constructor; it only forwards the seven providers in the
   * same order.
   */
  public static MembersInjector<ProductListFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<SortControl> mSortControlProvider,
      Provider<FilterControl> mFilterControlProvider) {  
      return new ProductListFragment_MembersInjector(
      mTrackerProvider,
      eventBusProvider,
      mPriceManagerProvider,
      searchControlProvider,
      shopManagerProvider,
      mSortControlProvider,
      mFilterControlProvider);
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    // A null target is rejected before any provider is asked for a value, so no get() call is made
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three assignments are the same fields ScrollableFragment_MembersInjector sets; the
    // last four are specific to this fragment.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.mSortControl = mSortControlProvider.get();
    instance.mFilterControl = mFilterControlProvider.get();
  }

  /**
   * Sets only searchControl, and unlike injectMembers it has no null check, so a null instance
   * fails with a NullPointerException on the assignment.
   */
  public static void injectSearchControl(ProductListFragment instance, Provider<SearchControl> searchControlProvider) {
    instance.searchControl = searchControlProvider.get();
  }

  public static void injectShopManager(ProductListFragment instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }

  public static void injectMSortControl(ProductListFragment instance, Provider<SortControl> mSortControlProvider) {
    instance.mSortControl = mSortControlProvider.get();
  }

  public static void injectMFilterControl(ProductListFragment instance, Provider<FilterControl> mFilterControlProvider) {
    instance.mFilterControl = mFilterControlProvider.get();
  }
}
