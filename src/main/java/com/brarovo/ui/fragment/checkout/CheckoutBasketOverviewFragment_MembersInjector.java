/*
 * Fills the injected fields of CheckoutBasketOverviewFragment from five providers. Three of them,
 * for the tracker, event bus and price manager, are handed to BaseFragment_MembersInjector so the
 * base class fields are set first. The other two set the basket and shop manager fields directly
 * by assignment. That assignment works because those fields are package-private and this class
 * shares the fragment's package. Each injectMembers call takes a fresh get() from both manager
 * providers.
 */
package com.brarovo.ui.fragment.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutBasketOverviewFragment_MembersInjector implements MembersInjector<CheckoutBasketOverviewFragment> {
  private final Provider<Tracker> mTrackerProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PriceManager> mPriceManagerProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  /**
   * The asserts only run when Java assertions are enabled; otherwise a null provider is stored and
   * fails later, when injectMembers calls it.
   */
  public CheckoutBasketOverviewFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopManager> mShopManagerProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
    assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;
  }

  /**
   * Factory that returns a new injector holding the given providers, with the same checks as the
   * constructor.
   */
  public static MembersInjector<CheckoutBasketOverviewFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopManager> mShopManagerProvider) {  
      return new CheckoutBasketOverviewFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mCheckoutBasketManagerProvider, mShopManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutBasketOverviewFragment instance) {
    if (instance == null) {
      // Fails fast with a clear message instead of a NullPointerException from deep inside the
      // base injector.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // Until this line runs, hasItemsInBasket returns false and updateUI would fail on the null
    // manager.
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
  }

  /**
   * Sets only the basket manager field, with no null check on the instance, for callers that
   * inject single fields.
   */
  public static void injectMCheckoutBasketManager(CheckoutBasketOverviewFragment instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  /**
   * Sets only the shop manager field, in the same way as injectMCheckoutBasketManager.
   */
  public static void injectMShopManager(CheckoutBasketOverviewFragment instance, Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = mShopManagerProvider.get();
  }
}
