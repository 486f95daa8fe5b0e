/*
 * Fills the four injected fields of an AccountControl from providers. This is done either all at
 * once through injectMembers or one field at a time through the static inject methods.
 */
package com.brarovo.manager;

import android.content.Context;
import android.os.Handler;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AccountControl_MembersInjector implements
    MembersInjector<AccountControl> {
  private final Provider<Handler> runOnUiThreadProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShopManager> shopManagerProvider;

  /**
   * The providers are null-checked only when Java assertions are enabled.
   */
  public AccountControl_MembersInjector(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<Context> contextProvider, 
      Provider<ShopManager> shopManagerProvider) {  
    assert runOnUiThreadProvider != null;
    this.runOnUiThreadProvider = runOnUiThreadProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  public static MembersInjector<AccountControl> create(
      Provider<Handler> runOnUiThreadProvider, 
      Provider<Bus> eventBusProvider, 
      Provider<Context> contextProvider, 
      Provider<ShopManager> shopManagerProvider) {    
    return new AccountControl_MembersInjector(runOnUiThreadProvider, eventBusProvider, contextProvider, shopManagerProvider);
  }

  @Override
  public void injectMembers(AccountControl instance) {
    // A null target fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Handler, Bus and Context are resolved immediately, once per injection.
    instance.runOnUiThread = runOnUiThreadProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.context = contextProvider.get();
    // DoubleCheck.lazy defers the provider until the first Lazy.get and returns that same
    // ShopManager on every later call.
    instance.shopManager = DoubleCheck.lazy(shopManagerProvider);
  }
  
  /**
   * Each static helper sets a single field and, unlike injectMembers, does not check the instance
   * for null.
   */
  public static void injectRunOnUiThread(
      AccountControl instance, Provider<Handler> runOnUiThreadProvider) {
    instance.runOnUiThread = runOnUiThreadProvider.get();
  }
  
  public static void injectEventBus(
      AccountControl instance, Provider<Bus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
  
  public static void injectContext(
      AccountControl instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
  
  /**
   * Builds a fresh lazy wrapper on every call, so each new wrapper resolves ShopManager again.
   */
  public static void injectShopManager(
      AccountControl instance, Provider<ShopManager> shopManagerProvider) {
    instance.shopManager = DoubleCheck.lazy(shopManagerProvider);
  }
}
