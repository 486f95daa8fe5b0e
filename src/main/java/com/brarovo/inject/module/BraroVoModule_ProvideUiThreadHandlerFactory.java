/*
 * Supplies an android Handler from the module's provideUiThreadHandler. Each get() calls that
 * method again and rejects a null return with a NullPointerException.
 */
package com.brarovo.inject.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideUiThreadHandlerFactory implements
    Factory<Handler> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideUiThreadHandlerFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {    
    return Preconditions.checkNotNull(module.provideUiThreadHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<Handler> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideUiThreadHandlerFactory(module);
  }
}
