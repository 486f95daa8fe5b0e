/*
 * Fills every injected field of a CheckoutStepBaseFragment from six providers. The three inherited
 * BaseFragment fields go through BaseFragment_MembersInjector, and the checkout control, shop
 * manager and basket manager are assigned directly. The constructor and create only hold the
 * providers, so nothing is fetched until injectMembers runs. The three static inject methods each
 * set one field for code that needs just that field.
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

public final class CheckoutStepBaseFragment_MembersInjector implements MembersInjector<CheckoutStepBaseFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<CheckoutControl> checkoutControlProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  public CheckoutStepBaseFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // kept and fails later at get().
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

  public static MembersInjector<CheckoutStepBaseFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
      return new CheckoutStepBaseFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, checkoutControlProvider, shopManagerProvider, mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutStepBaseFragment instance) {
    // A null target is rejected with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own, following the class hierarchy.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // Each get() runs per injection, so the fragment receives whatever instance the provider's
    // scope yields, shared or new.
    instance.checkoutControl = checkoutControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  /**
   * None of these static setters checks instance for null, so a null target throws at the field
   * write.
   */
  public static void injectCheckoutControl(CheckoutStepBaseFragment instance, Provider<CheckoutControl> checkoutControlProvider) {
    instance.checkoutControl = checkoutControlProvider.get();
  }

  public static void injectShopManager(CheckoutStepBaseFragment instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }

  public static void injectMCheckoutBasketManager(CheckoutStepBaseFragment instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }
}
