/*
 * Fills the eight injected fields of ProductDetailsFragment from providers: the analytics tracker,
 * event bus, price manager, checkout basket, shop currency, shop, search control and wish-list
 * manager. The constructor and create only keep the providers. injectMembers pulls one instance
 * from each provider per call and assigns the fields in declaration order. The five static inject
 * methods each set a single field from a provider passed in, and they cover only the managers
 * beyond the tracker, bus and price manager that ProductCustomFieldsFragment also receives.
 */
package com.brarovo.ui.fragment;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.WishListBasketManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<SearchControl> mSearchControlProvider;
  private final Provider<WishListBasketManager> mWishListBasketManagerProvider;

  /**
   * The provider arguments must be passed in the same order as the parameter list, because every
   * provider type differs and each is stored in its matching field.
   */
  public ProductDetailsFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<SearchControl> mSearchControlProvider, Provider<WishListBasketManager> mWishListBasketManagerProvider) {  
    // Like the other injector, these checks take effect only when JVM assertions are enabled.
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
    assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
    assert mWishListBasketManagerProvider != null;
    this.mWishListBasketManagerProvider = mWishListBasketManagerProvider;
  }

  /**
   * create forwards its arguments unchanged, so it has the same provider order and the same
   * preconditions as the constructor.
   */
  public static MembersInjector<ProductDetailsFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<SearchControl> mSearchControlProvider, Provider<WishListBasketManager> mWishListBasketManagerProvider) {  
      return new ProductDetailsFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, mCheckoutBasketManagerProvider, mShopCurrencyManagerProvider, shopManagerProvider, mSearchControlProvider, mWishListBasketManagerProvider);
  }

    @Override
  public void injectMembers(ProductDetailsFragment instance) {  
    // A null fragment is rejected before any provider is called, so no provider is asked for an
    // instance on a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call may create a new instance or return a shared one, depending on how the
    // provider is bound. Calling injectMembers twice re-assigns all eight fields.
    instance.mTracker = mTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
    instance.mWishListBasketManager = mWishListBasketManagerProvider.get();
  }

  /**
   * Sets only the checkout basket manager and leaves every other field as it is. There is no
   * explicit null check here, so a null instance fails on the field assignment after the provider
   * has been called.
   */
  public static void injectMCheckoutBasketManager(ProductDetailsFragment instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {  
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  /**
   * Sets only the shop currency manager, drawing one instance from the given provider.
   */
  public static void injectMShopCurrencyManager(ProductDetailsFragment instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {  
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  /**
   * Sets only the shop manager, drawing one instance from the given provider.
   */
  public static void injectShopManager(ProductDetailsFragment instance, Provider<ShopManager> shopManagerProvider) {  
    instance.shopManager = shopManagerProvider.get();
  }

  /**
   * Sets only the search control, drawing one instance from the given provider.
   */
  public static void injectMSearchControl(ProductDetailsFragment instance, Provider<SearchControl> mSearchControlProvider) {  
    instance.mSearchControl = mSearchControlProvider.get();
  }

  /**
   * Sets only the wish-list basket manager, drawing one instance from the given provider.
   */
  public static void injectMWishListBasketManager(ProductDetailsFragment instance, Provider<WishListBasketManager> mWishListBasketManagerProvider) {  
    instance.mWishListBasketManager = mWishListBasketManagerProvider.get();
  }
}
