/*
 * Fills PriceManager's Context and ShopCurrencyManager fields from providers. create keeps one
 * Provider per field; injectMembers rejects a null target and assigns both fields, while the two
 * static methods assign one field each. PriceManager reads mShopCurrencyManager in getNumberFormat
 * and mContext in its styling methods, so injection has to happen before either is called.
 */
package com.brarovo.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceManager_MembersInjector implements MembersInjector<PriceManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  public PriceManager_MembersInjector(
      Provider<Context> mContextProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider fails at
    // get().
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
  }

  public static MembersInjector<PriceManager> create(
      Provider<Context> mContextProvider, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    return new PriceManager_MembersInjector(mContextProvider, mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(PriceManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two assignments don't depend on each other, so their order doesn't matter.
    instance.mContext = mContextProvider.get();
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  public static void injectMContext(PriceManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMShopCurrencyManager(
      PriceManager instance, Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }
}
