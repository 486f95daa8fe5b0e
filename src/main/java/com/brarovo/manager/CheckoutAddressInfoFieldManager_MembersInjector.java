/*
 * Sets the Context field of a CheckoutAddressInfoFieldManager from a Provider, either through
 * injectMembers, which rejects a null instance first, or through the static injectMContext.
 */
package com.brarovo.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutAddressInfoFieldManager_MembersInjector implements MembersInjector<CheckoutAddressInfoFieldManager> {
  private final Provider<Context> mContextProvider;

  public CheckoutAddressInfoFieldManager_MembersInjector(Provider<Context> mContextProvider) {  
    // Checked only when Java assertions are enabled.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public void injectMembers(CheckoutAddressInfoFieldManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so each injection takes the Provider's current Context.
    instance.mContext = mContextProvider.get();
  }

  public static MembersInjector<CheckoutAddressInfoFieldManager> create(Provider<Context> mContextProvider) {  
    return new CheckoutAddressInfoFieldManager_MembersInjector(mContextProvider);
  }

  public static void injectMContext(CheckoutAddressInfoFieldManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
