/*
 * Fills the fields of the shipping-methods checkout fragment from six providers. The constructor,
 * or the create factory, keeps each one after an assert that it is non-null. injectMembers rejects
 * a null target, then sets the tracker, event bus and price manager through the base-fragment
 * helpers. Finally it calls get() on the checkout control, shop manager and basket manager
 * providers and assigns the results directly. So the base-class fields are in place before the
 * subclass's own.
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

public final class CheckoutStepShippingMethodsFragment_MembersInjector implements MembersInjector<CheckoutStepShippingMethodsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<CheckoutControl> checkoutControlProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  /**
   * The asserts only run when assertions are enabled, so a null provider can still be stored and
   * only fails when it is first used.
   */
  public CheckoutStepShippingMethodsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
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
   * A static factory returning the interface type, with the same arguments and order as the
   * constructor.
   */
  public static MembersInjector<CheckoutStepShippingMethodsFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
      return new CheckoutStepShippingMethodsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, checkoutControlProvider, shopManagerProvider, mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutStepShippingMethodsFragment instance) {  
    // This check runs before any field is written, so a null target leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment helpers take the providers themselves, not resolved values.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // Resolved on each injection; the provider's scope decides whether the instance is shared.
    instance.checkoutControl = checkoutControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }
}
