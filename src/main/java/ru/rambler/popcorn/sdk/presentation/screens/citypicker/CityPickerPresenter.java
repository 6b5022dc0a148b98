/*
 * Drives the city picker: it fetches the city list through CitiesUseCase, keeps it in memory and
 * filters it against the view's query text, showing the matches or a no-cities message. Picking a
 * city saves the use case's cityFor form of it through CityManager and closes the screen.
 * filterCities reads the cached list, so filtering before the first load completes shows no cities
 * found.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import android.text.TextUtils;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.City2;
import ru.rambler.popcorn.sdk.domain.usecases.cities.CitiesUseCase;
import ru.rambler.popcorn.sdk.support.KassaLog;

public class CityPickerPresenter extends NetworkAwarePresenter<CityPickerView> {

    private final CitiesUseCase cityRepository;
    private final CityManager cityStorage;

    /**
     * Full unfiltered list from the last successful load; it starts empty, and while it is empty
     * each onStart2 requests the list again.
     */
    private List<City2> cities = new ArrayList<>();

    public CityPickerPresenter(NetworkState networkState,
                               CitiesUseCase cityRepository,
                               CityManager cityStorage) {
        super(networkState);
        this.cityRepository = cityRepository;
        this.cityStorage = cityStorage;
    }

    @Override
    public void onStart2() {
        super.onStart2();
        if (cities.size() == 0) {
            loadCities();
        }
    }

    /**
     * Shows loading, then replaces the cache with the emitted list and refilters it with the
     * current query; completion switches the view to content, and errors go to showError and the
     * debug log.
     */
    public void loadCities() {
        this.getView2().showLoading();

        subscribe(cityRepository.request().execute(), new Subscriber<List<City2>>() {

            @Override
            public void onCompleted() {
                getView2().showContent();
            }

            @Override
            public void onError(Throwable e) {
                getView2().showError(e);
                KassaLog.debug(e.toString());
            }

            @Override
            public void onNext(List<City2> cities) {
                CityPickerPresenter.this.cities = cities;
                filterCities();
            }

        });
    }

    public void filterCities() {
        // Matching is a case-insensitive substring search on upper-cased text, so query "mo"
        // becomes "MO" and matches any name containing MO; an empty query matches every city that
        // has a name.
        final String query = getView2().getQuery().toUpperCase();
        final List<City2> filtered = new ArrayList<>();

        for (City2 city : cities) {
            // Cities with a null or empty name are skipped and never shown.
            if (!TextUtils.isEmpty(city.getName())) {
                if (city.getName().toUpperCase().contains(query)) {
                    filtered.add(city);
                }
            }
        }

        showCities(filtered);
    }

    public void selectCity(City2 city) {
        // Saves the use case's converted form of the picked city, not the list item itself, before
        // closing.
        this.cityStorage.saveCity(cityRepository.cityFor(city));
        this.getView2().closeScreen();
    }

    private void showCities(List<City2> filtered) {
        if (filtered.size() == 0) {
            getView2().showNoCitiesFound();
        } else {
            getView2().showCities(filtered);
        }
    }

    @Override
    protected void loadData() {
        loadCities();
    }
}
