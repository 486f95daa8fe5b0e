/*
 * Fills the three injected fields of a SuggestionsLayout from providers given at construction.
 * injectMembers sets all three at once and throws NullPointerException for a null target. Each
 * static method sets a single field from a provider passed in. The fields are package-private, so
 * this class can assign them directly from the same package.
 */
package com.brarovo.ui.widget;

import com.brarovo.manager.PriceManager;
import com.brarovo.manager.SearchControl;
import com.brarovo.manager.ShopManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionsLayout_MembersInjector implements MembersInjector<SuggestionsLayout> {
  private final Provider<PriceManager> mPriceManagerProvider;
  private final Provider<ShopManager> mShopManagerProvider;
  private final Provider<SearchControl> mSearchControlProvider;

  /**
   * The asserts check for null providers only when the JVM runs with assertions enabled. Otherwise
   * a null provider fails later, when get is called.
   */
  public SuggestionsLayout_MembersInjector(Provider<PriceManager> mPriceManagerProvider, Provider<ShopManager> mShopManagerProvider, Provider<SearchControl> mSearchControlProvider) {  
    assert mPriceManagerProvider != null;
    this.mPriceManagerProvider = mPriceManagerProvider;
    assert mShopManagerProvider != null;
    this.mShopManagerProvider = mShopManagerProvider;
    assert mSearchControlProvider != null;
    this.mSearchControlProvider = mSearchControlProvider;
  }

  public static MembersInjector<SuggestionsLayout> create(Provider<PriceManager> mPriceManagerProvider, Provider<ShopManager> mShopManagerProvider, Provider<SearchControl> mSearchControlProvider) {  
      return new SuggestionsLayout_MembersInjector(mPriceManagerProvider, mShopManagerProvider, mSearchControlProvider);
  }

  @Override
  public void injectMembers(SuggestionsLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so whether the same manager instance is reused depends
    // on the provider.
    instance.mPriceManager = mPriceManagerProvider.get();
    instance.mShopManager = mShopManagerProvider.get();
    instance.mSearchControl = mSearchControlProvider.get();
  }

  public static void injectMPriceManager(SuggestionsLayout instance, Provider<PriceManager> mPriceManagerProvider) {
    instance.mPriceManager = mPriceManagerProvider.get();
  }

  public static void injectMShopManager(SuggestionsLayout instance, Provider<ShopManager> mShopManagerProvider) {
    instance.mShopManager = mShopManagerProvider.get();
  }

  public static void injectMSearchControl(SuggestionsLayout instance, Provider<SearchControl> mSearchControlProvider) {
    instance.mSearchControl = mSearchControlProvider.get();
  }
}
