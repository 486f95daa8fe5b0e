/*
 * Fills the nine dependency fields of a ShopGetShowcaseProductDetailsRequestAsyncTask from Dagger
 * providers. The constructor, or the create factory, captures one Provider per field. Later,
 * injectMembers asks each provider for a value and writes it straight into the matching field of
 * the task. Because the providers are kept for the injector's lifetime, one injector can fill any
 * number of task instances, and each call asks every provider again. A separate static helper sets
 * only the currency manager field.
 */
package com.brarovo.services.asynctask;

import android.content.Context;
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

/**
 * Suppresses unchecked and raw-type warnings for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopGetShowcaseProductDetailsRequestAsyncTask_MembersInjector implements MembersInjector<ShopGetShowcaseProductDetailsRequestAsyncTask> {
  // One provider per injected field, each final and set once in the constructor; these are the
  // injector's only state.
  private final Provider<Context> mContextProvider;
  private final Provider<Handler> runOnUiThreadProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<AccountControl> accountControlProvider;
  private final Provider<SearchControl> searchControlProvider;
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;
  private final Provider<ShopManager> shopManagerProvider;
  private final Provider<Communicator> communicatorProvider;
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  // Each assert rejects a null provider only when the JVM runs with assertions enabled. Otherwise
  // a null is stored and fails with a NullPointerException when injectMembers calls get() on it.
  public ShopGetShowcaseProductDetailsRequestAsyncTask_MembersInjector(Provider<Context> mContextProvider, Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {  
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
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
  }

  // Forwards its nine providers to the constructor in the same order and returns the result as the
  // MembersInjector interface.
  public static MembersInjector<ShopGetShowcaseProductDetailsRequestAsyncTask> create(Provider<Context> mContextProvider, Provider<Handler> runOnUiThreadProvider, Provider<Bus> eventBusProvider, Provider<AccountControl> accountControlProvider, Provider<SearchControl> searchControlProvider, Provider<ShopLanguageManager> mShopLanguageManagerProvider, Provider<ShopManager> shopManagerProvider, Provider<Communicator> communicatorProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {  
      return new ShopGetShowcaseProductDetailsRequestAsyncTask_MembersInjector(mContextProvider, runOnUiThreadProvider, eventBusProvider, accountControlProvider, searchControlProvider, mShopLanguageManagerProvider, shopManagerProvider, communicatorProvider, mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(ShopGetShowcaseProductDetailsRequestAsyncTask instance) {
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this fixed order, with one get() per provider per call. If a provider
    // throws, the fields above keep their new values and the fields below keep their old ones.
    instance.mContext = mContextProvider.get();
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.accountControl = accountControlProvider.get();
    instance.searchControl = searchControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.shopManager = shopManagerProvider.get();
    instance.communicator = communicatorProvider.get();
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  // Sets only mShopCurrencyManager and leaves the other eight fields untouched. Unlike
  // injectMembers it does not check instance for null, so a null instance throws
  // NullPointerException on the field write.
  public static void injectMShopCurrencyManager(ShopGetShowcaseProductDetailsRequestAsyncTask instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }
}
