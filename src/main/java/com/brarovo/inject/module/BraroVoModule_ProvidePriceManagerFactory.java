/*
 * Turns the module's providePriceManager into a Factory. Each get() calls that method, with
 * nothing cached here, and a null return raises a NullPointerException.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.PriceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvidePriceManagerFactory implements
    Factory<PriceManager> {
  private final BraroVoModule module;

  public BraroVoModule_ProvidePriceManagerFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceManager get() {    
    return Preconditions.checkNotNull(module.providePriceManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory.
   */
  public static Factory<PriceManager> create(BraroVoModule module) {    
    return new BraroVoModule_ProvidePriceManagerFactory(module);
  }
}
