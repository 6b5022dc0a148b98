/*
 * Dagger factory for TicketCache: each get() resolves AppComponents, then an OkHttpClient, and
 * hands both to the module's provideTicketCache. Unlike the TicketApi and TicketStore factories,
 * this one also needs the HTTP client.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.config.AppComponents;

/**
 * Supplies the offline copies of the user's tickets.
 */
public final class AppModule_ProvideTicketCacheFactory implements Factory<TicketCache> {
    private final AppModule2 module;

    private final Provider<AppComponents> appComponentsProvider;

    /**
     * Resolved only inside get(), after AppComponents; OkHttpClient is the same type
     * FeatureModule.provideRetrofit hands to Retrofit.
     */
    private final Provider<OkHttpClient> httpClientProvider;

    public AppModule_ProvideTicketCacheFactory(AppModule2 module, Provider<AppComponents> appComponentsProvider, Provider<OkHttpClient> httpClientProvider) {
        this.module = module;
        this.appComponentsProvider = appComponentsProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public TicketCache get() {
        return provide(module, appComponentsProvider.get(), httpClientProvider.get());
    }

    public static AppModule_ProvideTicketCacheFactory create(AppModule2 module, Provider<AppComponents> appComponentsProvider, Provider<OkHttpClient> httpClientProvider) {
        return new AppModule_ProvideTicketCacheFactory(module, appComponentsProvider, httpClientProvider);
    }

    /**
     * Static path for a component that already holds both arguments; a null from the module throws
     * NullPointerException with the message below.
     */
    public static TicketCache provide(AppModule2 instance, AppComponents appComponents, OkHttpClient httpClient) {
        return Preconditions.checkNotNull(instance.provideTicketCache(appComponents, httpClient),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
