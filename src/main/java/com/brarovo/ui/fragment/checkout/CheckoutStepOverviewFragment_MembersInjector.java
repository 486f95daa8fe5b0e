/*
 * Dagger members injector for the overview fragment: it keeps one Provider per injected field. On
 * injectMembers it fills the base fragment's tracker, event bus and price manager through the base
 * injector's static helpers, then assigns checkout control, shop manager and basket manager
 * directly. Each injection calls get() on every provider afresh, so whether instances are shared
 * depends on the provider's scope.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutStepOverviewFragment_MembersInjector implements MembersInjector<CheckoutStepOverviewFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<CheckoutControl> checkoutControlProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  public CheckoutStepOverviewFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<CheckoutControl> checkoutControlProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    // These assert statements only run when Java assertions are enabled; otherwise a null provider
    // is stored without any check.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert checkoutControlProvider != null;
    this.checkoutControlProvider = checkoutControlProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
  }

  /**
   * Static factory that builds the same injector the constructor does.
   */
  public static MembersInjector<CheckoutStepOverviewFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<CheckoutControl> checkoutControlProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    return new CheckoutStepOverviewFragment_MembersInjector(
  mTrackerProvider, 
  eventBusProvider, 
  mPriceManagerProvider, 
  checkoutControlProvider, 
  shopManagerProvider, 
  mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutStepOverviewFragment instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // These fields feed the fragment: checkoutControl drives the row updates and shopManager
    // decides whether the note row appears.
    instance.checkoutControl = checkoutControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }
}
