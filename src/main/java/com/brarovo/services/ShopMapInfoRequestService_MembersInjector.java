/*
 * Fills the injectable fields of a ShopMapInfoRequestService from seven providers that the
 * injector keeps for its whole lifetime. Callers first build the injector, directly or through
 * create, with one provider per dependency, and then call injectMembers once for each service
 * instance. Every injectMembers call asks each provider for a value again, so the providers are
 * consulted at injection time, not when the injector is built.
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

public final class ShopMapInfoRequestService_MembersInjector implements MembersInjector<ShopMapInfoRequestService> {
  /**
   * Each field is read only by injectMembers, which calls get on it once per injected instance.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;

  public ShopMapInfoRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
    // These asserts run only when the JVM has assertions enabled; without them a null provider is
    // stored and fails later with a NullPointerException when injectMembers calls get on it.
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
   * Static factory that returns the interface type. Every parameter has a different generic type,
   * so passing two providers in swapped positions does not compile.
   */
  public static MembersInjector<ShopMapInfoRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider) {  
      return new ShopMapInfoRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(ShopMapInfoRequestService instance) {
    // A null target is rejected before any provider is queried, so no provider work is wasted on a
    // failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the same order as the constructor parameters; a provider that throws
    // leaves the fields before it set and the ones after it unset.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
  }

}
