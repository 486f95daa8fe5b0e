/*
 * Exposes BraroVoModule's AppSettingsManager provider through Dagger's Factory interface, holding
 * the module and calling it on demand.
 */
package com.brarovo.inject.module;

import com.brarovo.manager.AppSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation for {@link BraroVoModule#provideAppSettingsManager()}.
 *
 */
public final class BraroVoModule_ProvideAppSettingsManagerFactory implements Factory<AppSettingsManager> {
    private final BraroVoModule module;

    public BraroVoModule_ProvideAppSettingsManagerFactory(BraroVoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppSettingsManager get() {
        // Runs the provider on every call, so unless a caller caches the result each get yields a
        // new AppSettingsManager; a null return throws with this message.
        return Preconditions.checkNotNull(
                module.provideAppSettingsManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppSettingsManager> create(BraroVoModule module) {
        return new BraroVoModule_ProvideAppSettingsManagerFactory(module);
    }
}
