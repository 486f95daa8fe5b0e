/*
 * Supplies a CheckoutAfterPayInputFragment with its dependencies through Dagger's MembersInjector
 * contract: an analytics Tracker, an Otto event Bus and a PriceManager. Each dependency is held as
 * a Provider and is handed to the BaseFragment_MembersInjector helpers, which set the matching
 * members declared on the base fragment. create builds an instance from the three providers.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutAfterPayInputFragment_MembersInjector implements MembersInjector<CheckoutAfterPayInputFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  /**
   * Java assert statements run only when assertions are enabled, so otherwise null providers are
   * stored without complaint.
   */
  public CheckoutAfterPayInputFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
  }

  public static MembersInjector<CheckoutAfterPayInputFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
      return new CheckoutAfterPayInputFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutAfterPayInputFragment instance) {  
    // Rejects a null fragment up front with an explicit NullPointerException, before any provider
    // is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets only the three base-fragment members, each through its own provider, in the order
    // tracker, event bus, price manager.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
  }
}
