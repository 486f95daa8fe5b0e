/*
 * Injects CheckoutWebViewActivity for Dagger, holding one Provider per injected field. On
 * injectMembers it first fills the three base-activity fields (event bus, tracker, shop language
 * manager) through BaseActivity_MembersInjector, then sets checkoutControl, shopManager and
 * mCheckoutBasketManager directly. Those activity fields are package-private, so this class has to
 * sit in the same package. Every injection calls get() on each provider, so whether instances are
 * shared is decided by the providers, not here.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CheckoutWebViewActivity_MembersInjector implements MembersInjector<CheckoutWebViewActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<CheckoutControl> checkoutControlProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  /**
   * Providers are stored as given. The asserts only reject null when Java assertions are enabled
   * at runtime.
   */
  public CheckoutWebViewActivity_MembersInjector(Provider<Bus> eventBusProvider, Provider<Tracker> mTrackerProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert checkoutControlProvider != null;
    this.checkoutControlProvider = checkoutControlProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<CheckoutWebViewActivity> create(Provider<Bus> eventBusProvider, Provider<Tracker> mTrackerProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
      return new CheckoutWebViewActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, checkoutControlProvider, shopManagerProvider, mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutWebViewActivity instance) {
    // A null instance fails with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, then this activity's own three fields.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    instance.checkoutControl = checkoutControlProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  /**
   * Single-field helpers that assign the provider's current value, for callers that inject one
   * field at a time.
   */
  public static void injectCheckoutControl(CheckoutWebViewActivity instance, Provider<CheckoutControl> checkoutControlProvider) {
    instance.checkoutControl = checkoutControlProvider.get();
  }

  public static void injectShopManager(CheckoutWebViewActivity instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }

  public static void injectMCheckoutBasketManager(CheckoutWebViewActivity instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }
}
