/*
 * Dagger members injector that fills every injected field of AccountLoginFragment, from the base
 * fragment classes down to the fragment itself. It holds one provider per field and asks each for
 * a value only when injectMembers runs, not at construction. The inherited fields are set through
 * the static helpers of the BaseFragment and CheckoutStepBaseFragment injectors, and the
 * fragment's own accountControl is set last.
 */
package com.brarovo.ui.fragment.account;

import com.google.android.gms.analytics.Tracker;
import com.brarovo.manager.AccountControl;
import com.brarovo.manager.CheckoutBasketManager;
import com.brarovo.manager.CheckoutControl;
import com.brarovo.manager.PriceManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.ui.fragment.BaseFragment_MembersInjector;
import com.brarovo.ui.fragment.checkout.CheckoutStepBaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLoginFragment_MembersInjector implements MembersInjector<AccountLoginFragment> {
  private final Provider<Tracker> mTrackerProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<CheckoutControl> checkoutControlProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;
  private final Provider<AccountControl> accountControlProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null
   * provider is stored and fails with a NullPointerException once injectMembers calls it.
   */
  public AccountLoginFragment_MembersInjector(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<AccountControl> accountControlProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert checkoutControlProvider != null;
    this.checkoutControlProvider = checkoutControlProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
    assert accountControlProvider != null;
    this.accountControlProvider = accountControlProvider;
  }

  /**
   * Returns a new injector on each call; nothing is cached.
   */
  public static MembersInjector<AccountLoginFragment> create(Provider<Tracker> mTrackerProvider, Provider<Bus> eventBusProvider, Provider<PriceManager> mPriceManagerProvider, Provider<CheckoutControl> checkoutControlProvider, Provider<ShopManager> shopManagerProvider, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider, Provider<AccountControl> accountControlProvider) {  
      return new AccountLoginFragment_MembersInjector(mTrackerProvider, eventBusProvider, mPriceManagerProvider, checkoutControlProvider, shopManagerProvider, mCheckoutBasketManagerProvider, accountControlProvider);
  }

  @Override
  public void injectMembers(AccountLoginFragment instance) {
    // A null fragment is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-most class first: Tracker, Bus and PriceManager for BaseFragment, then CheckoutControl,
    // ShopManager and CheckoutBasketManager for CheckoutStepBaseFragment.
    BaseFragment_MembersInjector.injectMTracker(instance, mTrackerProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseFragment_MembersInjector.injectMPriceManager(instance, mPriceManagerProvider);
    CheckoutStepBaseFragment_MembersInjector.injectCheckoutControl(instance, checkoutControlProvider);
    CheckoutStepBaseFragment_MembersInjector.injectShopManager(instance, shopManagerProvider);
    CheckoutStepBaseFragment_MembersInjector.injectMCheckoutBasketManager(instance, mCheckoutBasketManagerProvider);
    // get runs once per injection, so whether two fragments share an AccountControl depends on how
    // the provider is scoped.
    instance.accountControl = accountControlProvider.get();
  }

  /**
   * Sets only accountControl, the same way the last step of injectMembers does, for callers that
   * inject this one field on its own.
   */
  public static void injectAccountControl(AccountLoginFragment instance, Provider<AccountControl> accountControlProvider) {
    instance.accountControl = accountControlProvider.get();
  }
}
