/*
 * Adapts provideNotificationControl to the Factory interface. Each get() delegates to the module
 * once and rejects a null result with a NullPointerException that carries the message shown.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.NotificationControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideNotificationControlFactory implements
    Factory<NotificationControl> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideNotificationControlFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationControl get() {    
    return Preconditions.checkNotNull(module.provideNotificationControl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<NotificationControl> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideNotificationControlFactory(module);
  }
}
