/*
 * Fills the seven injected fields of a BaseRequestService from Providers. The constructor and
 * create store one provider per field. injectMembers then calls each provider's get once and
 * assigns the results in declaration order, and each static inject method sets just one field the
 * same way. Whether an injection gets a fresh or shared object depends on each provider's scope.
 * The fields it writes must not be private, because this class assigns them directly from the same
 * package.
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

public final class BaseRequestService_MembersInjector implements MembersInjector<BaseRequestService> {
  private final Provider<Handler> runOnUiThreadProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<AccountControl> accountControlProvider;

  private final Provider<SearchControl> searchControlProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<Communicator> communicatorProvider;

  public BaseRequestService_MembersInjector(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {  
    // Java asserts run only when assertions are enabled, so otherwise a null provider is accepted
    // here and fails later when injectMembers calls get.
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
   * Static factory equal to the constructor, returned under the MembersInjector interface.
   */
  public static MembersInjector<BaseRequestService> create(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {  
    return new BaseRequestService_MembersInjector(
        runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(BaseRequestService instance) {  
    // Fails before any field is touched, so a null target never leaves a half-injected object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs on every injection, so injecting the same instance twice can replace its
    // objects.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    // The communicator is set last; makeJson requests depend on it being present.
    instance.communicator = communicatorProvider.get();
  }

  /**
   * Single-field setters; each calls its provider's get once and leaves the other fields
   * unchanged.
   */
  public static void injectRunOnUiThread(BaseRequestService instance, Provider<Handler> runOnUiThreadProvider) {
    instance.runOnUiThread = runOnUiThreadProvider.get();
  }

  public static void injectEventBus(BaseRequestService instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectAccountControl(BaseRequestService instance, Provider<AccountControl> accountControlProvider) {
    instance.accountControl = accountControlProvider.get();
  }

  public static void injectSearchControl(BaseRequestService instance, Provider<SearchControl> searchControlProvider) {
    instance.searchControl = searchControlProvider.get();
  }

  public static void injectMShopLanguageManager(BaseRequestService instance, Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }

  public static void injectShopManager(BaseRequestService instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }

  public static void injectCommunicator(BaseRequestService instance, Provider<Communicator> communicatorProvider) {
    instance.communicator = communicatorProvider.get();
  }
}
