package ru.rambler.kassa.sdk.geo.router;

import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.geo.city.CityRepository;

/**
 * The city and location a screen shows its content for.
 */
public class GeoRouter {

    private final CityRepository cityRepository;
    private final CityDetector cityDetector;

    public GeoRouter(CityRepository cityRepository, CityDetector cityDetector) {
        this.cityRepository = cityRepository;
        this.cityDetector = cityDetector;
    }
}
