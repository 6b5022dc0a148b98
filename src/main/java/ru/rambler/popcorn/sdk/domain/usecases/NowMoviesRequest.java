/*
 * Loads the movie list for the saved city through CachePolicyRequest's cache policies. Both
 * fetchCached and fetchRemote ask a MovieRepository for the categories "now" and "soon" and pass
 * the same key, and the base class picks which source runs and in what order. cacheKey reads the
 * saved city on every call, so a city change leads to a different RequestCache entry. Subclasses
 * reach the repositories and the CityManager through the protected getters.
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
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class NowMoviesRequest extends CachePolicyRequest<List<ItemResponse<Event2>>, BaseRequest.Request<List<ItemResponse<Event2>>>> {

    private final MovieRepository cacheRepository;
    private final MovieRepository remoteRepository;
    private final CityManager settings;

    public NowMoviesRequest(CityManager settings,
                            MovieRepository cacheRepository,
                            MovieRepository movieRepository,
                            RequestCache cache,
                            Scheduler resultScheduler,
                            Scheduler workScheduler) {

        super(cache, resultScheduler, workScheduler);
        this.cacheRepository = cacheRepository;
        this.remoteRepository = movieRepository;
        this.settings = settings;
    }

    protected MovieRepository getCacheRepository() {
        return cacheRepository;
    }

    protected MovieRepository getRemoteRepository() {
        return remoteRepository;
    }

    protected CityManager getSettings() {
        return settings;
    }

    @Override
    protected String cacheKey(Request<List<ItemResponse<Event2>>> request) {
        // The string concat binds before +, so the domain prefix from DebugFlags comes first. For
        // example, a domain "d/" with city id 2 gives "d/movies_now2".
        return DebugFlags.getInstance().getDomainUrl() + "movies_now".concat(String.valueOf(settings.getSavedCity().getId()));
    }

    @Override
    protected Observable<List<ItemResponse<Event2>>> fetchRemote(Request<List<ItemResponse<Event2>>> request) {
        // The key is handed to the repository together with the category list. It is the same
        // string BaseRequest uses to look up RequestCache.
        return remoteRepository.getMovies(Arrays.asList("now", "soon"), cacheKey(request));
    }

    @Override
    protected Observable<List<ItemResponse<Event2>>> fetchCached(Request<List<ItemResponse<Event2>>> request) {
        // This uses the same category list as fetchRemote, so the cached and remote branches of a
        // policy ask for the same data.
        return cacheRepository.getMovies(Arrays.asList("now", "soon"), cacheKey(request));
    }

}
