/*
 * Dagger members injector for CheckoutCreditCardInputActivity that fills its three inherited
 * base-activity fields. Each field is set by BaseActivity_MembersInjector from a stored provider,
 * and create just calls the constructor.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutCreditCardInputActivity_MembersInjector
    implements MembersInjector<CheckoutCreditCardInputActivity> {
  private final Provider<Bus> eventBusProvider;

  private final Provider<Tracker> mTrackerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public CheckoutCreditCardInputActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // These null checks apply only when JVM assertions are switched on; when they are off, a null
    // provider is accepted and stored.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<CheckoutCreditCardInputActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new CheckoutCreditCardInputActivity_MembersInjector(
        eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutCreditCardInputActivity instance) {
    // A null target is refused up front, before any of the three helpers runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers themselves are handed on, so resolution happens inside each helper; the order
    // is bus, tracker, then language manager.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(
        instance, mShopLanguageManagerProvider);
  }
}
