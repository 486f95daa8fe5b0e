/*
 * Fills the injectable fields of a ShopProductsRequestService from nine javax.inject Providers,
 * acting as a Dagger MembersInjector. The constructor, or the static create factory that only
 * forwards to it, stores one Provider per field. injectMembers then calls get() on each Provider
 * and writes the value straight into the matching field of the given instance, so those fields
 * must be reachable from this package. Two static helpers each set one field from a Provider the
 * caller supplies, without needing an injector instance.
 */
package com.brarovo.services;

import android.os.Handler;

import com.brarovo.manager.AccountControl;
import com.brarovo.manager.ProductsManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the nine Providers, so one injector can inject any number of service
 * instances in turn.
 */
public final class ShopProductsRequestService_MembersInjector implements MembersInjector<ShopProductsRequestService> {
  /**
   * The Provider is kept rather than its value, so each injectMembers call asks it again; whether
   * that gives a shared or a fresh object depends on how the binding is scoped.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  private final Provider<ProductsManager> mProductsManagerProvider;
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  public ShopProductsRequestService_MembersInjector(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<AccountControl> accountControlProvider, 
      Provider<SearchControl> searchControlProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<ShopManager> shopManagerProvider, 
      Provider<Communicator> communicatorProvider, 
      Provider<ProductsManager> mProductsManagerProvider, 
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null Provider is stored as
    // is and fails with a NullPointerException at get() inside injectMembers.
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
    assert mProductsManagerProvider != null;
    this.mProductsManagerProvider = mProductsManagerProvider;
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
  }

  /**
   * Every parameter has a distinct type, so passing the Providers in the wrong order fails to
   * compile instead of wiring the wrong field.
   */
  public static MembersInjector<ShopProductsRequestService> create(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<AccountControl> accountControlProvider, 
      Provider<SearchControl> searchControlProvider, 
      Provider<ShopLanguageManager> mShopLanguageManagerProvider, 
      Provider<ShopManager> shopManagerProvider, 
      Provider<Communicator> communicatorProvider, 
      Provider<ProductsManager> mProductsManagerProvider, 
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    return new ShopProductsRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider, mProductsManagerProvider, mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(ShopProductsRequestService instance) {
    // A null target is rejected before any Provider's get() runs, so nothing is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another. If a get() throws, the fields before it stay set and the
    // later ones stay untouched, which leaves the instance only partly injected.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
    instance.mProductsManager = mProductsManagerProvider.get();
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  /**
   * Sets only mProductsManager and leaves the other eight fields as they were. Each call asks the
   * Provider for a value anew.
   */
  public static void injectMProductsManager(
      ShopProductsRequestService instance, Provider<ProductsManager> mProductsManagerProvider) {
    instance.mProductsManager = mProductsManagerProvider.get();
  }

  /**
   * Same pattern as above, but only for mShopCurrencyManager.
   */
  public static void injectMShopCurrencyManager(
      ShopProductsRequestService instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }
}
