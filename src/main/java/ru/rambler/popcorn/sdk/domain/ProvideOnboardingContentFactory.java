/*
 * Supplies OnboardingContent derived from a ConfigStorage: get() takes the storage from its
 * provider and passes it through the static provideValue to the module's provideOnboardingContent.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.domain.usecases.OnboardingContent;

public final class ProvideOnboardingContentFactory implements Factory<OnboardingContent> {
  private final DomainModule module;

  private final Provider<ConfigStorage> provider;

  public ProvideOnboardingContentFactory(DomainModule module, Provider<ConfigStorage> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OnboardingContent get() {
    // The storage is looked up on each call; this class holds only the provider.
    return provideValue(module, provider.get());
  }

  public static ProvideOnboardingContentFactory create(DomainModule module,
      Provider<ConfigStorage> provider) {
    return new ProvideOnboardingContentFactory(module, provider);
  }

  public static OnboardingContent provideValue(DomainModule module, ConfigStorage provider) {
    // A null result is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideOnboardingContent(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
