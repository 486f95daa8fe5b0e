/*
 * Dagger members injector for CheckoutStepsActivity. It holds five providers: the three base
 * activity ones go to the static methods of the base activity injector, and the account and
 * checkout ones are read with get and written straight into the activity's fields. Those two
 * fields must therefore stay non-private and in the same package. The static inject methods let
 * other injectors set the two fields one at a time.
 */
package com.brarovo.ui.activity.checkout;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutStepsActivity_MembersInjector implements MembersInjector<CheckoutStepsActivity> {
  private final Provider<Bus> eventBusProvider;
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<AccountControl> mAccountControlProvider;
  private final Provider<CheckoutControl> mCheckoutControlProvider;

  public CheckoutStepsActivity_MembersInjector(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<AccountControl> mAccountControlProvider,
      Provider<CheckoutControl> mCheckoutControlProvider) {  
    // These asserts are active only with Java assertions enabled; otherwise a null provider fails
    // later, at get in injectMembers.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mAccountControlProvider != null;
    this.mAccountControlProvider = mAccountControlProvider;
    assert mCheckoutControlProvider != null;
    this.mCheckoutControlProvider = mCheckoutControlProvider;
  }

  public static MembersInjector<CheckoutStepsActivity> create(
      Provider<Bus> eventBusProvider,
      Provider<Tracker> mTrackerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<AccountControl> mAccountControlProvider,
      Provider<CheckoutControl> mCheckoutControlProvider) {
    return new CheckoutStepsActivity_MembersInjector(eventBusProvider, mTrackerProvider, mShopLanguageManagerProvider, mAccountControlProvider, mCheckoutControlProvider);
  }

  @Override
  public void injectMembers(CheckoutStepsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivity_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseActivity_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    // Each injection calls get once per provider, so whether the activity shares an instance with
    // other objects depends on the provider's binding.
    instance.mAccountControl = mAccountControlProvider.get();
    instance.mCheckoutControl = mCheckoutControlProvider.get();
  }

  /**
   * Does the same single-field assignment as injectMembers, but with no null check on the
   * instance.
   */
  public static void injectMAccountControl(CheckoutStepsActivity instance, Provider<AccountControl> mAccountControlProvider) {
    instance.mAccountControl = mAccountControlProvider.get();
  }

  public static void injectMCheckoutControl(CheckoutStepsActivity instance, Provider<CheckoutControl> mCheckoutControlProvider) {
    instance.mCheckoutControl = mCheckoutControlProvider.get();
  }
}
