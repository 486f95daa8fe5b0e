/*
 * Fills the ShopManager field of a CountryChooserDialogFragment from a Provider. The provider is
 * asked once per injection. injectMembers throws NullPointerException for a null fragment, while
 * the static injectShopManager sets the field without that check. Both assign the field directly,
 * which the package-private field in the same package allows.
 */
package com.brarovo.ui.fragment.dialog;

import com.brarovo.manager.ShopManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryChooserDialogFragment_MembersInjector implements MembersInjector<CountryChooserDialogFragment> {
  private final Provider<ShopManager> shopManagerProvider;

  public CountryChooserDialogFragment_MembersInjector(Provider<ShopManager> shopManagerProvider) {  
    // The assert runs only when assertions are enabled. Without them a null provider is accepted
    // and fails later at get.
    assert shopManagerProvider != null;
    this.shopManagerProvider = shopManagerProvider;
  }

  public static MembersInjector<CountryChooserDialogFragment> create(Provider<ShopManager> shopManagerProvider) {  
      return new CountryChooserDialogFragment_MembersInjector(shopManagerProvider);
  }

  @Override
  public void injectMembers(CountryChooserDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call asks the provider again. Whether that returns a shared instance depends on the
    // provider.
    instance.shopManager = shopManagerProvider.get();
  }

  public static void injectShopManager(CountryChooserDialogFragment instance, Provider<ShopManager> shopManagerProvider) {  
    instance.shopManager = shopManagerProvider.get();
  }
}
