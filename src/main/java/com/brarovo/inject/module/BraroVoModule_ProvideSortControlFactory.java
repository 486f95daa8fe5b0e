/*
 * Wraps the module's provideSortControl behind Factory.get(). Every call delegates again, and a
 * null result raises a NullPointerException.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.SortControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideSortControlFactory implements
    Factory<SortControl> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideSortControlFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SortControl get() {    
    return Preconditions.checkNotNull(module.provideSortControl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<SortControl> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideSortControlFactory(module);
  }
}
