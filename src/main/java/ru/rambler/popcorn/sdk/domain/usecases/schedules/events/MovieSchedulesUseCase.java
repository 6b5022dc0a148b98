/*
 * Loads a film's sessions by the event id and date set on the request, under cache keys of kind
 * "movie".
 */
package ru.rambler.popcorn.sdk.domain.usecases.schedules.events;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.schedule.SessionSchedulesRepository;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;

/**
 * Sessions of a film.
 */
public class MovieSchedulesUseCase extends EventSchedulesUseCase {

    public MovieSchedulesUseCase(SessionSchedulesRepository repository, RequestCache requestCache,
                                 Scheduler resultScheduler, Scheduler workScheduler) {
        // Keys look like domain URL + "schedule_movie7_" + date for event 7.
        super("movie", repository, requestCache, resultScheduler, workScheduler);
    }

    @Override
    protected Observable<List<FeaturedItem>> fetchRemote(EventSchedulesRequest request) {
        // The film schedule call gets the same key that fetchCached reads.
        return repository.getMovieSchedules(request.getEventId(), request.getDate(), cacheKey(request));
    }
}
