/*
 * Supplies CheckoutBasketManager instances to Dagger by delegating get to the module's provider
 * method.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.CheckoutBasketManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideCheckoutBasketManagerFactory implements Factory<CheckoutBasketManager> {
    private final BraroVoModule module;

    public BraroVoModule_ProvideCheckoutBasketManagerFactory(BraroVoModule module) {
        // Only evaluated with assertions enabled, so a null module otherwise fails on the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public CheckoutBasketManager get() {
        // One new CheckoutBasketManager per call; null is rejected.
        return Preconditions.checkNotNull(
                module.provideCheckoutBasketManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckoutBasketManager> create(BraroVoModule module) {
        return new BraroVoModule_ProvideCheckoutBasketManagerFactory(module);
    }
}
