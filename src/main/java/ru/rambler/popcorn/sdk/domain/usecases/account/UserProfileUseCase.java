/*
 * Loads the signed-in user's account info through BaseRequest, choosing the loading path from
 * SdkConfig. In cards-only mode one service call supplies the result. Otherwise a locally cached
 * user is emitted first and the full user with cards follows, so subscribers can see an early
 * value before the complete one.
 */
package ru.rambler.popcorn.sdk.domain.usecases.account;

import rx.Scheduler;

import ru.rambler.kassa.sdk.api.services.core.AccountService;
import ru.rambler.kassa.sdk.domain.vo.AccountInfo;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class UserProfileUseCase extends BaseRequest<AccountInfo, BaseRequest.Request<AccountInfo>> {

    private AccountService api;
    private SdkConfig config;

    public UserProfileUseCase(AccountService api,
                              RequestCache requestCache,
                              Scheduler resultScheduler, Scheduler workScheduler,
                              SdkConfig config) {
        super(requestCache, resultScheduler, workScheduler);
        this.api = api;
        this.config = config;
    }

    /**
     * Because of concatWith, whatever loadCachedUser emits comes first and loadUserWithCards is
     * subscribed only after that source completes. If loadCachedUser errors, loadUserWithCards
     * never runs.
     */
    @Override public rx.Observable<AccountInfo> fetch(Request<AccountInfo> request) {
        return config.isCardsOnly()
            ? api.loadCardsOnly()
            : api.loadCachedUser().concatWith(api.loadUserWithCards());
    }

    /**
     * The key does not depend on config.isCardsOnly, so both loading modes use the same key.
     */
    @Override protected String cacheKey(Request<AccountInfo> request) {
        return "userProfile"; //no dynamic params in current case
    }
}
