/*
 * Dagger-style factory for ProfileCacheRepository built from four providers. The static create
 * stores them, and every get or no-argument create calls each provider once and passes the results
 * to the repository constructor. A new repository is returned each time.
 */
package ru.rambler.popcorn.sdk.data.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.mapper.profile.BalanceMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.BonusActionMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.ReferralMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class ProfileCacheRepositoryFactory implements Factory<ProfileCacheRepository> {

    private final Provider<ReferralMapper> referralMapperProvider;

    private final Provider<BonusActionMapper> bonusActionMapperProvider;

    private final Provider<BalanceMapper> balanceMapperProvider;

    private final Provider<CacheGateway> storageProvider;

    public ProfileCacheRepositoryFactory(
            Provider<ReferralMapper> referralMapperProvider,
            Provider<BonusActionMapper> bonusActionMapperProvider,
            Provider<BalanceMapper> balanceMapperProvider,
            Provider<CacheGateway> storageProvider) {
        this.referralMapperProvider = referralMapperProvider;
        this.bonusActionMapperProvider = bonusActionMapperProvider;
        this.balanceMapperProvider = balanceMapperProvider;
        this.storageProvider = storageProvider;
    }

    public ProfileCacheRepository create() {
        // Provider values are fetched again on every call, in the constructor's parameter order.
        return new ProfileCacheRepository(referralMapperProvider.get(), bonusActionMapperProvider.get(), balanceMapperProvider.get(), storageProvider.get());
    }

    /**
     * Static entry point that only stores the providers and calls none of them.
     */
    public static ProfileCacheRepositoryFactory create(Provider<ReferralMapper> referralMapperProvider,
            Provider<BonusActionMapper> bonusActionMapperProvider,
            Provider<BalanceMapper> balanceMapperProvider,
            Provider<CacheGateway> storageProvider) {
        return new ProfileCacheRepositoryFactory(referralMapperProvider, bonusActionMapperProvider, balanceMapperProvider, storageProvider);
    }

    @Override
    public ProfileCacheRepository get() {
        // Delegates to create, so nothing is cached between injection requests.
        return create();
    }
}
