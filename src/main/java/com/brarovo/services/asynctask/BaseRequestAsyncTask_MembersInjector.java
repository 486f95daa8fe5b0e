/*
 * Dagger members injector for BaseRequestAsyncTask. It stores eight providers, and injectMembers
 * takes one value from each and writes it straight into the matching task field. Each static
 * inject method sets a single field from a single provider, so other code can set fields one at a
 * time. Being in the same package is what lets it assign the package-private communicator field.
 * The type parameters only carry the task's generic signature through and play no part in
 * injection.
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

public final class BaseRequestAsyncTask_MembersInjector<Params, Progress, Result> implements MembersInjector<BaseRequestAsyncTask<Params, Progress, Result>> {
  private final Provider<Context> mContextProvider;
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  
  /**
   * Providers must be non-null. The asserts check this only when assertions are enabled; otherwise
   * a null provider would surface as a NullPointerException at its first get.
   */
  public BaseRequestAsyncTask_MembersInjector(Provider<Context> mContextProvider, Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<com.brarovo.manager.AccountControl> accountControlProvider, Provider<com.brarovo.manager.SearchControl> searchControlProvider, Provider<com.brarovo.manager.ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<com.brarovo.network.Communicator> communicatorProvider)  {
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
   * Generic factory, so callers can get an injector for any Params, Progress and Result
   * combination. It forwards the arguments in order to the constructor.
   */
  public static <Params, Progress, Result> MembersInjector<BaseRequestAsyncTask<Params, Progress, Result>> create(Provider<Context> mContextProvider, Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<com.brarovo.manager.AccountControl> accountControlProvider, Provider<com.brarovo.manager.SearchControl> searchControlProvider, Provider<com.brarovo.manager.ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<com.brarovo.network.Communicator> communicatorProvider) {  
      return new BaseRequestAsyncTask_MembersInjector<Params, Progress, Result>(mContextProvider, runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider);
  }

  @Override
  public void injectMembers(BaseRequestAsyncTask<Params, Progress, Result> instance) {
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection. Whether tasks share one object or receive
    // fresh ones depends on each provider's scope, not on this method.
    instance.mContext = mContextProvider.get();
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    // communicator is package-private in BaseRequestAsyncTask, so this assignment only compiles
    // from within com.brarovo.services.asynctask.
    instance.communicator = communicatorProvider.get();
  }

  /**
   * The static single-field setters below mirror the lines of injectMembers. Each calls its
   * provider's get once and overwrites whatever the field already held.
   */
  public static <Params, Progress, Result> void injectMContext(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static <Params, Progress, Result> void injectRunOnUiThread(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<Handler> runOnUiThreadProvider) {
    instance.runOnUiThread = runOnUiThreadProvider.get();
  }

  public static <Params, Progress, Result> void injectEventBus(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static <Params, Progress, Result> void injectAccountControl(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<com.brarovo.manager.AccountControl> accountControlProvider) {
    instance.accountControl = accountControlProvider.get();
  }

  public static <Params, Progress, Result> void injectSearchControl(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<com.brarovo.manager.SearchControl> searchControlProvider) {
    instance.searchControl = searchControlProvider.get();
  }

  public static <Params, Progress, Result> void injectMShopLanguageManager(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<com.brarovo.manager.ShopLanguageManager> mShopLanguageManagerProvider) {
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }

  public static <Params, Progress, Result> void injectShopManager(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = shopManagerProvider.get();
  }

  public static <Params, Progress, Result> void injectCommunicator(BaseRequestAsyncTask<Params, Progress, Result> instance, Provider<com.brarovo.network.Communicator> communicatorProvider) {
    instance.communicator = communicatorProvider.get();
  }
}
