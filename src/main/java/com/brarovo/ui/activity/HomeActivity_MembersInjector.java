/*
 * Fills nine fields of a HomeActivity from Dagger providers. These are the event bus, tracker and
 * language manager that the base-class injector also sets, plus the currency, shop, account,
 * checkout basket, sort and wish list objects. The constructor stores one provider per field, and
 * create is a static factory around it. injectMembers draws one value from each provider and
 * assigns all nine fields directly. The static inject methods each set a single field from a
 * provider passed in as an argument, without using the stored ones.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.manager.SortControl;
import com.brarovo.manager.WishListBasketManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  private final Provider<AccountControl> mAccountControlProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  private final Provider<SortControl> mSortControlProvider;

  private final Provider<WishListBasketManager> mWishListBasketManagerProvider;

  /**
   * Each parameter has its own Provider type, so passing two of them in the wrong order fails to
   * compile rather than injecting the wrong object.
   */
  public HomeActivity_MembersInjector(Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<AccountControl> mAccountControlProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider,
      Provider<SortControl> mSortControlProvider,
      Provider<WishListBasketManager> mWishListBasketManagerProvider) {
    // These checks run only with Java assertions enabled. Without them, a null provider is
    // accepted here and throws later, when injectMembers calls get on it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
    assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;
    assert mAccountControlProvider != null;
    this.mAccountControlProvider = mAccountControlProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
    assert mSortControlProvider != null;
    this.mSortControlProvider = mSortControlProvider;
    assert mWishListBasketManagerProvider != null;
    this.mWishListBasketManagerProvider = mWishListBasketManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<AccountControl> mAccountControlProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider,
      Provider<SortControl> mSortControlProvider,
      Provider<WishListBasketManager> mWishListBasketManagerProvider) {
    return new HomeActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, mShopCurrencyManagerProvider, mShopManagerProvider, mAccountControlProvider, mCheckoutBasketManagerProvider, mSortControlProvider, mWishListBasketManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The explicit check throws before any provider is queried, so a null target never triggers a
    // get call or its side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // eventBus, mTracker and mShopLanguageManager are the same three fields that
    // BraroVoBaseActivity_MembersInjector fills. This injector sets them as well, so a
    // HomeActivity needs only this one call.
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    // Calling injectMembers again on the same activity replaces every field with whatever the
    // providers return at that moment. Nothing stops the fields from being overwritten.
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
    instance.mAccountControl = mAccountControlProvider.get();
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
    instance.mSortControl = mSortControlProvider.get();
    instance.mWishListBasketManager = mWishListBasketManagerProvider.get();
  }

  /**
   * The single-field helpers do not check instance for null. In an assignment like this, Java
   * evaluates get before the null target throws, so the provider is still queried for a null
   * activity.
   */
  public static void injectMShopCurrencyManager(HomeActivity instance,
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  /**
   * Like the other helpers, this does not touch the three base-class fields; only injectMembers
   * sets those.
   */
  public static void injectMShopManager(HomeActivity instance,
      Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = mShopManagerProvider.get();
  }

  public static void injectMAccountControl(HomeActivity instance,
      Provider<AccountControl> mAccountControlProvider) {
    instance.mAccountControl = mAccountControlProvider.get();
  }

  public static void injectMCheckoutBasketManager(HomeActivity instance,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = mCheckoutBasketManagerProvider.get();
  }

  public static void injectMSortControl(HomeActivity instance,
      Provider<SortControl> mSortControlProvider) {
    instance.mSortControl = mSortControlProvider.get();
  }

  public static void injectMWishListBasketManager(HomeActivity instance,
      Provider<WishListBasketManager> mWishListBasketManagerProvider) {
    instance.mWishListBasketManager = mWishListBasketManagerProvider.get();
  }
}
