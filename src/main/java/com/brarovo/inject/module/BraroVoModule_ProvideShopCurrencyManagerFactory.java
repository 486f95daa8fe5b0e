/*
 * Adapts the module's provideShopCurrencyManager to Factory. Each get() delegates afresh, with no
 * caching here, and a null return is turned into a NullPointerException.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.ShopCurrencyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideShopCurrencyManagerFactory implements
    Factory<ShopCurrencyManager> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideShopCurrencyManagerFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShopCurrencyManager get() {    
    return Preconditions.checkNotNull(module.provideShopCurrencyManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as a Factory.
   */
  public static Factory<ShopCurrencyManager> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideShopCurrencyManagerFactory(module);
  }
}
