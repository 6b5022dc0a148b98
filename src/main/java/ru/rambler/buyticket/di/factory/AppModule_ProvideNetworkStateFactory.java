/*
 * Passes AppComponents from its provider to AppModule2.provideNetworkState and returns the result.
 * The factory keeps no state of its own, so each get call goes through the module again. The
 * choice between a shared state and another one is made inside the module.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.config.AppComponents;

/**
 * Supplies the network state, the host app's when it shares one.
 */
public final class AppModule_ProvideNetworkStateFactory implements Factory<NetworkState> {
    private final AppModule2 module;

    private final Provider<AppComponents> appComponentsProvider;

    public AppModule_ProvideNetworkStateFactory(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        this.module = module;
        this.appComponentsProvider = appComponentsProvider;
    }

    @Override
    public NetworkState get() {
        // The AppComponents provider is called on every get, not once at construction.
        return provide(module, appComponentsProvider.get());
    }

    public static AppModule_ProvideNetworkStateFactory create(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        return new AppModule_ProvideNetworkStateFactory(module, appComponentsProvider);
    }

    public static NetworkState provide(AppModule2 instance, AppComponents appComponents) {
        // A null network state throws NullPointerException with this message instead of reaching
        // callers.
        return Preconditions.checkNotNull(instance.provideNetworkState(appComponents),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
