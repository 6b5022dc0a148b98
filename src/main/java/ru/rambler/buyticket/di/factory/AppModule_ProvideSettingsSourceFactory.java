/*
 * Dagger factory for SettingsSource: each get() pulls a BuyTicketApiService and then a
 * NetworkState from their providers and passes both to the module's provideSettingsSource.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.storage.SettingsSource;

/**
 * Supplies the personal-data settings of events.
 */
public final class AppModule_ProvideSettingsSourceFactory implements Factory<SettingsSource> {
    private final AppModule2 module;

    private final Provider<BuyTicketApiService> serviceProvider;

    private final Provider<NetworkState> networkStateProvider;

    /**
     * Both providers are stored, not resolved, so the service and the network state are only built
     * when get() runs.
     */
    public AppModule_ProvideSettingsSourceFactory(AppModule2 module, Provider<BuyTicketApiService> serviceProvider, Provider<NetworkState> networkStateProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.networkStateProvider = networkStateProvider;
    }

    @Override
    public SettingsSource get() {
        return provide(module, serviceProvider.get(), networkStateProvider.get());
    }

    public static AppModule_ProvideSettingsSourceFactory create(AppModule2 module, Provider<BuyTicketApiService> serviceProvider, Provider<NetworkState> networkStateProvider) {
        return new AppModule_ProvideSettingsSourceFactory(module, serviceProvider, networkStateProvider);
    }

    /**
     * Static entry the component can call with ready arguments; a null result from the module
     * becomes a NullPointerException carrying the message below.
     */
    public static SettingsSource provide(AppModule2 instance, BuyTicketApiService service, NetworkState networkState) {
        return Preconditions.checkNotNull(instance.provideSettingsSource(service, networkState),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
