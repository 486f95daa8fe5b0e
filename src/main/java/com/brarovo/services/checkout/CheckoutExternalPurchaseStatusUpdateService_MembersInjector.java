/*
 * Dagger members injector for CheckoutExternalPurchaseStatusUpdateService. It holds seven
 * providers, and injectMembers hands each one to the matching BaseRequestService_MembersInjector
 * static method, so every field it sets is declared by the base class. create is the static
 * factory and takes the providers in the same order as the constructor.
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

public final class CheckoutExternalPurchaseStatusUpdateService_MembersInjector
    implements MembersInjector<CheckoutExternalPurchaseStatusUpdateService> {
  /**
   * Source of the Handler given to injectRunOnUiThread.
   */
  private final Provider<Handler> runOnUiThreadProvider;

  /**
   * Source of the Otto event bus given to injectEventBus.
   */
  private final Provider<Bus> eventBusProvider;

  private final Provider<AccountControl> accountControlProvider;

  private final Provider<SearchControl> searchControlProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ShopManager> shopManagerProvider;

  /**
   * Source of the Communicator given to injectCommunicator. It is the last provider in both the
   * constructor and create.
   */
  private final Provider<Communicator> communicatorProvider;

  public CheckoutExternalPurchaseStatusUpdateService_MembersInjector(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {
    // These asserts run only when assertions are enabled. With them off, a null provider is stored
    // without complaint.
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

  public static MembersInjector<CheckoutExternalPurchaseStatusUpdateService> create(
      Provider<Handler> runOnUiThreadProvider,
      Provider<Bus> eventBusProvider,
      Provider<AccountControl> accountControlProvider,
      Provider<SearchControl> searchControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ShopManager> shopManagerProvider,
      Provider<Communicator> communicatorProvider) {
      // Plain delegation to the constructor with nothing cached, so each call builds a new
      // injector.
      return new CheckoutExternalPurchaseStatusUpdateService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(CheckoutExternalPurchaseStatusUpdateService instance) {
    // Rejects a null target up front with a descriptive NullPointerException, before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call passes the provider object itself rather than a value taken from it. The seven
    // calls cover every provider held here.
    BaseRequestService_MembersInjector.injectRunOnUiThread(instance, runOnUiThreadProvider);
    BaseRequestService_MembersInjector.injectEventBus(instance, eventBusProvider);
    BaseRequestService_MembersInjector.injectAccountControl(instance, accountControlProvider);
    BaseRequestService_MembersInjector.injectSearchControl(instance, searchControlProvider);
    BaseRequestService_MembersInjector.injectMShopLanguageManager(instance, mShopLanguageManagerProvider);
    BaseRequestService_MembersInjector.injectShopManager(instance, shopManagerProvider);
    BaseRequestService_MembersInjector.injectCommunicator(instance, communicatorProvider);
  }
}
