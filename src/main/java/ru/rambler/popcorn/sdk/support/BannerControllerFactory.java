/*
 * Dagger Factory whose every get() call builds a new BannerController from the AppPreferences that
 * the injected Provider returns at that moment; create() is the static way to construct the
 * factory.
 */
package ru.rambler.popcorn.sdk.support;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.rambler.kassa.sdk.storage.AppPreferences;

public final class BannerControllerFactory implements Factory<BannerController> {
  private final Provider<AppPreferences> providerProvider;

  public BannerControllerFactory(Provider<AppPreferences> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public BannerController get() {
    return newController();
  }

  public BannerController newController() {
    return new BannerController(providerProvider.get());
  }

  public static BannerControllerFactory create(Provider<AppPreferences> providerProvider) {
    return new BannerControllerFactory(providerProvider);
  }
}
