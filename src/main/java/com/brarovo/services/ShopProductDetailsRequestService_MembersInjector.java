/*
 * Fills the injectable fields of a ShopProductDetailsRequestService from eight providers. Seven of
 * them cover the fields shared with the other request services, and the eighth supplies
 * mShopCurrencyManager. The usual order is create or the constructor first, then injectMembers for
 * each instance. injectMShopCurrencyManager can set just the currency manager on its own.
 */
package com.brarovo.services;

import android.os.Handler;

import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopCurrencyManager;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopProductDetailsRequestService_MembersInjector implements MembersInjector<ShopProductDetailsRequestService> {
  /**
   * Providers are stored, not resolved; resolution happens inside injectMembers, once per field
   * per call.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  /**
   * The one provider this injector has beyond the seven shared ones; without it onHandleIntent
   * would dereference a null currency manager.
   */
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  public ShopProductDetailsRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {  
    // These checks are active only with assertions enabled; otherwise a null provider surfaces as
    // a NullPointerException at injection time.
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
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, returned as the
   * MembersInjector interface so callers do not depend on this class.
   */
  public static MembersInjector<ShopProductDetailsRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {  
      return new ShopProductDetailsRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider, mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(ShopProductDetailsRequestService instance) {
    // Fails fast with a descriptive message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in declaration order; if one provider throws, the fields already assigned stay set
    // and the remaining ones keep their previous values.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
    // Must be set before the service handles an intent, since the currency lookup there has no
    // null check.
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  /**
   * Sets only the currency manager field and leaves the other seven untouched. A null instance
   * fails with a plain NullPointerException on the field write, without the descriptive message
   * that injectMembers gives.
   */
  public static void injectMShopCurrencyManager(ShopProductDetailsRequestService instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

}
