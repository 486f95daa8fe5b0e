/*
 * Fills the injected fields of a WebActivity from three providers: the event bus, the analytics
 * tracker and the shop language manager. The constructor and create only store the providers, and
 * each injectMembers call then asks every provider for a value and writes it straight into the
 * activity's fields.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<Bus> eventBusProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public WebActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider fails
    // later, at its get() call.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new WebActivity_MembersInjector(
        eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }
}
