/*
 * Hands out the AppComponents that an AppModule2 returns from getAppComponents. It keeps no
 * instance, so each get call asks the module again. Factories of the session, network state and
 * HTTP client take their AppComponents through a provider like this one.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rambler.buyticket.config.AppComponents;

/**
 * Supplies the components the host app shares with the purchase flow.
 */
public final class AppModule_ProvideAppComponentsFactory implements Factory<AppComponents> {
    private final AppModule2 module;

    public AppModule_ProvideAppComponentsFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public AppComponents get() {
        return provide(module);
    }

    public static AppModule_ProvideAppComponentsFactory create(AppModule2 module) {
        return new AppModule_ProvideAppComponentsFactory(module);
    }

    public static AppComponents provide(AppModule2 instance) {
        // A null from the module becomes a NullPointerException with this message here, so callers
        // never receive null.
        return Preconditions.checkNotNull(instance.getAppComponents(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
