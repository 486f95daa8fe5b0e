package com.brarovo.inject.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Gson built by the module from the Context provider. Each get() calls the module
 * again, so scoping is up to the module.
 */
public final class BraroVoModule_ProvideGsonFactory implements
    Factory<Gson> {
  private final BraroVoModule module;

  private final Provider<Context> applicationContextProvider;

  public BraroVoModule_ProvideGsonFactory(
      BraroVoModule module, 
      Provider<Context> applicationContextProvider) {
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Gson get() {    
    return Preconditions.checkNotNull(module.provideGson(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(BraroVoModule module, Provider<Context> applicationContextProvider) {    
    return new BraroVoModule_ProvideGsonFactory(module, applicationContextProvider);
  }
}
