/*
 * Dagger members injector for ShopGetCategoryDetailsRequestAsyncTask. It keeps the same eight
 * providers as the base task injector, and injectMembers assigns every inherited field directly
 * from its provider. It does not call the static helpers of BaseRequestAsyncTask_MembersInjector,
 * so a field added to the base task must also be added here. The subclass declares no injected
 * fields of its own, so only the base set is filled.
 */
package com.brarovo.services.asynctask;

import android.content.Context;
import android.os.Handler;

import com.brarovo.manager.AccountControl;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopLanguageManager;
import com.brarovo.manager.ShopManager;
import com.brarovo.network.Communicator;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopGetCategoryDetailsRequestAsyncTask_MembersInjector implements MembersInjector<ShopGetCategoryDetailsRequestAsyncTask> {
  private final Provider<Context> mContextProvider;
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  
  /**
   * The asserts reject null providers only when assertions are enabled at runtime; otherwise a
   * null provider fails at its first get inside injectMembers.
   */
  public ShopGetCategoryDetailsRequestAsyncTask_MembersInjector(Provider<Context> mContextProvider, Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<com.brarovo.manager.AccountControl> accountControlProvider, Provider<com.brarovo.manager.SearchControl> searchControlProvider, Provider<com.brarovo.manager.ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<com.brarovo.network.Communicator> communicatorProvider)  {
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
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
   * Static factory that forwards its eight providers to the constructor in the same order.
   */
  public static MembersInjector<ShopGetCategoryDetailsRequestAsyncTask> create(Provider<Context> mContextProvider, Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<com.brarovo.manager.AccountControl> accountControlProvider, Provider<com.brarovo.manager.SearchControl> searchControlProvider, Provider<com.brarovo.manager.ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<com.brarovo.network.Communicator> communicatorProvider) {
    return new ShopGetCategoryDetailsRequestAsyncTask_MembersInjector(mContextProvider, runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(ShopGetCategoryDetailsRequestAsyncTask instance) {
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because this class shares the task's package; the assignment to the
    // package-private communicator field depends on that.
    instance.mContext = mContextProvider.get();
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
  }
}
