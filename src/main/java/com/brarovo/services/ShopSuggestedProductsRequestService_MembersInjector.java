/*
 * Fills the injectable fields of a ShopSuggestedProductsRequestService from eight javax.inject
 * Providers, acting as a Dagger MembersInjector. The constructor stores one Provider per field,
 * and create only forwards to it. injectMembers calls get() on each Provider and assigns the value
 * to the matching field, including the shopManager and searchControl that onHandleIntent reads.
 * The static injectMShopCurrencyManager sets only the currency manager from a Provider the caller
 * supplies.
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
 * Holds nothing but its Providers, so one injector can serve any number of service instances.
 */
public final class ShopSuggestedProductsRequestService_MembersInjector implements MembersInjector<ShopSuggestedProductsRequestService> {
  /**
   * Providers are kept rather than their values, so each injection asks them again, and the
   * binding's scope decides whether the result is shared.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  public ShopSuggestedProductsRequestService_MembersInjector(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<AccountControl> accountControlProvider, 
      Provider<SearchControl> searchControlProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<ShopManager> shopManagerProvider, 
      Provider<Communicator> communicatorProvider, 
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    // These checks run only when assertions are enabled. Otherwise a null Provider is stored and
    // fails with a NullPointerException at get() inside injectMembers.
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
   * Every parameter has its own type, so passing the Providers in the wrong order does not
   * compile.
   */
  public static MembersInjector<ShopSuggestedProductsRequestService> create(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<AccountControl> accountControlProvider, 
      Provider<SearchControl> searchControlProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<ShopManager> shopManagerProvider, 
      Provider<Communicator> communicatorProvider, 
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    return new ShopSuggestedProductsRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider, mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(ShopSuggestedProductsRequestService instance) {
    // A null target is refused before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service class declares only mShopCurrencyManager, so the first seven assignments write
    // fields it inherits through BaseRequestService. A get() that throws leaves the earlier fields
    // set and the later ones unset.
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
   * Sets only mShopCurrencyManager, with a fresh get() from the Provider passed in on every call.
   */
  public static void injectMShopCurrencyManager(
      ShopSuggestedProductsRequestService instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }
}
