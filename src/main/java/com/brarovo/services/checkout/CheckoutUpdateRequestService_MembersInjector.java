/*
 * Dagger members injector for CheckoutUpdateRequestService, with the same seven providers and the
 * same injection sequence as the status service's injector. injectMembers fills only fields
 * declared by BaseRequestService, through BaseRequestService_MembersInjector. The service's own
 * mHeaderParams is not injected; onHandleIntent sets it instead.
 */
package com.brarovo.services.checkout;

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

public final class CheckoutUpdateRequestService_MembersInjector
    implements MembersInjector<CheckoutUpdateRequestService> {
  /**
   * Source of the Handler given to injectRunOnUiThread.
   */
  private final Provider<Handler> runOnUiThreadProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<AccountControl> accountControlProvider;

  private final Provider<SearchControl> searchControlProvider;

  /**
   * Source of the ShopLanguageManager given to injectMShopLanguageManager, whose name keeps the
   * field's m prefix.
   */
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  /**
   * Source of the Communicator given to injectCommunicator. It is the last provider in both the
   * constructor and create.
   */
  private final Provider<Communicator> communicatorProvider;

  public CheckoutUpdateRequestService_MembersInjector(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {
    // These asserts run only when assertions are enabled, so a null provider can otherwise be
    // stored.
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

  public static MembersInjector<CheckoutUpdateRequestService> create(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {
      // Builds a fresh injector on every call, with the arguments in constructor order.
      return new CheckoutUpdateRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(CheckoutUpdateRequestService instance) {
    // A null target fails here with a clear message, before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are handed over as-is, one call per provider, in the same order as the fields.
    BaseRequestService_MembersInjector.injectRunOnUiThread(instance, runOnUiThreadProvider);
    BaseRequestService_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseRequestService_MembersInjector.injectAccountControl(instance, accountControlProvider);
    BaseRequestService_MembersInjector.injectSearchControl(instance, searchControlProvider);
    BaseRequestService_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    BaseRequestService_MembersInjector.injectShopManager(instance, shopManagerProvider);
    BaseRequestService_MembersInjector.injectCommunicator(instance, communicatorProvider);
  }
}
