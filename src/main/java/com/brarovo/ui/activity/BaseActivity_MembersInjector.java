/*
 * Injects the three fields BaseActivity declares, each from its own provider with one get call per
 * injection.
 */
package com.brarovo.ui.activity;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's event bus, tracker and language manager. The static helpers let the
 * injectors of subclasses in other packages set these fields one at a time.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  /**
   * The null checks are asserts, so they take effect only when assertions are enabled.
   */
  public BaseActivity_MembersInjector(Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new BaseActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fails before any provider is called, so a null target gets no partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are protected, which lets this same-package class write them directly.
    // mShopLanguageManager must be set before BaseActivity.onCreate applies the locale.
    instance.eventBus = eventBusProvider.get();
    instance.mTracker = mTrackerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }

  /**
   * Sets a single field. There is no null check on the instance here.
   */
  public static void injectEventBus(BaseActivity instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Each call asks the provider again, so calling it twice replaces the tracker with whatever the
   * provider returns next.
   */
  public static void injectMTracker(BaseActivity instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMShopLanguageManager(BaseActivity instance,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // Used on its own, it still calls the provider exactly once for this single field.
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }
}
