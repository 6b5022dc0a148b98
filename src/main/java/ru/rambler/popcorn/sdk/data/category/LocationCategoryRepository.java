/*
 * Fetches categories from the API for the user's position, stores the response in a cache under
 * the caller's key, and emits the stored result mapped to domain categories. The location flag
 * chooses between a coordinate query and a query by saved city id. API errors pass through
 * ApiErrorTransformer, which is built with the network state, and are then retried by the retry
 * handler before anything is saved.
 */
package ru.rambler.popcorn.sdk.data.category;

import android.location.Location;

import java.util.List;

import rx.Observable;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.dto.category.CategoryDto;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.category.CategoryMapper;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;
import ru.rambler.popcorn.sdk.domain.repository.CategoryRepository;

public class LocationCategoryRepository implements CategoryRepository {

    private final ApiService apiService;
    private final LocationTracker locationSource;
    private final CityManager configProvider;
    private final NetworkState networkStateProvider;
    private final CategoryMapper mapper;
    private final CacheGateway categorySource;
    /**
     * Holds a RetryHandlerProvider despite the field name; only its createRetryHandler result is
     * used, in retryWhen.
     */
    private final RetryHandlerProvider scheduler;

    public LocationCategoryRepository(ApiService apiService,
                                      LocationTracker locationSource,
                                      CityManager configProvider,
                                      NetworkState networkStateProvider,
                                      CategoryMapper mapper,
                                      CacheGateway categorySource,
                                      RetryHandlerProvider scheduler
    ) {
        this.apiService = apiService;
        this.locationSource = locationSource;
        this.configProvider = configProvider;
        this.networkStateProvider = networkStateProvider;
        this.mapper = mapper;
        this.categorySource = categorySource;
        this.scheduler = scheduler;
    }

    /**
     * isLocationDetected() is evaluated as an argument when getCategories is called, not when the
     * chain runs. The error transformer comes before the retry handler, and the gateway step comes
     * before mapper::map.
     */
    @Override
    public Observable<List<Category>> getCategories(String key) {
        // retryWhen resubscribes to just(...), so each retry reuses the captured flag.
        // loadCategoriesByLocation still runs again, re-reading the last location or saved city. A
        // failure in save or mapping sits after retryWhen and is not retried.
        return Observable
                .just(Boolean.valueOf(locationSource.isLocationDetected()))
                .flatMap(this::loadCategoriesByLocation)
                .compose(new ApiErrorTransformer<>(networkStateProvider))
                .retryWhen(scheduler.createRetryHandler())
                .flatMap(categories -> loadCategoriesFromSource(key, categories))
                .map(mapper::map);
    }

    // Uses the detected location when available, otherwise the saved city
    private Observable<CategoryDto> loadCategoriesByLocation(Boolean isLocationDetected) {
        // The Boolean always comes from Boolean.valueOf, so unboxing here cannot meet null.
        if (isLocationDetected) {
            final Location location = locationSource.getLastLocation();
            return apiService.getCotegory(location.getLatitude(), location.getLongitude());
        }

        return apiService.getCotegory(configProvider.getSavedCity().getId());
    }

    /**
     * Emits whatever the gateway's save returns rather than the fetched DTO, so the gateway
     * decides what reaches the mapper.
     */
    private Observable<CategoryDto> loadCategoriesFromSource(String key, CategoryDto dto) {
        return categorySource.save(key, dto);
    }
}
