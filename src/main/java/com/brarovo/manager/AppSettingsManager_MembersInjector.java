/*
 * Sets the Context field of an AppSettingsManager from the provider, through injectMembers or the
 * static injectMContext.
 */
package com.brarovo.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsManager_MembersInjector implements
    MembersInjector<AppSettingsManager> {
  private final Provider<Context> mContextProvider;

  public AppSettingsManager_MembersInjector(Provider<Context> mContextProvider) {  
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<AppSettingsManager> create(Provider<Context> mContextProvider) {    
    return new AppSettingsManager_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(AppSettingsManager instance) {
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
  }
  
  /**
   * Does the same assignment without the null check on the instance, so a null instance fails on
   * the field write.
   */
  public static void injectMContext(
      AppSettingsManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
