/*
 * Fills an AccountEditActivity's injected fields from three providers: the event bus, the tracker
 * and the shop language manager. All three are fields common to base activities, so they are set
 * only through the BaseActivity_MembersInjector helpers. The constructor and create only store the
 * providers, and each injectMembers call fetches a fresh set of values from them.
 */
package com.brarovo.ui.activity.account;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEditActivity_MembersInjector
    implements MembersInjector<AccountEditActivity> {
  private final Provider<Bus> eventBusProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public AccountEditActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider fails
    // later, when a helper asks it for a value.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<AccountEditActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new AccountEditActivity_MembersInjector(
        eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(AccountEditActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
  }
}
