/*
 * Supplies InviteCodeUseCase to Dagger by passing a ProfileCacheRepository, a ProfileApiRepository
 * and the RequestCache to DomainModule.provideInviteCodeUseCase. The graph constructs this factory
 * with create. After that, each get resolves the three Providers and sends their values through
 * provideValue, which throws on a null result. Nothing is cached in the factory itself.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.profile.ProfileApiRepository;
import ru.rambler.popcorn.sdk.data.profile.ProfileCacheRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.InviteCodeUseCase;

public final class ProvideInviteCodeUseCaseFactory implements Factory<InviteCodeUseCase> {
  private final DomainModule module;

  private final Provider<ProfileCacheRepository> profileCacheRepositoryProvider;

  private final Provider<ProfileApiRepository> profileApiRepositoryProvider;

  private final Provider<RequestCache> requestCacheProvider;

  public ProvideInviteCodeUseCaseFactory(
      DomainModule module,
      Provider<ProfileCacheRepository> profileCacheRepositoryProvider,
      Provider<ProfileApiRepository> profileApiRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.module = module;
    this.profileCacheRepositoryProvider = profileCacheRepositoryProvider;
    this.profileApiRepositoryProvider = profileApiRepositoryProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  @Override
  public InviteCodeUseCase get() {
    // The cache repository Provider is resolved before the API repository Provider, and the
    // request cache last. The order follows the module method's parameter list, so swapping
    // arguments here would pass a repository into the wrong slot.
    return provideValue(
        module,
        profileCacheRepositoryProvider.get(),
        profileApiRepositoryProvider.get(),
        requestCacheProvider.get());
  }

  public static ProvideInviteCodeUseCaseFactory create(
      DomainModule module,
      Provider<ProfileCacheRepository> profileCacheRepositoryProvider,
      Provider<ProfileApiRepository> profileApiRepositoryProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ProvideInviteCodeUseCaseFactory(
        module, profileCacheRepositoryProvider, profileApiRepositoryProvider, requestCacheProvider);
  }

  public static InviteCodeUseCase provideValue(
      DomainModule module,
      ProfileCacheRepository profileCacheRepository,
      ProfileApiRepository profileApiRepository,
      RequestCache requestCache) {
    // A null from provideInviteCodeUseCase becomes a NullPointerException with this message, so
    // get never returns null.
    return Preconditions.checkNotNull(
        module.provideInviteCodeUseCase(profileCacheRepository, profileApiRepository, requestCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
