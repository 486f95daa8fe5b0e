/*
 * Dagger members injector for AccountLoginRequestService. It keeps seven providers, one for each
 * dependency the service inherits from BaseRequestService. The constructor and create only store
 * the providers; nothing is fetched until injectMembers runs. injectMembers then hands each
 * provider to the matching static helper of BaseRequestService_MembersInjector. Unlike the
 * async-task injectors, it has no Context provider.
 */
package com.brarovo.services.account;

import android.os.Handler;

import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.brarovo.services.BaseRequestService_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLoginRequestService_MembersInjector implements MembersInjector<AccountLoginRequestService> {
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  
  /**
   * The asserts reject null providers only when assertions are enabled at runtime. Otherwise a
   * null provider is stored silently and only comes into play when injectMembers passes it on.
   */
  public AccountLoginRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<com.brarovo.manager.AccountControl> accountControlProvider, Provider<com.brarovo.manager.SearchControl> searchControlProvider, Provider<com.brarovo.manager.ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<com.brarovo.network.Communicator> communicatorProvider)  {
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
   * Static factory that forwards to the constructor in the same argument order: UI-thread handler,
   * bus, account control, search control, language manager, shop manager, communicator.
   */
  public static MembersInjector<AccountLoginRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<com.brarovo.manager.AccountControl> accountControlProvider, Provider<com.brarovo.manager.SearchControl> searchControlProvider, Provider<com.brarovo.manager.ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<com.brarovo.network.Communicator> communicatorProvider) {
    return new AccountLoginRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(AccountLoginRequestService instance) {
    // A null instance is rejected up front with an explicit NullPointerException, before any
    // provider is handed to a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the instance together with one provider, so every inherited field is
    // set through BaseRequestService_MembersInjector rather than by writing the fields here.
    BaseRequestService_MembersInjector.injectRunOnUiThread(instance, runOnUiThreadProvider);
    BaseRequestService_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseRequestService_MembersInjector.injectAccountControl(instance, accountControlProvider);
    BaseRequestService_MembersInjector.injectSearchControl(instance, searchControlProvider);
    BaseRequestService_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    BaseRequestService_MembersInjector.injectShopManager(instance, shopManagerProvider);
    BaseRequestService_MembersInjector.injectCommunicator(instance, communicatorProvider);
  }
}
