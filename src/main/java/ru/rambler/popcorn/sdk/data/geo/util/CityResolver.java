package ru.rambler.popcorn.sdk.data.geo.util;

import android.content.Context;

import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.kassa.sdk.geo.finder.CityFinder;

/**
 * Finds the supported city for coordinates; (0, 0) gives the city used when none is known.
 */
public class CityResolver extends CityFinder {

    public CityResolver(Context context) {
        super(context);
    }

    public City resolve(double latitude, double longitude) {
        return findNearestCity(latitude, longitude);
    }

    public City resolve(double latitude, double longitude, long previousTimestamp) {
        return findCity(latitude, longitude, previousTimestamp);
    }
}
