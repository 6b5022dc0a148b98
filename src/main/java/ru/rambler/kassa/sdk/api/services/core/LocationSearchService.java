/*
 * Runs a place search for a text query against the API, using the device location from
 * CityDetector. searchPlaces wraps the query in a one-shot Observable, holds it for one second and
 * then hands it to fetchSearchResults. That method issues the request, converts errors, retries
 * and maps the response to pages of PlaceEvent.
 */
package ru.rambler.kassa.sdk.api.services.core;

import android.location.Location;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.vo.Page;
import ru.rambler.kassa.sdk.domain.vo.PlaceEvent;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

public class LocationSearchService {

    private final ApiService apiService;
    private final ApiMapper domainConverter;
    private final RetryHandlerProvider schedulerProvider;
    private final CityDetector locationProvider;
    private final NetworkState networkState;

    public LocationSearchService(ApiService apiService,
                                 ApiMapper domainConverter,
                                 RetryHandlerProvider schedulerProvider,
                                 CityDetector locationProvider,
                                 NetworkState networkState) {
        this.apiService = apiService;
        this.domainConverter = domainConverter;
        this.schedulerProvider = schedulerProvider;
        this.locationProvider = locationProvider;
        this.networkState = networkState;
    }

    /*
     * Оборачивает запрос в Observable и переключается на результаты поиска по нему.
     */
    public rx.Observable<List<Page<PlaceEvent>>> searchPlaces(final String query) {
        // Nothing runs until subscription. The query is then emitted once and delayed by one
        // second, on RxJava's computation scheduler by default, and flatMap turns that single
        // value into one search request.
        return rx.Observable.create((rx.Observable.OnSubscribe<String>) sub -> emitQuery(query, sub))
                .delay(1, TimeUnit.SECONDS)
                .flatMap(this::fetchSearchResults);
    }

    /**
     * Emits exactly one value and then completes, so searchPlaces completes once the single inner
     * request does.
     */
    private static void emitQuery(String query, rx.Subscriber sub) {
        sub.onNext(query);
        sub.onCompleted();
    }

    public rx.Observable<List<Page<PlaceEvent>>> fetchSearchResults(String query) {
        // The location is read when this method is called, not when the result is subscribed;
        // through searchPlaces that happens after the delay. getLocation() must return a non-null
        // Location.
        final Location location = locationProvider.getLocation();
        // Errors pass through ApiErrorTransformer before retryWhen, so the retry handler sees the
        // converted errors.
        return apiService.getSearchResults(query, location.getLatitude(), location.getLongitude())
                .compose(new ApiErrorTransformer<>(this.networkState))
                .retryWhen(this.schedulerProvider.createRetryHandler())
                .map(domainConverter::toSearchResults);
    }

}
