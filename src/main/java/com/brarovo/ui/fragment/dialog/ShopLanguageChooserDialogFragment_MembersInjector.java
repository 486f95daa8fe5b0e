/*
 * Sets the injected ShopLanguageManager field of a ShopLanguageChooserDialogFragment from a
 * Provider, either via an injector built by create and run through injectMembers, or via the
 * static helper.
 */
package com.brarovo.ui.fragment.dialog;

import com.brarovo.manager.ShopLanguageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopLanguageChooserDialogFragment_MembersInjector
    implements MembersInjector<ShopLanguageChooserDialogFragment> {
  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  public ShopLanguageChooserDialogFragment_MembersInjector(
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces later at get().
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
  }

  public static MembersInjector<ShopLanguageChooserDialogFragment> create(
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    return new ShopLanguageChooserDialogFragment_MembersInjector(mShopLanguageManagerProvider);
  }

  @Override
  public void injectMembers(ShopLanguageChooserDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so instance sharing depends on the provider's scope.
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }

  /**
   * Skips the explicit null check that injectMembers makes, so a null fragment fails at the field
   * write.
   */
  public static void injectMShopLanguageManager(
      ShopLanguageChooserDialogFragment instance,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider) {
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
  }
}
