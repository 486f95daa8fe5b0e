/*
 * Fills the four injected fields of a ShoppingBasketActivity (event bus, analytics tracker, shop
 * language manager and checkout basket manager) from providers given to create or the constructor.
 * Each injectMembers call gets a fresh value from every provider, so whether instances are shared
 * with other screens depends on how the providers are scoped.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingBasketActivity_MembersInjector implements MembersInjector<ShoppingBasketActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  public ShoppingBasketActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is kept and fails
    // with a NullPointerException when injectMembers first calls it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
  }

  public static MembersInjector<ShoppingBasketActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    return new ShoppingBasketActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(ShoppingBasketActivity instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    // The activity reads this manager for its title in onCreate and registers with it in onStart,
    // so it must be set before either runs.
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  /**
   * Replaces only the checkout basket manager and leaves the other three fields untouched.
   */
  public static void injectMCheckoutBasketManager(ShoppingBasketActivity instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }
}
