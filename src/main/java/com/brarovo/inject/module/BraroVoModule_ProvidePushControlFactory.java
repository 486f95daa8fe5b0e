/*
 * Wraps the module's providePushControl behind Factory.get(). Every call delegates again, and a
 * null result fails with a NullPointerException.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.PushControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvidePushControlFactory implements
    Factory<PushControl> {
  private final BraroVoModule module;

  public BraroVoModule_ProvidePushControlFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PushControl get() {    
    return Preconditions.checkNotNull(module.providePushControl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<PushControl> create(BraroVoModule module) {    
    return new BraroVoModule_ProvidePushControlFactory(module);
  }
}
