/*
 * Fills the seven dependency fields of a ShopCategoriesRequestService, including the searchControl
 * it reads and writes categories through, from Dagger providers. The providers are fixed at
 * construction. Each injectMembers call queries every provider once and assigns the results
 * directly to the service's fields in a fixed order. Nothing else is stored, so the same injector
 * can be reused for any number of service instances.
 */
package com.brarovo.services;

import android.os.Handler;

import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCategoriesRequestService_MembersInjector implements MembersInjector<ShopCategoriesRequestService> {
  /**
   * Held for the injector's lifetime; each provider is queried again on every injectMembers call.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;

  /**
   * The asserts only take effect with assertions enabled; without them, a null provider passes
   * here and only fails with a NullPointerException when injectMembers calls get() on it.
   */
  public ShopCategoriesRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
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
  }

  /**
   * Static factory that forwards to the constructor and returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<ShopCategoriesRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
      return new ShopCategoriesRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(ShopCategoriesRequestService instance) { 
    // Guards against a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes require these fields to be visible from this package; the values are not
    // kept by the injector after assignment.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
  }

}
