/*
 * Fills the CountryRegionControl field of a CountryRegionChooserDialogFragment from a Provider.
 * The provider is asked once per injection. injectMembers throws NullPointerException for a null
 * fragment, while the static injectMCountryRegionControl sets the field without that check. Both
 * write the protected field directly, which works because they are in the same package.
 */
package com.brarovo.ui.fragment.dialog;

import com.brarovo.manager.CountryRegionControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryRegionChooserDialogFragment_MembersInjector implements MembersInjector<CountryRegionChooserDialogFragment> {
  private final Provider<CountryRegionControl> mCountryRegionControlProvider;

  public CountryRegionChooserDialogFragment_MembersInjector(Provider<CountryRegionControl> mCountryRegionControlProvider) {  
    // The assert runs only when assertions are enabled. Without them a null provider is accepted
    // and fails later at get.
    assert mCountryRegionControlProvider != null;
    this.mCountryRegionControlProvider = mCountryRegionControlProvider;
  }

  public static MembersInjector<CountryRegionChooserDialogFragment> create(Provider<CountryRegionControl> mCountryRegionControlProvider) {  
      return new CountryRegionChooserDialogFragment_MembersInjector(mCountryRegionControlProvider);
  }

  @Override
  public void injectMembers(CountryRegionChooserDialogFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each injection calls get again. Whether the control is shared depends on the provider.
    instance.mCountryRegionControl = mCountryRegionControlProvider.get();
  }

  public static void injectMCountryRegionControl(CountryRegionChooserDialogFragment instance, Provider<CountryRegionControl> mCountryRegionControlProvider) {  
    instance.mCountryRegionControl = mCountryRegionControlProvider.get();
  }
}
