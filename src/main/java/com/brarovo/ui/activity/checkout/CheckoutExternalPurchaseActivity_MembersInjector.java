/*
 * Fills the activity's injected fields from Dagger providers. The constructor, or create, stores
 * six providers. injectMembers first fills the three fields inherited from the base activity
 * through BaseActivity_MembersInjector, then sets checkoutControl, mCheckoutBasketManager and
 * mShopManager from their own providers. The static inject* methods each set one field on its own.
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

public final class CheckoutExternalPurchaseActivity_MembersInjector implements MembersInjector<CheckoutExternalPurchaseActivity> {
  private final Provider<Bus> eventBusProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<CheckoutControl> checkoutControlProvider;
  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;
  private final Provider<ShopManager> mShopManagerProvider;

  public CheckoutExternalPurchaseActivity_MembersInjector(Provider<Bus> eventBusProvider, Provider<Tracker> mTrackerProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopManager> mShopManagerProvider) {  
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert checkoutControlProvider != null;
    this.checkoutControlProvider = checkoutControlProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
    assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;
  }

  public static MembersInjector<CheckoutExternalPurchaseActivity> create(Provider<Bus> eventBusProvider, Provider<Tracker> mTrackerProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopManager> mShopManagerProvider) {  
      return new CheckoutExternalPurchaseActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, checkoutControlProvider, mCheckoutBasketManagerProvider, mShopManagerProvider);
  }

  /**
   * Each field receives whatever its provider returns at the moment of injection. A scoped
   * provider hands back a shared object, while an unscoped one gives a new instance for each
   * injection.
   */
  @Override
  public void injectMembers(CheckoutExternalPurchaseActivity instance) {
    // A null activity fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled first, then the fields declared on this activity.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    instance.checkoutControl = checkoutControlProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
  }

  /**
   * Sets just this one field, reading its provider once, without touching the others.
   */
  public static void injectCheckoutControl(CheckoutExternalPurchaseActivity instance, Provider<CheckoutControl> checkoutControlProvider) {
    instance.checkoutControl = checkoutControlProvider.get();
  }

  public static void injectMCheckoutBasketManager(CheckoutExternalPurchaseActivity instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  public static void injectMShopManager(CheckoutExternalPurchaseActivity instance, Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = mShopManagerProvider.get();
  }
}
