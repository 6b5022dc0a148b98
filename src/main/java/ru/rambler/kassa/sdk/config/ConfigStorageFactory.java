/*
 * Dagger factory that builds a ConfigStorage over whatever store its provider returns. A null
 * store still gives a working ConfigStorage.
 */
package ru.rambler.kassa.sdk.config;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.kassa.sdk.session.SdkStorage;

public final class ConfigStorageFactory implements Factory<ConfigStorage> {
  private final Provider<SdkStorage> storageProvider;

  public ConfigStorageFactory(Provider<SdkStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ConfigStorage get() {
    // Nothing is cached here: two get() calls give two ConfigStorage objects, and each call asks
    // the provider again.
    return new ConfigStorage(storageProvider.get());
  }

  public static ConfigStorageFactory create(Provider<SdkStorage> storageProvider) {
    return new ConfigStorageFactory(storageProvider);
  }
}
