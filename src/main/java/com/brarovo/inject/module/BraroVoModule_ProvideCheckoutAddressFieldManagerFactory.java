/*
 * Adapts the module's CheckoutAddressInfoFieldManager provider to Dagger's Factory interface;
 * create and the constructor both just wrap the given module.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.CheckoutAddressInfoFieldManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BraroVoModule_ProvideCheckoutAddressFieldManagerFactory implements Factory<CheckoutAddressInfoFieldManager> {
    private final BraroVoModule module;

    public BraroVoModule_ProvideCheckoutAddressFieldManagerFactory(BraroVoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CheckoutAddressInfoFieldManager get() {
        // Each call hands back a new CheckoutAddressInfoFieldManager from the module; checkNotNull
        // throws NullPointerException with this message if the module returned null.
        return Preconditions.checkNotNull(
                module.provideCheckoutAddressFieldManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckoutAddressInfoFieldManager> create(BraroVoModule module) {
        return new BraroVoModule_ProvideCheckoutAddressFieldManagerFactory(module);
    }
}
