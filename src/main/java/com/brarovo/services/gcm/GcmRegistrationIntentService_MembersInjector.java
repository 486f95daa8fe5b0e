/*
 * Fills the seven fields GcmRegistrationIntentService inherits from BaseRequestService: UI-thread
 * handler, event bus, account control, search control, shop language manager, shop manager and
 * communicator. The service declares no injected fields of its own. injectMembers therefore
 * delegates each field to a static helper of BaseRequestService_MembersInjector, which sits in the
 * base class's package and can reach those fields. Each injection calls every provider exactly
 * once.
 */
package com.brarovo.services.gcm;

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

public final class GcmRegistrationIntentService_MembersInjector implements MembersInjector<GcmRegistrationIntentService> {
  /**
   * Providers are stored rather than values, so each injection gets whatever its provider returns
   * at that time.
   */
  private final Provider<Handler> runOnUiThreadProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<AccountControl> accountControlProvider;

  private final Provider<SearchControl> searchControlProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  private final Provider<Communicator> communicatorProvider;

  /**
   * The null checks are Java asserts, which run only when assertions are enabled on the runtime.
   */
  public GcmRegistrationIntentService_MembersInjector(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {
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
   * Takes the same seven providers in the same order as the constructor and just forwards them.
   */
  public static MembersInjector<GcmRegistrationIntentService> create(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {
    return new GcmRegistrationIntentService_MembersInjector(
        runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(GcmRegistrationIntentService instance) {
    // A null target fails here, before any provider is called or any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper sets one inherited field. A new injected field in BaseRequestService needs a
    // provider here, a constructor and factory parameter, and a matching helper call.
    BaseRequestService_MembersInjector.injectRunOnUiThread(instance, runOnUiThreadProvider);
    BaseRequestService_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseRequestService_MembersInjector.injectAccountControl(instance, accountControlProvider);
    BaseRequestService_MembersInjector.injectSearchControl(instance, searchControlProvider);
    BaseRequestService_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    BaseRequestService_MembersInjector.injectShopManager(instance, shopManagerProvider);
    BaseRequestService_MembersInjector.injectCommunicator(instance, communicatorProvider);
  }
}
