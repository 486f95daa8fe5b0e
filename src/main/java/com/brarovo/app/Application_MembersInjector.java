/*
 * Dagger's member injector for Application: create wraps the three providers, and injectMembers
 * takes one value from each and writes it into the package-private fields. The asserts on the
 * providers run only when assertions are enabled.
 */
package com.brarovo.app;

import com.google.gson.Gson;
import com.brarovo.manager.PushControl;
import com.brarovo.manager.ShopLanguageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills Application's push control, language manager and Gson from their providers.
 */
public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<PushControl> mPushControlProvider;

  private final Provider<ShopLanguageManager> mShopLanguageManagerProvider;

  private final Provider<Gson> mGsonProvider;

  public Application_MembersInjector(Provider<PushControl> mPushControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<Gson> mGsonProvider) {
    assert mPushControlProvider != null;
    this.mPushControlProvider = mPushControlProvider;
    assert mShopLanguageManagerProvider != null;
    this.mShopLanguageManagerProvider = mShopLanguageManagerProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<Application> create(Provider<PushControl> mPushControlProvider,
      Provider<ShopLanguageManager> mShopLanguageManagerProvider,
      Provider<Gson> mGsonProvider) {
    return new Application_MembersInjector(mPushControlProvider, mShopLanguageManagerProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(Application instance) {
    // A null instance fails here with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so the provider decides whether the value is shared or
    // newly built.
    instance.mPushControl = mPushControlProvider.get();
    instance.mShopLanguageManager = mShopLanguageManagerProvider.get();
    instance.mGson = mGsonProvider.get();
  }
}
