/*
 * Fills the checkout info panel fragment's injected fields from six providers. injectMembers first
 * passes the Tracker, Bus and PriceManager providers to BaseFragment_MembersInjector. It then
 * assigns the fragment's own CheckoutControl, ShopCurrencyManager and ShopManager fields. Each
 * value comes from a provider get call made at injection time, not when the injector is built. The
 * static inject methods each set a single fragment field and can be called apart from
 * injectMembers.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutStepInfoPanelFragment_MembersInjector implements MembersInjector<CheckoutStepInfoPanelFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<CheckoutControl> mCheckoutControlProvider;

  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  public CheckoutStepInfoPanelFragment_MembersInjector(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<CheckoutControl> mCheckoutControlProvider,
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider,
      Provider<ShopManager> mShopManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mCheckoutControlProvider != null;
    this.mCheckoutControlProvider = mCheckoutControlProvider;
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
    assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;
  }

  /**
   * Passes the providers straight to the constructor in the same order.
   */
  public static MembersInjector<CheckoutStepInfoPanelFragment> create(
      Provider<Tracker> mTrackerProvider,
      Provider<Bus> eventBusProvider,
      Provider<PriceManager> mPriceManagerProvider,
      Provider<CheckoutControl> mCheckoutControlProvider,
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider,
      Provider<ShopManager> mShopManagerProvider) {
    return new CheckoutStepInfoPanelFragment_MembersInjector(
        mTrackerProvider,
        eventBusProvider,
        mPriceManagerProvider,
        mCheckoutControlProvider,
        mShopCurrencyManagerProvider,
        mShopManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutStepInfoPanelFragment instance) {
    // A null fragment is rejected before any provider is called, so no field is left partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // The fragment's own fields are written directly, which the language allows because they are
    // package-private and this class is in the same package.
    instance.mCheckoutControl = mCheckoutControlProvider.get();
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
  }

  /**
   * Each call asks the provider again, so the provider alone decides whether the same instance is
   * handed out on repeated injections.
   */
  public static void injectMCheckoutControl(
      CheckoutStepInfoPanelFragment instance,
      Provider<CheckoutControl> mCheckoutControlProvider) {
    instance.mCheckoutControl = mCheckoutControlProvider.get();
  }

  public static void injectMShopCurrencyManager(
      CheckoutStepInfoPanelFragment instance,
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  public static void injectMShopManager(
      CheckoutStepInfoPanelFragment instance, Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = mShopManagerProvider.get();
  }
}
