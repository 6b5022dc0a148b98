/*
 * Builds the list of selectable cities and flags the one the user has saved. fetch reads the saved
 * city from CityManager into a field, then streams the repository's cached cities through the
 * mapper, marks the matching one and gathers them into a single list. cityFor converts a list item
 * back with the same mapper, and request gives callers a default request for BaseRequest.
 */
package ru.rambler.popcorn.sdk.domain.usecases.cities;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.sdk.api.services.core.CityRepository;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.City2;
import ru.rambler.popcorn.sdk.data.mapper.city.CityMapper;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

public class CitiesUseCase extends BaseRequest<List<City2>, BaseRequest.Request<List<City2>>> {

    private final CityRepository service;
    private final CityMapper mapper;
    private final CityManager cache;
    /**
     * Shared between fetch and markCurrent. markCurrent reads it when items are emitted, not when
     * fetch is called, so it holds whatever the latest fetch wrote.
     */
    private String currentCity;

    public CitiesUseCase(CityMapper mapper,
                         CityRepository service,
                         CityManager cache,
                         RequestCache requestCache,
                         Scheduler resultScheduler,
                         Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.service = service;
        this.mapper = mapper;
        this.cache = cache;
    }

    public City cityFor(City2 item) {
        return mapper.toCity(item);
    }

    /**
     * Matches on name against the city read in fetch. The flag is set on the passed object and
     * never cleared here. A null currentCity marks nothing.
     */
    private City2 markCurrent(City2 city) {
        if (currentCity != null && currentCity.equals(city.getName()))
            city.setCurrent(true);
        return city;
    }

    /**
     * The saved name is captured before the stream is built. For example, with a saved city named
     * "A" and cached cities A, B and C, the result is one list of three City2 items with only A
     * flagged current. toList emits that list once the repository source completes.
     */
    @Override public Observable<List<City2>> fetch(Request<List<City2>> request) {
        City saved = cache.getSavedCity();
        currentCity = saved != null ? saved.getName() : null;
        return service.cachedCities()
            .flatMap(Observable::from)
            .map(mapper::toCityItem)
            .map(this::markCurrent).toList();
    }

    /**
     * Fixed key: the saved city is not part of it, though it affects which item is marked.
     */
    @Override protected String cacheKey(Request<List<City2>> request) {
        return "citiesRequest";
    }

    public Request<List<City2>> request() {
        return newDefaultRequest();
    }
}
