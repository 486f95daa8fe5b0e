/*
 * Dagger members injector for CheckoutNoteActivity. It holds three providers, and injectMembers
 * hands each one to the static methods of the base activity injector, so the note activity gets
 * only the base activity's fields.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutNoteActivity_MembersInjector implements MembersInjector<CheckoutNoteActivity> {
  private final Provider<Bus> eventBusProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public CheckoutNoteActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces later, when injectMembers uses it.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  /**
   * Static factory that only forwards its providers to the constructor.
   */
  public static MembersInjector<CheckoutNoteActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new CheckoutNoteActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutNoteActivity instance) {
    // Rejects a null target at once rather than failing partway through the base injector calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
  }
}
