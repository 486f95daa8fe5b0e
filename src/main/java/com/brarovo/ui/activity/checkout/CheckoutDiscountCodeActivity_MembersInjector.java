/*
 * Dagger members injector for CheckoutDiscountCodeActivity that sets the event bus, tracker and
 * language manager fields the base activity declares. It delegates each field to
 * BaseActivity_MembersInjector, and create is a thin factory over the constructor.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutDiscountCodeActivity_MembersInjector
    implements MembersInjector<CheckoutDiscountCodeActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public CheckoutDiscountCodeActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // Enforced only when JVM assertions are enabled; when they are off, a null provider passes
    // through and is stored.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<CheckoutDiscountCodeActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new CheckoutDiscountCodeActivity_MembersInjector(
        eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutDiscountCodeActivity instance) {
    // Rejects a null activity before any field is set, with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives a provider rather than an instance, in the order bus, tracker, language
    // manager.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(
        instance, mShopLanguageManagerProvider);
  }
}
