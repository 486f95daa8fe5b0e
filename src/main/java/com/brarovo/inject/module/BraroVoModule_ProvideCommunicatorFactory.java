/*
 * Supplies a Communicator on each get() by taking a Context from the injected provider and passing
 * it to the module's provideCommunicator method. A null result is turned into a
 * NullPointerException instead of being handed to the requester.
 */
package com.brarovo.inject.module;

import android.content.Context;

import com.brarovo.network.Communicator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BraroVoModule_ProvideCommunicatorFactory implements
    Factory<Communicator> {
  private final BraroVoModule module;

  private final Provider<Context> contextProvider;

  public BraroVoModule_ProvideCommunicatorFactory(
      BraroVoModule module, 
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Communicator get() {    
    // Neither the Context nor the result is kept, so every call repeats both lookups.
    return Preconditions.checkNotNull(module.provideCommunicator(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Communicator> create(BraroVoModule module, Provider<Context> contextProvider) {    
    return new BraroVoModule_ProvideCommunicatorFactory(module, contextProvider);
  }
}
