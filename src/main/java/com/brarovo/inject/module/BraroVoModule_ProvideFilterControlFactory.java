/*
 * Wraps the module's provideFilterControl as a Factory. Every get() calls that method again and
 * nothing is cached here, so any sharing of instances is up to the module.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.FilterControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideFilterControlFactory implements
    Factory<FilterControl> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideFilterControlFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FilterControl get() {    
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideFilterControl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterControl> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideFilterControlFactory(module);
  }
}
