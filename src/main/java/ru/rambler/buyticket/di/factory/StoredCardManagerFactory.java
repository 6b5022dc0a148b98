/*
 * Supplies a StoredCardManager. Each get fetches a Retrofit from the provider and passes it to
 * FeatureModule.provideStoredCardManager through the static provideStoredCardManager, which throws
 * NullPointerException on a null result. The provider type matches what RetrofitFactory supplies.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import ru.rambler.buyticket.api.service.StoredCardManager;

public final class StoredCardManagerFactory implements Factory<StoredCardManager> {
    private final FeatureModule module;

    private final Provider<Retrofit> provider;

    public StoredCardManagerFactory(FeatureModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public StoredCardManager get() {
        return createInstance();
    }

    public StoredCardManager createInstance() {
        // The Retrofit is taken from the provider on every call, and nothing is cached, so each
        // get requests a new manager.
        return provideStoredCardManager(module, provider.get());
    }

    public static StoredCardManagerFactory create(FeatureModule module,
                                                   Provider<Retrofit> provider) {
        return new StoredCardManagerFactory(module, provider);
    }

    public static StoredCardManager provideStoredCardManager(FeatureModule module,
                                                              Retrofit instance) {
        return Preconditions.checkNotNull(
                module.provideStoredCardManager(instance),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
