/*
 * Dagger factory for EventMapper. create() wraps the two providers, and each get() reads the
 * context and date helper from them at that moment and builds a new mapper.
 */
package ru.rambler.popcorn.sdk.data.mapper.event;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.support.DateHelper;

public final class EventMapperFactory implements Factory<EventMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<DateHelper> timeConverterProvider;

    public EventMapperFactory(
            Provider<Context> contextProvider,
            Provider<DateHelper> timeConverterProvider
    ) {
        this.contextProvider = contextProvider;
        this.timeConverterProvider = timeConverterProvider;
    }

    @Override
    public EventMapper get() {
        return new EventMapper(
                contextProvider.get(),
                timeConverterProvider.get()
        );
    }

    public static EventMapperFactory create(
            Provider<Context> contextProvider,
            Provider<DateHelper> timeConverterProvider
    ) {
        return new EventMapperFactory(contextProvider, timeConverterProvider);
    }
}
