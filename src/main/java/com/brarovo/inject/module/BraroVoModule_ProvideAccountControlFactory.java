/*
 * Lets Dagger obtain an AccountControl by calling get on this object, which forwards to the
 * module's provider method.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.AccountControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link BraroVoModule#provideAccountControl()}.
 *
 */
public final class BraroVoModule_ProvideAccountControlFactory implements Factory<AccountControl> {
    private final BraroVoModule module;

    public BraroVoModule_ProvideAccountControlFactory(BraroVoModule module) {
        // Checked only when Java assertions are enabled; otherwise a null module fails later in
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public AccountControl get() {
        // Each call builds a new AccountControl.
        return Preconditions.checkNotNull(
                module.provideAccountControl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountControl> create(BraroVoModule module) {
        return new BraroVoModule_ProvideAccountControlFactory(module);
    }
}
