package ru.rambler.kassa.sdk.api.services.core;

import android.text.TextUtils;
import android.util.SparseArray;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.database.dao.CityDao;
import ru.rambler.kassa.sdk.domain.dto.CityDto;
import ru.rambler.kassa.sdk.domain.dto.CityListDto;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.ui.DatabaseException;

/**
 * Provides access to cities data source.
 */

public class CityRepository {
    private final ApiService apiService;
    private final ru.rambler.kassa.sdk.geo.city.CityRepository locationProvider;
    private final ApiMapper mapper;
    private final RetryHandlerProvider scheduler;
    private final CityDao cityDao;
    private final NetworkState networkState;

    public CityRepository(CityDao cityDao, ApiService apiService, RetryHandlerProvider scheduler, ApiMapper mapper,
                          ru.rambler.kassa.sdk.geo.city.CityRepository locationProvider, NetworkState networkState) {
        this.cityDao = cityDao;
        this.apiService = apiService;
        this.scheduler = scheduler;
        this.mapper = mapper;
        this.locationProvider = locationProvider;
        this.networkState = networkState;
    }

    /**
     * Returns list of cities.
     *
     * The list is fetched from network and stored to DB.
     *
     * @return a list of cities
     */
    public rx.Observable<List<City>> getCities() {
        return fetchCities(false).cache();
    }

    /**
     * Returns the cached cities together with the current city.
     *
     * @return list of cities
     */
    public rx.Observable<List<City>> observeCities() {
        return cachedCities()
                .flatMapIterable(cities -> cities)
                .startWith(locationProvider.getCurrentCity())
                .toList();
    }

    /**
     * Returns list of cached cities.
     *
     * @return list of cached cities
     */
    public rx.Observable<List<City>> cachedCities() {
        // The list comes from the nearby cities of the geo CityRepository, not from cityDao.
        return rx.Observable.fromCallable((Callable<List<City>>) locationProvider::getNearbyCities);
    }

    /**
     * Request fresh cities asynchronously.
     * List of fetched cities is also stored to DB.
     * @return fresh list of cities
     */
    public rx.Observable<List<City>> refreshCities() {
        // Unlike getCities, this passes true, so the current city is added to the fetched list
        // before it is stored.
        return fetchCities(true);
    }

    /**
     * Makes an API request to get currently detected city.
     * @return current city
     */
    public rx.Observable<City> getCurrentCity() {
        return apiService.getCityByIp()
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(this::toCity);
    }

    private City toCity(CityDto cityDto) {
        return mapper.toCity(cityDto);
    }

    private rx.Observable<List<City>> fetchCities(boolean withLocalCity) {
        return apiService.getCities()
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(scheduler.createRetryHandler())
                .map(l -> mapCities(withLocalCity, l))
                .doOnNext(this::saveCities);
    }

    private List<City> mapCities(boolean withLocalCity, CityListDto cityListDto) {
        final List<City> cities = mapper.toCities(cityListDto.getCities());
        if (withLocalCity) {
            // The list returned by toCities must accept add; an unmodifiable list throws
            // UnsupportedOperationException here. The current city is appended after the API
            // cities.
            cities.add(locationProvider.getCurrentCity());
        }
        return cities;
    }

    private void saveCities(List<City> cities) {
        try {
            replaceCities(cities);
        } catch (SQLException e) {
            // SQLException is checked and cannot leave the lambda that calls saveCities. It is
            // wrapped in DatabaseException, which must be unchecked because this method declares
            // no throws.
            throw new DatabaseException(e);
        }
    }

    private void replaceCities(final List<City> cities) throws SQLException {
        // Deletes and saves run inside one callBatchTasks call. The callable's result is not used,
        // hence the null.
        cityDao.callBatchTasks(() -> {
            upsertCities(cities);
            return null;
        });
    }

    /**
     * Stores the fresh list of cities, removing stored cities whose name now belongs to another id.
     * @param cities fresh list of cities to make correction with taking into account the previous list.
     */
    private void upsertCities(List<City> cities) throws SQLException {
        // Get previous list of cities
        final List<City> previousCities = cityDao.getAllCities();

        // Filter out the cities with a same name but different id and remove it from DB
        List<Integer> filteredCitiesIds = filterCityIdsByName(previousCities, cities);

        // Stale ids are deleted before any save. citiesUi below is still built from
        // previousCities, deleted rows included, so a deleted id that comes back in cities is
        // saved again from its old record. Example: old {5, "A"}, new {5, "B"} and {7, "A"}: id 5
        // is deleted, then saved again with the name "B".
        for (Integer cityId : filteredCitiesIds) {
            cityDao.deleteById(cityId);
        }

        // Previous cities are indexed by id; if two share an id, the later one wins.
        SparseArray<City> citiesUi = new SparseArray<>();
        for (City city : previousCities) {
            citiesUi.put(city.getId(), city);
        }

        // Replace the stored city or put a new city
        for (City city : cities) {
            City city1 = citiesUi.get(city.getId());
            if (city1 == null) {
                cityDao.save(city);
            } else {
                // Keeps every other field of the stored city and takes only the coordinates and
                // name from the fresh one.
                cityDao.save(
                        new City.Builder(city1)
                                .withLongitude(city.getLongitude())
                                .withLatitude(city.getLatitude())
                                .withName(city.getName())
                                .build()
                );
            }
        }
    }

    /**
     * From previous and the new list of cities filters out the cities of a same name but different id
     *
     * @param oldCities list of cached cities
     * @param newCities refreshed list of cities
     * @return ids of the old cities whose name is used by a new city with another id
     */
    private List<Integer> filterCityIdsByName(List<City> oldCities, List<City> newCities) {
        List<Integer> cities = new ArrayList<>();
        // If either list is null, nothing is deleted.
        if (oldCities == null || newCities == null) {
            return cities;
        }
        for (City oldCity : oldCities) {
            int oldCityId = oldCity.getId();
            String oldCityName = oldCity.getName();
            for (City newCity : newCities) {
                // TextUtils.equals treats two null names as equal. Example: old {1, "Kazan"}, new
                // {2, "Kazan"} gives [1]. The break adds each old id at most once.
                if (TextUtils.equals(oldCityName, newCity.getName()) &&
                        oldCityId != newCity.getId()) {
                    cities.add(oldCityId);
                    break;
                }
            }
        }
        return cities;
    }
}
