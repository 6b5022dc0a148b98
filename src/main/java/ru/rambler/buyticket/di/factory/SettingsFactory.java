package ru.rambler.buyticket.di.factory;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.storage.Cache;
import ru.rambler.buyticket.utils.ObservableHolder;

/**
 * Each get() reads the Cache and SharedPreferences providers again and asks DataModule again;
 * nothing is kept in this class.
 */
public final class SettingsFactory implements Factory<ObservableHolder> {
  private final DataModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SettingsFactory(DataModule module, Provider<Cache> cacheProvider,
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
    return provideSettings(module, cacheProvider.get(), preferencesProvider.get());
  }

  public static SettingsFactory create(DataModule module, Provider<Cache> cacheProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SettingsFactory(module, cacheProvider, preferencesProvider);
  }

  /**
   * A null from provideSettings becomes a NullPointerException at once.
   */
  public static ObservableHolder provideSettings(DataModule instance, Cache cache,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideSettings(cache, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
