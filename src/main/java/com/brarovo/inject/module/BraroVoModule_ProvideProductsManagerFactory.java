/*
 * Exposes provideProductsManager as a Factory. Each get() asks the module again, and a null return
 * raises a NullPointerException with the message shown.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.ProductsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideProductsManagerFactory implements
    Factory<ProductsManager> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideProductsManagerFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProductsManager get() {    
    return Preconditions.checkNotNull(module.provideProductsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ProductsManager> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideProductsManagerFactory(module);
  }
}
