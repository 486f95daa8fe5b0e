/*
 * Hands out a CountryRegionControl on request. Each get() calls provideCountryRegionControl on the
 * module anew and turns a null return into a NullPointerException carrying the given message.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.CountryRegionControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideCountryRegionControlFactory implements
    Factory<CountryRegionControl> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideCountryRegionControlFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CountryRegionControl get() {    
    return Preconditions.checkNotNull(module.provideCountryRegionControl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the new instance typed as a
   * Factory.
   */
  public static Factory<CountryRegionControl> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideCountryRegionControlFactory(module);
  }
}
