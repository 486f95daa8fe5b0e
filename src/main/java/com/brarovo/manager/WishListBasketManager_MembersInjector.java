/*
 * Fills the dependency fields of an existing WishListBasketManager from seven injected providers.
 * The constructor or the static create factory stores the providers, and each injectMembers call
 * then resolves them and assigns the results straight to the manager's fields, which must
 * therefore be reachable from this package. Six dependencies are fetched at once with get(), while
 * the checkout basket manager is stored as a lazy handle that resolves later. injectMembers must
 * run before the manager uses any of these fields.
 */
package com.brarovo.manager;

import android.content.Context;
import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class WishListBasketManager_MembersInjector implements MembersInjector<WishListBasketManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<Handler> mRunOnUiThreadProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<ProductsManager> mProductsManagerProvider;

  private final Provider<SearchControl> mSearchControlProvider;

  private final Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider;

  public WishListBasketManager_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<Handler> mRunOnUiThreadProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<SearchControl> mSearchControlProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    // These assert checks run only when assertions are enabled; otherwise a null provider is
    // stored silently and fails later with a NullPointerException inside injectMembers.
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
    assert mCheckoutBasketManagerProvider != null;
    this.mCheckoutBasketManagerProvider = mCheckoutBasketManagerProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<WishListBasketManager> create(
      Provider<Context> mContextProvider,
      Provider<Handler> mRunOnUiThreadProvider,
      Provider<ShopManager> mShopManagerProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<ProductsManager> mProductsManagerProvider,
      Provider<SearchControl> mSearchControlProvider,
      Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    return new WishListBasketManager_MembersInjector(
        mContextProvider,
        mRunOnUiThreadProvider,
        mShopManagerProvider,
        mShopLanguageManagerProvider,
        mProductsManagerProvider,
        mSearchControlProvider,
        mCheckoutBasketManagerProvider);
  }

  @Override
  public void injectMembers(WishListBasketManager instance) {
    // Fails fast with an explicit message instead of a bare NullPointerException at the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether two managers share one Context, Handler or
    // manager instance depends on how each provider is scoped.
    instance.mContext = mContextProvider.get();
    instance.mRunOnUiThread = mRunOnUiThreadProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.mProductsManager = mProductsManagerProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
    // DoubleCheck.lazy defers creating the CheckoutBasketManager until the first get() on the
    // field and then keeps returning that same instance, so injection never builds it eagerly.
    instance.mCheckoutBasketManager = DoubleCheck.lazy(mCheckoutBasketManagerProvider);
  }

  /**
   * Sets only the lazy checkout basket manager field, wrapping the provider the same way
   * injectMembers does, for callers that inject this one field on its own.
   */
  public static void injectMCheckoutBasketManager(
      WishListBasketManager instance, Provider<CheckoutBasketManager> mCheckoutBasketManagerProvider) {
    instance.mCheckoutBasketManager = DoubleCheck.lazy(mCheckoutBasketManagerProvider);
  }
}
