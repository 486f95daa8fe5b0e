/*
 * Fills the injected fields of CheckoutCreditCardInputFragment. This fragment declares no injected
 * fields of its own, so only the three providers for the tracker, event bus and price manager are
 * kept. They are passed on to BaseFragment_MembersInjector, which sets the base class fields.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.PriceManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutCreditCardInputFragment_MembersInjector implements MembersInjector<CheckoutCreditCardInputFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  /**
   * The null checks are asserts, which run only when Java assertions are enabled.
   */
  public CheckoutCreditCardInputFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
  }

  public static MembersInjector<CheckoutCreditCardInputFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider) {  
      return new CheckoutCreditCardInputFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutCreditCardInputFragment instance) {
    if (instance == null) {
      // Rejects a null instance before any base class field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
  }
}
