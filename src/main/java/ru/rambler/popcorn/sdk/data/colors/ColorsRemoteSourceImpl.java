/*
 * Fetches the color theme and its version key from the API. getColors maps the configuration
 * response to domain Colors, while getKey calls a separate check endpoint and emits only that
 * response's X-Content-Hash header value.
 */
package ru.rambler.popcorn.sdk.data.colors;

import rx.Observable;

import retrofit2.Response;

import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;
import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRemoteSource;

public class ColorsRemoteSourceImpl implements ColorsRemoteSource {

    private final ApiService apiService;
    private final ThemeMapper mapper;

    public ColorsRemoteSourceImpl(ApiService apiService, ThemeMapper mapper) {
        this.apiService = apiService;
        this.mapper = mapper;
    }


    @Override
    public Observable<Colors> getColors() {
        return apiService.getColorConfiguration().map(mapper::toDomain);
    }

    @Override
    public Observable<String> getKey() {
        return apiService.checkColorConfiguration()
                .flatMap(ColorsRemoteSourceImpl::toContentHash);
    }

    /**
     * Raw Observable and Response types. If the header is absent, headers().get returns null and
     * that null is emitted as the key.
     */
    private static Observable toContentHash(Response response) {
        return Observable.just(response.headers().get("X-Content-Hash"));
    }
}
