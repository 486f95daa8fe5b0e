/*
 * Fills the fields of a payment-methods checkout fragment from six providers. The constructor, or
 * the static create factory, keeps each provider after asserting it is non-null. injectMembers
 * checks the target first. It then sets the three base-fragment fields (tracker, event bus, price
 * manager) through BaseFragment_MembersInjector. After that it resolves the other three providers
 * and writes the results straight into the fragment's own fields. The base-class fields are always
 * set before the subclass fields.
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

public final class CheckoutStepPaymentMethodsFragment_MembersInjector implements MembersInjector<CheckoutStepPaymentMethodsFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<CheckoutControl> checkoutControlProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  /**
   * The asserts only run when the JVM has assertions enabled. Without them a null provider is
   * stored anyway, and the problem only shows once injectMembers uses it.
   */
  public CheckoutStepPaymentMethodsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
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
   * Same as calling the constructor, but typed as the MembersInjector interface so callers don't
   * depend on this class.
   */
  public static MembersInjector<CheckoutStepPaymentMethodsFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
      return new CheckoutStepPaymentMethodsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, checkoutControlProvider, shopManagerProvider, mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutStepPaymentMethodsFragment instance) {  
    // Fails fast with a clear message rather than a NullPointerException in the middle of the
    // field writes, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers are given the provider itself, not a resolved instance.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // Each call to injectMembers calls get() once per provider. Whether repeated calls return the
    // same object depends on how that provider is scoped.
    instance.checkoutControl = checkoutControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }
}
