/*
 * Dagger factory for PlaceMapper. create() wraps the three providers, and each get() asks every
 * provider for a value and constructs a new PlaceMapper from them. Nothing is cached, so repeated
 * get() calls return distinct mappers built from whatever the providers return at that time.
 */
package ru.rambler.popcorn.sdk.data.mapper.event;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.support.DateHelper;

public final class PlaceMapperFactory implements Factory<PlaceMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<DateHelper> timeConverterProvider;
    private final Provider<LocationTracker> distanceConfigProvider;

    public PlaceMapperFactory(
            Provider<Context> contextProvider,
            Provider<DateHelper> timeConverterProvider,
            Provider<LocationTracker> distanceConfigProvider
    ) {
        this.contextProvider = contextProvider;
        this.timeConverterProvider = timeConverterProvider;
        this.distanceConfigProvider = distanceConfigProvider;
    }

    @Override
    public PlaceMapper get() {
        return new PlaceMapper(
                contextProvider.get(),
                timeConverterProvider.get(),
                distanceConfigProvider.get()
        );
    }

    public static PlaceMapperFactory create(
            Provider<Context> contextProvider,
            Provider<DateHelper> timeConverterProvider,
            Provider<LocationTracker> distanceConfigProvider
    ) {
        return new PlaceMapperFactory(contextProvider, timeConverterProvider, distanceConfigProvider);
    }
}
