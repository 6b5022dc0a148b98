package ru.rambler.popcorn.sdk.data.geo.location;

import javax.a.a_2;

import ru.rambler.popcorn.sdk.data.location.LocationProvider;

/**
 * Each create() builds a new LocationTracker. Its constructor connects the location source and
 * adds a CityManager listener, so two calls register two listeners.
 */
public final class LocationTrackerFactory implements b.a.b_2<LocationTracker> {
    private final a_2<CityManager> cityManagerProvider;

    private final a_2<LocationProvider> locationSourceProvider;

    private final a_2<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider;

    @Override
    public Object a() {
        return this.create();
    }

    public LocationTrackerFactory(a_2<CityManager> cityManagerProvider,
                                  a_2<LocationProvider> locationSourceProvider,
                                  a_2<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider) {
        this.cityManagerProvider = cityManagerProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.cityResolverProvider = cityResolverProvider;
    }

    public LocationTracker create() {
        return new LocationTracker(cityManagerProvider.a(), locationSourceProvider.a(), cityResolverProvider.a());
    }

    /**
     * Only wraps the constructor; no tracker is built until create() is called.
     */
    public static LocationTrackerFactory create(a_2<CityManager> cityManagerProvider,
                                                a_2<LocationProvider> locationSourceProvider,
                                                a_2<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider) {
        return new LocationTrackerFactory(cityManagerProvider, locationSourceProvider, cityResolverProvider);
    }
}
