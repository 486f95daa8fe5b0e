/*
 * Fills the fragment's injected fields from five providers: tracker, event bus, price manager,
 * checkout basket manager and shop manager. Three of these fields are not declared in the fragment
 * class itself, so they come from its superclasses. A single instance can be filled in full
 * through injectMembers, or one field at a time through the static helpers.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingBasketFragment_MembersInjector implements MembersInjector<ShoppingBasketFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  /**
   * The null checks are Java assertions, so they run only when assertions are enabled; otherwise a
   * null provider fails later in injectMembers.
   */
  public ShoppingBasketFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopManager> shopManagerProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  public static MembersInjector<ShoppingBasketFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopManager> shopManagerProvider) {  
      return new ShoppingBasketFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mCheckoutBasketManagerProvider, shopManagerProvider);
  }

  /**
   * Throws NullPointerException for a null instance. Each call asks every provider again, so
   * whether fields share instances depends on the provider's scope.
   */
  @Override
  public void injectMembers(ShoppingBasketFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
  }

  /**
   * Sets only the basket manager field from a fresh provider call, leaving the other fields
   * untouched.
   */
  public static void injectMCheckoutBasketManager(ShoppingBasketFragment instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  public static void injectShopManager(ShoppingBasketFragment instance, Provider<ShopManager> shopManagerProvider) {  
    instance.shopManager = shopManagerProvider.get();
  }
}
