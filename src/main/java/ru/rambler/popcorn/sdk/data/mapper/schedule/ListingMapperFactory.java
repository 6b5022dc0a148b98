/*
 * Dagger factory that yields ScheduleMapper instances. Each get() builds a new ScheduleMapper
 * around an EventMapper taken from the provider at call time, and create() just wraps the
 * provider.
 */
package ru.rambler.popcorn.sdk.data.mapper.schedule;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;

public final class ListingMapperFactory implements Factory<ScheduleMapper> {
    private final Provider<EventMapper> mapperProvider;

    public ListingMapperFactory(Provider<EventMapper> mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ScheduleMapper get() {
        return new ScheduleMapper(mapperProvider.get()
        );
    }

    public static ListingMapperFactory create(Provider<EventMapper> mapperProvider) {
        return new ListingMapperFactory(mapperProvider);
    }
}
