/*
 * Sets the mContext field of ProductsManager from a Context provider, asking the provider for a
 * new value on every injection rather than once.
 */
package com.brarovo.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsManager_MembersInjector implements MembersInjector<ProductsManager> {
  private final Provider<Context> mContextProvider;

  public ProductsManager_MembersInjector(Provider<Context> mContextProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider fails
    // later, when get is called.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<ProductsManager> create(Provider<Context> mContextProvider) {
    return new ProductsManager_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(ProductsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
  }

  /**
   * Unlike injectMembers, this performs no null check on the instance.
   */
  public static void injectMContext(ProductsManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
