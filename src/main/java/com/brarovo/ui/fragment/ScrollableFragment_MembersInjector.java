/*
 * Dagger members injector for ScrollableFragment that sets its tracker, event bus and price
 * manager fields from three providers. The providers are stored once by the constructor or by
 * create, and each injectMembers call takes a value from each with get() and assigns it directly
 * to the fragment.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScrollableFragment_MembersInjector implements MembersInjector<ScrollableFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  public ScrollableFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider) {  
    // These null checks are asserts, so they only run when assertions are enabled.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
  }

  public static MembersInjector<ScrollableFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider) {  
      return new ScrollableFragment_MembersInjector(
      mTrackerProvider,
      eventBusProvider,
      mPriceManagerProvider);
  }

  @Override
  public void injectMembers(ScrollableFragment instance) {
    // A null target is refused before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
  }
}
