/*
 * Builds an ApiService by taking a Retrofit from the injected provider and passing it to the
 * module's provide method; get() delegates to the static provideValue, which rejects a null
 * result.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

import ru.rambler.popcorn.sdk.data.api.ApiService;

public final class ProvideApiServiceFactory implements Factory<ApiService> {
  private final DomainModule module;

  private final Provider<Retrofit> provider;

  public ProvideApiServiceFactory(DomainModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApiService get() {
    // Asks the provider again on each call, so this class caches nothing itself.
    return provideValue(module, provider.get());
  }

  public static ProvideApiServiceFactory create(DomainModule module,
      Provider<Retrofit> provider) {
    return new ProvideApiServiceFactory(module, provider);
  }

  public static ApiService provideValue(DomainModule module, Retrofit provider) {
    return Preconditions.checkNotNull(module.provideApiService(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
