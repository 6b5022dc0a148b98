/*
 * Dagger factory that builds a new LocationTracker on each get() or create() from the city
 * manager, location provider and city resolver supplied by its providers. The static create only
 * stores the providers.
 */
package ru.rambler.popcorn.sdk.data.geo.location;

import javax.inject.Provider;

import ru.rambler.popcorn.sdk.data.location.LocationProvider;

public final class LocationTrackerFactory implements dagger.internal.Factory<LocationTracker> {
    private final Provider<CityManager> cityManagerProvider;

    private final Provider<LocationProvider> locationSourceProvider;

    private final Provider<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider;

    @Override
    public LocationTracker get() {
        return this.create();
    }

    public LocationTrackerFactory(Provider<CityManager> cityManagerProvider,
                                  Provider<LocationProvider> locationSourceProvider,
                                  Provider<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider) {
        this.cityManagerProvider = cityManagerProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.cityResolverProvider = cityResolverProvider;
    }

    /**
     * Building has side effects: the tracker connects its location provider and registers a
     * listener on the CityManager it receives, so each call adds another connection and another
     * listener.
     */
    public LocationTracker create() {
        return new LocationTracker(cityManagerProvider.get(), locationSourceProvider.get(), cityResolverProvider.get());
    }

    public static LocationTrackerFactory create(Provider<CityManager> cityManagerProvider,
                                                Provider<LocationProvider> locationSourceProvider,
                                                Provider<ru.rambler.popcorn.sdk.data.geo.util.CityResolver> cityResolverProvider) {
        return new LocationTrackerFactory(cityManagerProvider, locationSourceProvider, cityResolverProvider);
    }
}
