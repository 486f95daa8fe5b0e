/*
 * Fills the injected ShopCurrencyManager field of a ShopCurrencyChooserDialogFragment from a
 * Provider, either through an injector instance made by create and called with injectMembers, or
 * through the static helper that takes the provider directly.
 */
package com.brarovo.ui.fragment.dialog;

import com.brarovo.manager.ShopCurrencyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCurrencyChooserDialogFragment_MembersInjector
    implements MembersInjector<ShopCurrencyChooserDialogFragment> {
  private final Provider<ShopCurrencyManager> mShopCurrencyManagerProvider;

  public ShopCurrencyChooserDialogFragment_MembersInjector(
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert mShopCurrencyManagerProvider != null;
    this.mShopCurrencyManagerProvider = mShopCurrencyManagerProvider;
  }

  public static MembersInjector<ShopCurrencyChooserDialogFragment> create(
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    return new ShopCurrencyChooserDialogFragment_MembersInjector(mShopCurrencyManagerProvider);
  }

  @Override
  public void injectMembers(ShopCurrencyChooserDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether fragments share one manager depends on
    // how the provider is scoped.
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this helper skips the explicit null check, so a null fragment fails with
   * a plain NullPointerException.
   */
  public static void injectMShopCurrencyManager(
      ShopCurrencyChooserDialogFragment instance,
      Provider<ShopCurrencyManager> mShopCurrencyManagerProvider) {
    instance.mShopCurrencyManager = mShopCurrencyManagerProvider.get();
  }
}
