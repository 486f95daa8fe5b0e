/*
 * A Dagger MembersInjector for ProductListActivity. It holds four providers: the Otto bus, the
 * analytics Tracker, the ShopLanguageManager and the SortControl. The constructor and create()
 * only store them. injectMembers assigns one value from each provider into an existing activity,
 * and injectMSortControl sets the SortControl field on its own.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.SortControl;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListActivity_MembersInjector implements MembersInjector<ProductListActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<SortControl> mSortControlProvider;

  public ProductListActivity_MembersInjector(
      Provider<Bus> eventBusProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<SortControl> mSortControlProvider) {
    // These null checks run only when assertions are enabled. Without them, a null provider fails
    // with a NullPointerException when injectMembers calls get().
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mSortControlProvider != null;
    this.mSortControlProvider = mSortControlProvider;
  }

  public static MembersInjector<ProductListActivity> create(
      Provider<Bus> eventBusProvider, 
      Provider<Tracker> mTrackerProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<SortControl> mSortControlProvider) {
    return new ProductListActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, mSortControlProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three fields are not declared in ProductListActivity, so they are reached through
    // its superclass. mSortControl is the field the activity itself marks with @Inject.
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.mSortControl = mSortControlProvider.get();
  }

  /**
   * Sets only mSortControl and leaves the other fields as they are. It uses the provider passed
   * in, not the one stored in this injector.
   */
  public static void injectMSortControl(ProductListActivity instance, Provider<SortControl> mSortControlProvider) {
    instance.mSortControl = mSortControlProvider.get();
  }
}
