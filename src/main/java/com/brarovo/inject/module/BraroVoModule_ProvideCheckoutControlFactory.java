/*
 * Wraps BraroVoModule.provideCheckoutControl as a Dagger Factory; the static create method is
 * equivalent to calling the constructor.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.CheckoutControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideCheckoutControlFactory implements Factory<CheckoutControl> {
    private final BraroVoModule module;

    public BraroVoModule_ProvideCheckoutControlFactory(BraroVoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CheckoutControl get() {
        // Every get calls the module again and so builds a separate CheckoutControl; a null result
        // raises NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideCheckoutControl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckoutControl> create(BraroVoModule module) {
        return new BraroVoModule_ProvideCheckoutControlFactory(module);
    }
}
