/*
 * Dagger members injector for AccountUserInfoFragment that sets the three BaseFragment fields
 * through that class's injector and then the fragment's own accountControl, taking a fresh value
 * from each provider whenever injectMembers runs. Unlike the login fragment's injector it has no
 * checkout fields, since this fragment extends BaseFragment directly.
 */
package com.brarovo.ui.fragment.account;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountUserInfoFragment_MembersInjector implements MembersInjector<AccountUserInfoFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<AccountControl> accountControlProvider;

  /**
   * The asserts check for null providers only when Java assertions are enabled.
   */
  public AccountUserInfoFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<AccountControl> accountControlProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert accountControlProvider != null;
    this.accountControlProvider = accountControlProvider;
  }

  public static MembersInjector<AccountUserInfoFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<AccountControl> accountControlProvider) {  
      return new AccountUserInfoFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, accountControlProvider);
  }

  @Override
  public void injectMembers(AccountUserInfoFragment instance) {
    // A null fragment is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    // The fragment's own field comes after the inherited ones, the same order as in the login
    // fragment's injector.
    instance.accountControl = accountControlProvider.get();
  }

  /**
   * Sets accountControl alone, as the last step of injectMembers does.
   */
  public static void injectAccountControl(AccountUserInfoFragment instance, Provider<AccountControl> accountControlProvider) {
    instance.accountControl = accountControlProvider.get();
  }
}
