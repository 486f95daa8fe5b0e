/*
 * Fills the injected fields of ProductCustomFieldsFragment from three providers: the analytics
 * Tracker, the Otto event Bus and the PriceManager. create and the constructor only store the
 * providers. Each injectMembers call asks every provider for an instance, so whether the instances
 * are shared is up to the providers. mPriceManager must be set this way before the fragment's
 * onCreateView builds its list adapter.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCustomFieldsFragment_MembersInjector implements MembersInjector<ProductCustomFieldsFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;

  public ProductCustomFieldsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider is
    // stored and fails later in injectMembers.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
  }

  public static MembersInjector<ProductCustomFieldsFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
      return new ProductCustomFieldsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider);
  }

    @Override
  public void injectMembers(ProductCustomFieldsFragment instance) {  
    // A null fragment is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
  }

  
}
