/*
 * Fills the dependencies of the discount code fragment from five providers. injectMembers
 * delegates the three members declared in BaseFragment to BaseFragment_MembersInjector, then
 * assigns the fragment's own CheckoutControl and CheckoutBasketManager. Each injectMembers call
 * takes a fresh get() from those two providers, so whether instances are shared depends on the
 * providers passed in.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutDiscountCodeFragment_MembersInjector
    implements MembersInjector<CheckoutDiscountCodeFragment> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until injectMembers runs.
   */
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<CheckoutControl> mCheckoutControlProvider;
  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  public CheckoutDiscountCodeFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<CheckoutControl> mCheckoutControlProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails only later,
    // when injectMembers calls it.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mCheckoutControlProvider != null;
    this.mCheckoutControlProvider = mCheckoutControlProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
  }

  public static MembersInjector<CheckoutDiscountCodeFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<CheckoutControl> mCheckoutControlProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    // Static factory equivalent to calling the constructor.
    return new CheckoutDiscountCodeFragment_MembersInjector(
        mTrackerProvider, eventBusProvider, mPriceManagerProvider, mCheckoutControlProvider, mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutDiscountCodeFragment instance) {
    // A null fragment is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are filled first, then the fields this fragment declares.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    instance.mCheckoutControl = mCheckoutControlProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  /**
   * Sets a single field from its provider, the same assignment injectMembers makes.
   */
  public static void injectMCheckoutControl(CheckoutDiscountCodeFragment instance,
      Provider<CheckoutControl> mCheckoutControlProvider) {
    instance.mCheckoutControl = mCheckoutControlProvider.get();
  }

  public static void injectMCheckoutBasketManager(CheckoutDiscountCodeFragment instance,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }
}
