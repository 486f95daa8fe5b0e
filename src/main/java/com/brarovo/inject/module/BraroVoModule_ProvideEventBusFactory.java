/*
 * Adapts BraroVoModule.provideEventBus() to Dagger's Factory interface, and get() fails with the
 * given message rather than return a null Bus.
 */
package com.brarovo.inject.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's Bus. Each get() calls the module again, with no caching here.
 */
public final class BraroVoModule_ProvideEventBusFactory implements
    Factory<Bus> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideEventBusFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {    
    return Preconditions.checkNotNull(module.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A plain constructor call, so each create() gives a separate factory over the same module.
   */
  public static Factory<Bus> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideEventBusFactory(module);
  }
}
