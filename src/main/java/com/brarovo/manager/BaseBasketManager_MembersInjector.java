/*
 * Sets the six injected fields of a BaseBasketManager from the Providers handed to the
 * constructor. injectMembers fills all six and calls get once per field on every injection, so
 * each injection takes whatever each Provider returns at that moment. Each static injectM* method
 * fills a single field from the Provider passed to it and leaves the other fields untouched.
 * create only forwards to the constructor.
 */
package com.brarovo.manager;

import android.content.Context;
import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseBasketManager_MembersInjector implements MembersInjector<BaseBasketManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<Handler> mRunOnUiThreadProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ProductsManager> mProductsManagerProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  public BaseBasketManager_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<Handler> mRunOnUiThreadProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null Provider
    // surfaces later as a NullPointerException inside injectMembers or create's result.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;  
    assert mRunOnUiThreadProvider != null;
    this.mRunOnUiThreadProvider = mRunOnUiThreadProvider;  
    assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;  
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;  
    assert mProductsManagerProvider != null;
    this.mProductsManagerProvider = mProductsManagerProvider;  
    assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
  }

  @Override
  public void injectMembers(BaseBasketManager instance) {  
    // A null instance is rejected with a message before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private and this class shares their package, which allows these
    // direct writes. The order follows the field declarations.
    instance.mContext = mContextProvider.get();
    instance.mRunOnUiThread = mRunOnUiThreadProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.mProductsManager = mProductsManagerProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
  }

  public static MembersInjector<BaseBasketManager> create(
      Provider<Context> mContextProvider,
      Provider<Handler> mRunOnUiThreadProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {  
    // Gives the same object as the public constructor, but the declared return type is the
    // MembersInjector interface, so callers need not name this class.
    return new BaseBasketManager_MembersInjector(
        mContextProvider,
        mRunOnUiThreadProvider,
        mShopManagerProvider,
        mShopLanguageManagerProvider,
        mProductsManagerProvider,
        mSearchControlProvider);
  }

  /**
   * Reads the Provider on each call and overwrites only this field.
   */
  public static void injectMContext(BaseBasketManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMRunOnUiThread(BaseBasketManager instance, Provider<Handler> mRunOnUiThreadProvider) {
    instance.mRunOnUiThread = mRunOnUiThreadProvider.get();
  }

  public static void injectMShopManager(BaseBasketManager instance, Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = mShopManagerProvider.get();
  }

  public static void injectMShopLanguageManager(BaseBasketManager instance, Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }

  public static void injectMProductsManager(BaseBasketManager instance, Provider<ProductsManager> mProductsManagerProvider) {
    instance.mProductsManager = mProductsManagerProvider.get();
  }

  public static void injectMSearchControl(BaseBasketManager instance, Provider<SearchControl> mSearchControlProvider) {
    instance.mSearchControl = mSearchControlProvider.get();
  }
}
