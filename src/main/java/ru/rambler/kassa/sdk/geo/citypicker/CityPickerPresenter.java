package ru.rambler.kassa.sdk.geo.citypicker;

import java.util.List;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.geo.city.CityRepository;
import ru.rambler.kassa.sdk.ui.SessionController;

/**
 * What the city picker works with: the server's city list and the cities kept on the device.
 */
public class CityPickerPresenter {

    private final SessionController sessionController;
    private final CityRepository cityRepository;
    private final NetworkState networkState;
    private final ru.rambler.kassa.sdk.api.services.core.CityRepository cityService;
    private final CityRepository selectedCities;

    public CityPickerPresenter(SessionController sessionController, CityRepository cityRepository, NetworkState networkState,
            ru.rambler.kassa.sdk.api.services.core.CityRepository cityService, CityRepository selectedCities) {
        this.sessionController = sessionController;
        this.cityRepository = cityRepository;
        this.networkState = networkState;
        this.cityService = cityService;
        this.selectedCities = selectedCities;
    }

    /**
     * The server's cities; they are kept on the device too, where the city finder looks them up.
     */
    public rx.Observable<List<City>> loadCities() {
        return cityService.getCities();
    }

    /**
     * Makes the city the one the screens show their content for.
     */
    public void selectCity(City city) {
        selectedCities.setCity(city);
    }
}
