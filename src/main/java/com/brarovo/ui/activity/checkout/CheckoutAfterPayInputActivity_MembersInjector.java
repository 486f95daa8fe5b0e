/*
 * Dagger members injector for CheckoutAfterPayInputActivity that sets the event bus, tracker and
 * language manager fields declared on the base activity. Each field is set by
 * BaseActivity_MembersInjector, and create is a plain factory over the constructor.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutAfterPayInputActivity_MembersInjector
    implements MembersInjector<CheckoutAfterPayInputActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public CheckoutAfterPayInputActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // Null checks here depend on JVM assertions being enabled; when they are off, a null provider
    // is kept without complaint.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<CheckoutAfterPayInputActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new CheckoutAfterPayInputActivity_MembersInjector(
        eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutAfterPayInputActivity instance) {
    // The null instance fails fast with a clear message instead of inside one of the helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers, not resolved values, are passed on, so the helper decides when get() is called;
    // the order is bus, tracker, language manager.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(
        instance, mShopLanguageManagerProvider);
  }
}
