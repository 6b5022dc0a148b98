/*
 * Supplies an AppComponent built from SharedPreferences: get() pulls the preferences from its
 * provider and passes them through the static provideValue to the module's provideAppComponent.
 */
package ru.rambler.popcorn.sdk.domain;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.AppComponent;

public final class ProvideSdkFactory implements Factory<AppComponent> {
  private final DomainModule module;

  private final Provider<SharedPreferences> provider;

  public ProvideSdkFactory(DomainModule module, Provider<SharedPreferences> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppComponent get() {
    // Preferences are resolved on each call; this class stores no component of its own.
    return provideValue(module, provider.get());
  }

  public static ProvideSdkFactory create(DomainModule module,
      Provider<SharedPreferences> provider) {
    return new ProvideSdkFactory(module, provider);
  }

  public static AppComponent provideValue(DomainModule module, SharedPreferences provider) {
    // A null component fails here with a NullPointerException.
    return Preconditions.checkNotNull(module.provideAppComponent(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
