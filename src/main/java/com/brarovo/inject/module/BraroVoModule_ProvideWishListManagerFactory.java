/*
 * Exposes the module's provideWishListManager as a Factory of WishListBasketManager. Each get()
 * delegates again, and a null return raises a NullPointerException with the message shown.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.WishListBasketManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideWishListManagerFactory implements
    Factory<WishListBasketManager> {
  private final BraroVoModule module;

  public BraroVoModule_ProvideWishListManagerFactory(BraroVoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WishListBasketManager get() {    
    return Preconditions.checkNotNull(module.provideWishListManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<WishListBasketManager> create(BraroVoModule module) {    
    return new BraroVoModule_ProvideWishListManagerFactory(module);
  }
}
