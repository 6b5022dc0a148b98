/*
 * Narrows NowMoviesRequest to the "soon" category. It reuses the parent's repositories and city
 * manager through the protected getters and inherits its cache policy handling unchanged. Only the
 * key and the category list differ.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.MovieRepository;

public class SoonMoviesRequest extends NowMoviesRequest {

    public SoonMoviesRequest(CityManager settings,
                             MovieRepository cacheRepository,
                             MovieRepository movieRepository,
                             RequestCache cache,
                             Scheduler resultScheduler,
                             Scheduler workScheduler) {
        super(settings, cacheRepository, movieRepository, cache, resultScheduler, workScheduler);
    }

    @Override
    protected String cacheKey(Request<List<ItemResponse<Event2>>> request) {
        // The "movies_soon" prefix keeps these entries apart from NowMoviesRequest's for the same
        // city. For example, city id 2 gives the domain followed by "movies_soon2".
        return DebugFlags.getInstance().getDomainUrl() + "movies_soon".concat(String.valueOf(getSettings().getSavedCity().getId()));
    }

    @Override
    protected Observable<List<ItemResponse<Event2>>> fetchRemote(Request<List<ItemResponse<Event2>>> request) {
        // A one-element list, so the repository is asked only for the "soon" category.
        return getRemoteRepository().getMovies(Arrays.asList("soon"), cacheKey(request));
    }

    @Override
    protected Observable<List<ItemResponse<Event2>>> fetchCached(Request<List<ItemResponse<Event2>>> request) {
        // This mirrors fetchRemote, so both sources are queried for the same single category under
        // the same key.
        return getCacheRepository().getMovies(Arrays.asList("soon"), cacheKey(request));
    }
}
