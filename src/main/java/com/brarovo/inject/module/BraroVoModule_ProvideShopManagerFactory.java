/*
 * Exposes provideShopManager as a Factory. Each get() calls the module again and fails with a
 * NullPointerException if it returns null.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.ShopManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideShopManagerFactory implements
    Factory<ShopManager> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideShopManagerFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShopManager get() {    
    return Preconditions.checkNotNull(module.provideShopManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ShopManager> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideShopManagerFactory(module);
  }
}
