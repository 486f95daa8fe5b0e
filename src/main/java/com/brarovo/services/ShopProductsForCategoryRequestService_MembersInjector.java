/*
 * Fills the injectable fields of a ShopProductsForCategoryRequestService from eight providers.
 * Seven match the fields shared by the request services, and the last provides the
 * ShopCurrencyManager that the category service reads when it builds its URL. An instance should
 * go through injectMembers, or at least injectMShopCurrencyManager, before it handles any intent.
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

public final class ShopProductsForCategoryRequestService_MembersInjector implements MembersInjector<ShopProductsForCategoryRequestService> {
  /**
   * Kept as providers so every injectMembers call gets values at that time instead of reusing ones
   * captured at construction.
   */
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  /**
   * Backs the only field that this service class adds to the shared set.
   */
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  public ShopProductsForCategoryRequestService_MembersInjector(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {  
    // Null checks here depend on the JVM assertion flag; with assertions off, a null provider is
    // stored and breaks only when injectMembers calls get.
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
   * Convenience factory; the argument order must match the constructor, and the distinct generic
   * types make a misordered call fail to compile.
   */
  public static MembersInjector<ShopProductsForCategoryRequestService> create(Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {  
      return new ShopProductsForCategoryRequestService_MembersInjector(runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider, mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(ShopProductsForCategoryRequestService instance) {
    // A null instance is refused before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get call per provider, in declaration order; an exception from any provider stops the
    // remaining assignments.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
    // Without this assignment, the category service would fail with a NullPointerException at its
    // first currency lookup.
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  /**
   * Sets only the currency manager. A null instance here gives a bare NullPointerException from
   * the field write, since this method does no explicit check.
   */
  public static void injectMShopCurrencyManager(ShopProductsForCategoryRequestService instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

}
