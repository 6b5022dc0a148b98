/*
 * Produces an ObservableHolder from a ColorsConfig and SharedPreferences through
 * AppModule2.provideObservableHolder. Its ColorsConfig provider has the type that CacheFactory
 * yields. If that factory backs the provider, a get here also runs CacheFactory's ResourceManager
 * and ColorsConfigMapper lookups.
 */
package ru.rambler.buyticket.di.factory;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.storage.ColorsConfig;
import ru.rambler.buyticket.utils.ObservableHolder;

public final class SettingsFactory implements Factory<ObservableHolder> {
  private final AppModule2 module;

  private final Provider<ColorsConfig> cacheProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SettingsFactory(AppModule2 module, Provider<ColorsConfig> cacheProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObservableHolder get() {
    return getSettings();
  }

  public ObservableHolder getSettings() {
    // ColorsConfig is requested before SharedPreferences, and both are fetched again on every call
    // because this factory stores no result.
    return provideSettings(module, cacheProvider.get(), preferencesProvider.get());
  }

  public static SettingsFactory create(AppModule2 module, Provider<ColorsConfig> cacheProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SettingsFactory(module, cacheProvider, preferencesProvider);
  }

  /**
   * Static entry point for callers that already have both inputs; a null holder from the module
   * throws NullPointerException.
   */
  public static ObservableHolder provideSettings(AppModule2 instance, ColorsConfig cache,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideObservableHolder(cache, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
