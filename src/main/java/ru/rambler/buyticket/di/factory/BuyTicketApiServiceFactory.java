/*
 * Supplies a BuyTicketApiService through Dagger's Factory interface. Each get takes a Retrofit
 * instance from the provider and passes it to FeatureModule.provideBuyTicketApiService through the
 * static provideBuyTicketApiService, which throws NullPointerException if the module returns null.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import ru.rambler.buyticket.api.service.BuyTicketApiService;

public final class BuyTicketApiServiceFactory implements Factory<BuyTicketApiService> {
    private final FeatureModule module;

    private final Provider<Retrofit> provider;

    public BuyTicketApiServiceFactory(FeatureModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public BuyTicketApiService get() {
        return createInstance();
    }

    public BuyTicketApiService createInstance() {
        // The Retrofit provider is queried on every call, so whether the same Retrofit is reused
        // depends on that provider, not on this factory.
        return provideBuyTicketApiService(module, provider.get());
    }

    public static BuyTicketApiServiceFactory create(FeatureModule module,
                                                    Provider<Retrofit> provider) {
        return new BuyTicketApiServiceFactory(module, provider);
    }

    public static BuyTicketApiService provideBuyTicketApiService(FeatureModule module,
                                                                 Retrofit instance) {
        return Preconditions.checkNotNull(
                module.provideBuyTicketApiService(instance),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
