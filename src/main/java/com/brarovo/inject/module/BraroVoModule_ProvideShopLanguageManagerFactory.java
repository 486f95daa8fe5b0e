/*
 * Adapts the module's provideShopLanguageManager to Factory. Each get() delegates afresh, with no
 * caching here, and a null return is turned into a NullPointerException.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.ShopLanguageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideShopLanguageManagerFactory implements
    Factory<ShopLanguageManager> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideShopLanguageManagerFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShopLanguageManager get() {    
    return Preconditions.checkNotNull(module.provideShopLanguageManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as a Factory.
   */
  public static Factory<ShopLanguageManager> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideShopLanguageManagerFactory(module);
  }
}
