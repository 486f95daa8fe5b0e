/*
 * Fills AccountActivity's injected fields from four providers. The three fields common to base
 * activities (event bus, tracker, shop language manager) are set through the
 * BaseActivity_MembersInjector helpers, and accountControl is written directly. The constructor
 * and create only store the providers, and values are fetched on each injectMembers call.
 * injectAccountControl sets that single field from whatever provider it is given.
 */
package com.brarovo.ui.activity.account;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<Bus> eventBusProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<AccountControl> accountControlProvider;

  public AccountActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<AccountControl> accountControlProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider fails
    // later, at its get() call.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert accountControlProvider != null;
    this.accountControlProvider = accountControlProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<AccountControl> accountControlProvider) {
    return new AccountActivity_MembersInjector(
        eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, accountControlProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled first, then the field declared by AccountActivity itself.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    instance.accountControl = accountControlProvider.get();
  }

  /**
   * Static and has no null check, so a null instance throws NullPointerException at the field
   * write.
   */
  public static void injectAccountControl(
      AccountActivity instance, Provider<AccountControl> accountControlProvider) {
    instance.accountControl = accountControlProvider.get();
  }
}
