/*
 * Dagger members injector that fills the three base-activity fields of
 * CheckoutAddressInfoInputActivity from its providers, handing each field to
 * BaseActivity_MembersInjector. create only wraps the constructor, and injectMembers does the work
 * for each activity instance it receives.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutAddressInfoInputActivity_MembersInjector
    implements MembersInjector<CheckoutAddressInfoInputActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public CheckoutAddressInfoInputActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // These asserts run only when JVM assertions are enabled; when they are off, a null provider
    // is stored as it is.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<CheckoutAddressInfoInputActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new CheckoutAddressInfoInputActivity_MembersInjector(
        eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutAddressInfoInputActivity instance) {
    // A null instance is rejected before any field is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself rather than a value; the calls run in the order
    // event bus, tracker, language manager.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(
        instance, mShopLanguageManagerProvider);
  }
}
