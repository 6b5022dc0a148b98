/*
 * Supplies a ColorsRepository by passing a ConfigStorage, a KeyValueStore and a ThemeMapper from
 * three providers to DataModule.provideRepository, which builds a new ColorsLocalRepository. The
 * static create builds the factory, and get routes through newLocationProvider. The static
 * provideRepository is where the module is called and a null result is rejected, so each get
 * returns a distinct repository.
 */
package ru.rambler.popcorn.sdk.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.KeyValueStore;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;

public final class ProfileRepositoryFactory implements Factory<ColorsRepository> {

    private final DataModule module;
    private final Provider<ConfigStorage> settingsProvider;
    /**
     * Yields the KeyValueStore passed as the keyValueStore argument.
     */
    private final Provider<KeyValueStore> cacheProvider;
    private final Provider<ThemeMapper> mapperProvider;

    @Override
    public ColorsRepository get() {
        return newLocationProvider();
    }

    public ProfileRepositoryFactory(DataModule module, Provider<ConfigStorage> settingsProvider, Provider<KeyValueStore> cacheProvider, Provider<ThemeMapper> mapperProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
    }

    public ColorsRepository newLocationProvider() {
        // Providers are resolved in the argument order of the module method. A provider that
        // throws stops the later ones from being asked.
        return provideRepository(module, settingsProvider.get(), cacheProvider.get(), mapperProvider.get());
    }

    public static ProfileRepositoryFactory create(DataModule module, Provider<ConfigStorage> settingsProvider, Provider<KeyValueStore> cacheProvider, Provider<ThemeMapper> mapperProvider) {
        return new ProfileRepositoryFactory(module, settingsProvider, cacheProvider, mapperProvider);
    }

    public static ColorsRepository provideRepository(DataModule instance, ConfigStorage settings, KeyValueStore keyValueStore, ThemeMapper mapper) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRepository(settings, keyValueStore, mapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
