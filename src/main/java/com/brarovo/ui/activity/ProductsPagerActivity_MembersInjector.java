/*
 * A Dagger MembersInjector for ProductsPagerActivity. It holds four providers: the Otto bus, the
 * analytics Tracker, the ShopLanguageManager and the SearchControl. The constructor and create()
 * only keep the providers. injectMembers fills all four fields on an existing activity, and
 * injectMSearchControl sets just the SearchControl field.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsPagerActivity_MembersInjector implements MembersInjector<ProductsPagerActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  public ProductsPagerActivity_MembersInjector(
      Provider<Bus> eventBusProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<SearchControl> mSearchControlProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null provider fails at its
    // get() call in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
  }

  public static MembersInjector<ProductsPagerActivity> create(
      Provider<Bus> eventBusProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<SearchControl> mSearchControlProvider) {
    return new ProductsPagerActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, mSearchControlProvider);
  }

  @Override
  public void injectMembers(ProductsPagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three fields are not declared in ProductsPagerActivity, so they are reached
    // through its superclass. mSearchControl must be filled before onCreate runs, because onCreate
    // reads from it at once.
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
  }

  /**
   * Assigns only mSearchControl, using the provider passed in rather than the stored one.
   */
  public static void injectMSearchControl(ProductsPagerActivity instance, Provider<SearchControl> mSearchControlProvider) {
    instance.mSearchControl = mSearchControlProvider.get();
  }
}
