package com.brarovo.inject.module;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Tracker built by the module from the Context provider. Each get() calls the module
 * again, so scoping is up to the module.
 */
public final class BraroVoModule_ProvideTrackerFactory implements
    Factory<Tracker> {
  private final BraroVoModule module;

  private final Provider<Context> applicationContextProvider;

  public BraroVoModule_ProvideTrackerFactory(
      BraroVoModule module, 
      Provider<Context> applicationContextProvider) {
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Tracker get() {    
    return Preconditions.checkNotNull(module.provideTracker(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(BraroVoModule module, Provider<Context> applicationContextProvider) {    
    return new BraroVoModule_ProvideTrackerFactory(module, applicationContextProvider);
  }
}
