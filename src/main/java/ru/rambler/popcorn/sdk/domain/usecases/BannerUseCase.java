/*
 * Loads the banner through BannerApi using the plain BaseRequest flow, with no separate cached
 * source. The fixed key "banner" serves both as the cache key and as the argument to getBanner, so
 * every banner request shares one key.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.model.banner.Banner;
import ru.rambler.popcorn.sdk.data.source.banner.BannerApi;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class BannerUseCase extends BaseRequest<Banner, BaseRequest.Request<Banner>> {

    private final BannerApi bannerApi;

    public BannerUseCase(RequestCache requestCache,
                         Scheduler resultScheduler,
                         Scheduler workScheduler, BannerApi bannerApi
    ) {
        super(requestCache, resultScheduler, workScheduler);
        this.bannerApi = bannerApi;
    }

    @Override
    protected Observable<Banner> fetch(Request<Banner> request) {
        return bannerApi.getBanner(cacheKey(request));
    }

    @Override
    protected String cacheKey(Request<Banner> request) {
        return "banner";
    }

    /**
     * Takes no policy; the request comes from newDefaultRequest in the base class.
     */
    public Request<Banner> getBanner() {
        return newDefaultRequest();
    }
}
