/*
 * Sets the seven dependency fields of a CountryRegionsRequestService from Dagger providers. The
 * providers are captured once, through create or the constructor. Each injectMembers call then
 * takes one value from every provider and writes it straight into the matching field of the given
 * service, in a fixed order. The injector keeps no other state, so one instance can serve any
 * number of services.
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

public final class CountryRegionsRequestService_MembersInjector implements MembersInjector<CountryRegionsRequestService> {
  /**
   * One provider per injected field of the service; the names mirror the target fields written in
   * injectMembers.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;

  /**
   * Each assert runs only when the JVM has assertions enabled; otherwise a null provider is
   * accepted here and fails later with a NullPointerException on its first get() in injectMembers.
   */
  public CountryRegionsRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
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
   * Static factory that only forwards to the constructor and returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<CountryRegionsRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
      return new CountryRegionsRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(CountryRegionsRequestService instance) { 
    // A null service is rejected before any provider is queried, so no get() call happens for a
    // null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay visible from this package; each get() is
    // called once per injection and the injector keeps no reference to its result.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
  }

}
