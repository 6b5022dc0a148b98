/*
 * Dagger-style factory that builds a ProfileApiRepository from seven injected providers. The
 * static create only stores the providers. Each call to get or to the no-argument create then
 * calls every provider once and passes the results to the repository constructor in its parameter
 * order. Each call therefore yields a new repository, and whether dependencies are shared depends
 * only on what the providers return.
 */
package ru.rambler.popcorn.sdk.data.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.mapper.profile.BalanceMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.BonusActionMapper;
import ru.rambler.popcorn.sdk.data.mapper.profile.ReferralMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class ProfileApiRepositoryFactory implements Factory<ProfileApiRepository> {

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<ReferralMapper> referralMapperProvider;

    private final Provider<BonusActionMapper> bonusActionMapperProvider;

    private final Provider<BalanceMapper> balanceMapperProvider;

    private final Provider<NetworkState> networkStateCheckerProvider;

    private final Provider<CacheGateway> storageProvider;

    /**
     * Supplies the RetryHandlerProvider that create passes as the repository constructor's last
     * argument.
     */
    private final Provider<RetryHandlerProvider> observeSchedulerProvider;

    public ProfileApiRepositoryFactory(
            Provider<ApiService> apiServiceProvider,
            Provider<ReferralMapper> referralMapperProvider,
            Provider<BonusActionMapper> bonusActionMapperProvider,
            Provider<BalanceMapper> balanceMapperProvider,
            Provider<NetworkState> networkStateCheckerProvider,
            Provider<CacheGateway> storageProvider,
            Provider<RetryHandlerProvider> observeSchedulerProvider
    ) {
        this.apiServiceProvider = apiServiceProvider;
        this.referralMapperProvider = referralMapperProvider;
        this.bonusActionMapperProvider = bonusActionMapperProvider;
        this.balanceMapperProvider = balanceMapperProvider;
        this.networkStateCheckerProvider = networkStateCheckerProvider;
        this.storageProvider = storageProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public ProfileApiRepository create() {
        // Calls get on every provider each time it runs, and nothing is cached at this level.
        return new ProfileApiRepository(apiServiceProvider.get(), referralMapperProvider.get(), bonusActionMapperProvider.get(), balanceMapperProvider.get(), networkStateCheckerProvider.get(), storageProvider.get(), observeSchedulerProvider.get());
    }

    /**
     * Static entry point that only wraps the given providers, and no provider is called until get
     * or the instance create runs.
     */
    public static ProfileApiRepositoryFactory create(Provider<ApiService> apiServiceProvider,
            Provider<ReferralMapper> referralMapperProvider,
            Provider<BonusActionMapper> bonusActionMapperProvider,
            Provider<BalanceMapper> balanceMapperProvider,
            Provider<NetworkState> networkStateCheckerProvider,
            Provider<CacheGateway> storageProvider,
            Provider<RetryHandlerProvider> observeSchedulerProvider) {
        return new ProfileApiRepositoryFactory(apiServiceProvider, referralMapperProvider, bonusActionMapperProvider, balanceMapperProvider, networkStateCheckerProvider, storageProvider, observeSchedulerProvider);
    }

    @Override
    public ProfileApiRepository get() {
        // Delegates to create, so each injection request receives a freshly built repository.
        return create();
    }
}
