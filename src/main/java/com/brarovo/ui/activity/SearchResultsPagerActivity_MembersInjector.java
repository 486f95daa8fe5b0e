/*
 * Fills the four injected fields of a SearchResultsPagerActivity (event bus, analytics tracker,
 * shop language manager and search control) from providers supplied through create or the
 * constructor. Every injectMembers call makes a fresh get() on each provider, so whether instances
 * are shared depends on how the providers are scoped.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsPagerActivity_MembersInjector implements MembersInjector<SearchResultsPagerActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  public SearchResultsPagerActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {
    // Checked only when assertions are enabled. A null provider that gets past this check surfaces
    // as a NullPointerException on the first injectMembers call.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
  }

  public static MembersInjector<SearchResultsPagerActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {
    return new SearchResultsPagerActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, mSearchControlProvider);
  }

  @Override
  public void injectMembers(SearchResultsPagerActivity instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    // SearchResultsPagerActivity.onCreate reads cached results through this field, so it must be
    // set before that point.
    instance.mSearchControl = mSearchControlProvider.get();
  }

  /**
   * Sets only the search control field; the other three keep their current values.
   */
  public static void injectMSearchControl(SearchResultsPagerActivity instance, Provider<SearchControl> mSearchControlProvider) {
    instance.mSearchControl = mSearchControlProvider.get();
  }
}
