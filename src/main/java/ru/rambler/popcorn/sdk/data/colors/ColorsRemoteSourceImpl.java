package ru.rambler.popcorn.sdk.data.colors;

import f.d_2;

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
    public d_2<Colors> fetchColorsConfig() {
        return apiService.getColorConfiguration().f(mapper::toDomain);
    }

    /**
     * The hash is read from the X-Content-Hash header of the checkColorConfiguration response, and
     * the body is not used.
     */
    @Override
    public d_2<String> fetchColorHash() {
        return apiService.checkColorConfiguration()
                .d(ColorsRemoteSourceImpl::toContentHash);
    }

    private static d_2 toContentHash(Response response) {
        return d_2.a(response.headers().a("X-Content-Hash"));
    }
}
