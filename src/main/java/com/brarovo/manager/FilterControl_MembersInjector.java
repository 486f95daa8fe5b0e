/*
 * Fills FilterControl's two Lazy fields. create stores one Provider each for SearchControl and
 * ShopManager. injectMembers rejects a null target and wraps each provider with DoubleCheck.lazy,
 * so nothing is built until a field's get() is first called, and that field then returns the same
 * instance on every later get(). The two static methods set one field each in the same way.
 */
package com.brarovo.manager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FilterControl_MembersInjector implements MembersInjector<FilterControl> {
  private final Provider<SearchControl> mSearchControlProvider;

  private final Provider<ShopManager> mShopManagerProvider;

  public FilterControl_MembersInjector(
      Provider<SearchControl> mSearchControlProvider, Provider<ShopManager> mShopManagerProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider surfaces on
    // the first get().
    assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
    assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;
  }

  public static MembersInjector<FilterControl> create(
      Provider<SearchControl> mSearchControlProvider, Provider<ShopManager> mShopManagerProvider) {
    return new FilterControl_MembersInjector(mSearchControlProvider, mShopManagerProvider);
  }

  @Override
  public void injectMembers(FilterControl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection creates a fresh Lazy wrapper, so two FilterControl instances resolve their
    // SearchControl separately, even when the provider itself returns a shared one.
    instance.mSearchControl = DoubleCheck.lazy(mSearchControlProvider);
    instance.mShopManager = DoubleCheck.lazy(mShopManagerProvider);
  }

  public static void injectMSearchControl(
      FilterControl instance, Provider<SearchControl> mSearchControlProvider) {
    instance.mSearchControl = DoubleCheck.lazy(mSearchControlProvider);
  }

  public static void injectMShopManager(FilterControl instance, Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = DoubleCheck.lazy(mShopManagerProvider);
  }
}
