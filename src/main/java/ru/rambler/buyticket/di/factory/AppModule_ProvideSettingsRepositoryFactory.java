/*
 * Dagger factory for SettingsStore: get() first resolves a Preferences from its provider and
 * passes it to the module's provideSettingsStore, so the store is built on whatever Preferences
 * binding the graph holds.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.Preferences;
import ru.rambler.buyticket.domain.SettingsStore;

/**
 * Supplies the store of the buyer's details.
 */
public final class AppModule_ProvideSettingsRepositoryFactory implements Factory<SettingsStore> {
    private final AppModule2 module;

    /**
     * Asked once per get(); whether that yields a shared or a fresh Preferences depends on the
     * provider the component passes in.
     */
    private final Provider<Preferences> preferencesProvider;

    public AppModule_ProvideSettingsRepositoryFactory(AppModule2 module, Provider<Preferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SettingsStore get() {
        return provide(module, preferencesProvider.get());
    }

    public static AppModule_ProvideSettingsRepositoryFactory create(AppModule2 module, Provider<Preferences> preferencesProvider) {
        return new AppModule_ProvideSettingsRepositoryFactory(module, preferencesProvider);
    }

    public static SettingsStore provide(AppModule2 instance, Preferences preferences) {
        return Preconditions.checkNotNull(instance.provideSettingsStore(preferences),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
