package ru.rambler.popcorn.sdk.data.source.banner;

import rx.Observable;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.model.banner.Banner;

/**
 * Loads the main banner from the back end. The banner is not cached, so the key is not used.
 */
public class BannerApi {

    private final ApiService apiService;
    private final NetworkState networkState;

    public BannerApi(ApiService apiService, NetworkState networkState) {
        this.apiService = apiService;
        this.networkState = networkState;
    }

    public Observable<Banner> getBanner(String cacheKey) {
        return apiService.getBanner()
                .compose(new ApiErrorTransformer<>(networkState))
                .map(dto -> new Banner(dto.getUrl(), dto.getImageUrl()));
    }
}
