/*
 * Fills the six fields that CheckoutBasketManager inherits from BaseBasketManager, using the
 * Providers handed to the constructor. It writes each field itself rather than going through
 * BaseBasketManager_MembersInjector. injectMembers sets all six with one get call each, and create
 * only forwards to the constructor. It has no per-field static setters, so whole-object injection
 * is the only route here.
 */
package com.brarovo.manager;

import android.content.Context;
import android.os.Handler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutBasketManager_MembersInjector implements MembersInjector<CheckoutBasketManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<Handler> mRunOnUiThreadProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ProductsManager> mProductsManagerProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  public CheckoutBasketManager_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<Handler> mRunOnUiThreadProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null Provider fails
    // later inside injectMembers.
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
  public void injectMembers(CheckoutBasketManager instance) {  
    // A null instance is rejected before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are package-private and this class sits in the same package, so it can
    // assign them directly.
    instance.mContext = mContextProvider.get();
    instance.mRunOnUiThread = mRunOnUiThreadProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.mProductsManager = mProductsManagerProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
  }

  /**
   * Returns the MembersInjector interface type, so callers need not name this class.
   */
  public static MembersInjector<CheckoutBasketManager> create(
      Provider<Context> mContextProvider,
      Provider<Handler> mRunOnUiThreadProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<SearchControl> mSearchControlProvider) {  
    return new CheckoutBasketManager_MembersInjector(
        mContextProvider,
        mRunOnUiThreadProvider,
        mShopManagerProvider,
        mShopLanguageManagerProvider,
        mProductsManagerProvider,
        mSearchControlProvider);
  }

}
