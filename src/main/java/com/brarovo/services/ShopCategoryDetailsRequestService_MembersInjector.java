/*
 * Supplies a ShopCategoryDetailsRequestService with its seven dependencies from Dagger providers.
 * The providers are captured once through create or the constructor. Each injectMembers call then
 * asks every provider for a value and assigns it directly to the matching service field, always in
 * the same order. The injector keeps no other state, so it can be used on any number of services.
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

public final class ShopCategoryDetailsRequestService_MembersInjector implements MembersInjector<ShopCategoryDetailsRequestService> {
  /**
   * One provider for each service field set in injectMembers, kept unchanged after construction.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;

  /**
   * These asserts are skipped unless assertions are enabled, in which case a null provider would
   * surface only as a NullPointerException during injectMembers.
   */
  public ShopCategoryDetailsRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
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
   * Static factory that just forwards to the constructor and returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<ShopCategoryDetailsRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
      return new ShopCategoryDetailsRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(ShopCategoryDetailsRequestService instance) { 
    // Rejects a null service before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must stay reachable from this package; each
    // provider's get() runs once per call, and its result is not kept by the injector.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
  }

}
