/*
 * Sets the seven dependency fields of a ShopDetailRequestService, including the shopManager it
 * saves parsed shops into, from Dagger providers. The providers are fixed at construction. Each
 * injectMembers call takes one value from each provider and writes it into the matching field,
 * always in the same order. The injector holds no other state, so it can be reused across service
 * instances.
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

public final class ShopDetailRequestService_MembersInjector implements MembersInjector<ShopDetailRequestService> {
  /**
   * These providers stay fixed for the injector's lifetime and are queried again on each
   * injectMembers call.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;

  /**
   * The asserts are checked only when assertions are enabled; otherwise a null provider is stored
   * and fails later with a NullPointerException in injectMembers.
   */
  public ShopDetailRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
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
  public static MembersInjector<ShopDetailRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
      return new ShopDetailRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(ShopDetailRequestService instance) { 
    // Fails fast on a null service, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs these fields to be visible from this package; the values obtained
    // are not retained by the injector.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
  }

}
