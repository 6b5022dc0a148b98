/*
 * Loads the user's referral data under a CachePolicy from either a local or a remote
 * ProfileGateway. The key, made of the debug domain URL followed by "inviteCode", ignores the
 * request, so every request shares it and both gateways are asked for the same key. The key
 * changes only when the domain URL does.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.model.profile.ReferralModel;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.ProfileGateway;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

/**
 * No request factory method is defined in this class, so requests are built through the base
 * class.
 */
public class InviteCodeUseCase extends CachePolicyRequest<ReferralModel, BaseRequest.Request<ReferralModel>> {
    private final ProfileGateway localSource;
    private final ProfileGateway remoteSource;

    public InviteCodeUseCase(
            ProfileGateway localSource,
            ProfileGateway remoteSource,
            RequestCache requestCache,
            Scheduler resultScheduler,
            Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    @Override
    protected String cacheKey(Request<ReferralModel> request) {
        return DebugFlags.getInstance().getDomainUrl() + "inviteCode";
    }

    @Override
    protected Observable<ReferralModel> fetchRemote(Request<ReferralModel> request) {
        return remoteSource.getReferral(cacheKey(request));
    }

    @Override
    protected Observable<ReferralModel> fetchCached(Request<ReferralModel> request) {
        return localSource.getReferral(cacheKey(request));
    }
}
