/*
 * A Dagger injector that fills the fields of SuggestedProductsFragment from four Providers. Three
 * fields come from the superclass (tracker, event bus, price manager) and one is the fragment's
 * own mSearchControl. Each injectMembers call takes a value from every provider, so the providers'
 * scoping decides what is shared.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestedProductsFragment_MembersInjector implements MembersInjector<SuggestedProductsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  public SuggestedProductsFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {
    // These assertions run only when enabled. With them off, a null provider surfaces as a
    // NullPointerException during injection.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
  }

  public static MembersInjector<SuggestedProductsFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {
    // Static factory equivalent to the constructor.
    return new SuggestedProductsFragment_MembersInjector(
        mTrackerProvider,
        eventBusProvider,
        mPriceManagerProvider,
        mSearchControlProvider);
  }

  @Override
  public void injectMembers(SuggestedProductsFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set first, then mSearchControl.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
  }

  /**
   * Sets only mSearchControl, taking a fresh value from the given provider.
   */
  public static void injectMSearchControl(
      SuggestedProductsFragment instance, Provider<SearchControl> mSearchControlProvider) {
    instance.mSearchControl = mSearchControlProvider.get();
  }
}
