/*
 * Adapts BraroVoModule.provideApplicationContext() to Dagger's Factory interface, and get() fails
 * with the given message rather than hand out a null Context.
 */
package com.brarovo.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's Context. Each get() calls the module again, with no caching here.
 */
public final class BraroVoModule_ProvideApplicationContextFactory implements
    Factory<Context> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideApplicationContextFactory(BraroVoModule module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module goes
    // unnoticed until the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {    
    return Preconditions.checkNotNull(module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideApplicationContextFactory(module);
  }
}
