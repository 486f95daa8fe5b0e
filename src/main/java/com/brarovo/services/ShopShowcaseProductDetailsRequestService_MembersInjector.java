/*
 * Fills the injectable fields of a ShopShowcaseProductDetailsRequestService from eight
 * javax.inject Providers, acting as a Dagger MembersInjector. The constructor stores one Provider
 * per field, and create only forwards to it. injectMembers calls get() on each Provider and
 * assigns the value to the matching field. The static injectMShopCurrencyManager sets just the
 * currency manager from a Provider the caller passes in.
 */
package com.brarovo.services;

import android.os.Handler;

import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only the Providers, so a single injector can be reused for any number of service
 * instances.
 */
public final class ShopShowcaseProductDetailsRequestService_MembersInjector implements MembersInjector<ShopShowcaseProductDetailsRequestService> {
  /**
   * The Provider is stored rather than its value, so every injectMembers call asks it again; the
   * binding's scope decides whether the object is shared or new.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  public ShopShowcaseProductDetailsRequestService_MembersInjector(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<AccountControl> accountControlProvider, 
      Provider<SearchControl> searchControlProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<ShopManager> shopManagerProvider, 
      Provider<Communicator> communicatorProvider, 
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    // These asserts only fire when assertions are enabled. Without them, a null Provider is
    // accepted here and fails with a NullPointerException at get() during injection.
    assert runOnUiThreadProvider != null;
    this.runOnUiThreadProvider = runOnUiThreadProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert accountControlProvider != null;
    this.accountControlProvider = accountControlProvider;
    assert searchControlProvider != null;
    this.searchControlProvider = searchControlProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
    assert communicatorProvider != null;
    this.communicatorProvider = communicatorProvider;
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
  }

  /**
   * All eight parameter types differ, so passing the Providers in the wrong order cannot compile.
   */
  public static MembersInjector<ShopShowcaseProductDetailsRequestService> create(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<AccountControl> accountControlProvider, 
      Provider<SearchControl> searchControlProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<ShopManager> shopManagerProvider, 
      Provider<Communicator> communicatorProvider, 
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    return new ShopShowcaseProductDetailsRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider, mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(ShopShowcaseProductDetailsRequestService instance) {
    // The null check comes before any get() call, so no dependency is created for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service class declares only mShopCurrencyManager, so the first seven assignments write
    // fields it inherits through BaseRequestService. If a get() throws partway through, the
    // earlier fields stay set and the rest stay unset.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  /**
   * Touches only mShopCurrencyManager; the other seven fields keep their current values.
   */
  public static void injectMShopCurrencyManager(
      ShopShowcaseProductDetailsRequestService instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }
}
