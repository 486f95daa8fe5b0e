/*
 * Fills the four injected fields of a SearchActivity (event bus, analytics tracker, shop language
 * manager and sort control) from the providers passed to create or the constructor. Each
 * injectMembers call asks every provider for a value again, so whether the activity shares
 * instances with other objects depends on how each provider is scoped.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.SortControl;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<SortControl> mSortControlProvider;

  public SearchActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<SortControl> mSortControlProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later with a NullPointerException, at the first injectMembers call.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mSortControlProvider != null;
    this.mSortControlProvider = mSortControlProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<SortControl> mSortControlProvider) {
    return new SearchActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, mSortControlProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.mSortControl = mSortControlProvider.get();
  }

  /**
   * Sets only the sort control field and leaves the three other fields as they are.
   */
  public static void injectMSortControl(SearchActivity instance, Provider<SortControl> mSortControlProvider) {
    instance.mSortControl = mSortControlProvider.get();
  }
}
