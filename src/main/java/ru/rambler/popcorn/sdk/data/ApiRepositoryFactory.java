/*
 * Supplies a ColorsRemoteSource by passing an ApiService and a ThemeMapper, each taken from its
 * provider, to DataModule.provideApiRepository. The static create builds the factory, and get goes
 * through newLocationProvider. Both providers are read again on every call, and the module builds
 * a new ColorsRemoteSourceImpl each time, so every get yields a fresh object unless the caller
 * caches it.
 */
package ru.rambler.popcorn.sdk.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRemoteSource;

public final class ApiRepositoryFactory implements Factory<ColorsRemoteSource> {

    private final DataModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<ThemeMapper> mapperProvider;

    @Override
    public ColorsRemoteSource get() {
        return newLocationProvider();
    }

    public ApiRepositoryFactory(DataModule module, Provider<ApiService> apiServiceProvider, Provider<ThemeMapper> mapperProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.mapperProvider = mapperProvider;
    }

    public ColorsRemoteSource newLocationProvider() {
        // Both providers are queried here at request time, not in the constructor, so their own
        // scoping decides whether the service and mapper are shared.
        return provideApiRepository(module, apiServiceProvider.get(), mapperProvider.get());
    }

    public static ApiRepositoryFactory create(DataModule module, Provider<ApiService> apiServiceProvider, Provider<ThemeMapper> mapperProvider) {
        return new ApiRepositoryFactory(module, apiServiceProvider, mapperProvider);
    }

    public static ColorsRemoteSource provideApiRepository(DataModule instance, ApiService apiService, ThemeMapper mapper) {
        // checkNotNull turns a null result from the module method into a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideApiRepository(apiService, mapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
