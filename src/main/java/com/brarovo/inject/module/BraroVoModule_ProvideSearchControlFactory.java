/*
 * Exposes provideSearchControl as a Factory. Each get() calls the module again, and a null return
 * raises a NullPointerException with the given message.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.SearchControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideSearchControlFactory implements
    Factory<SearchControl> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideSearchControlFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchControl get() {    
    return Preconditions.checkNotNull(module.provideSearchControl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<SearchControl> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideSearchControlFactory(module);
  }
}
