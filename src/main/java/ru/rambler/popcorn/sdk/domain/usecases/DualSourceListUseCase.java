/*
 * Loads event lists for a query string under a CachePolicy, from either a local or a remote
 * EventsRepository. Both paths and the cache key use the same URL from buildUrl, which joins the
 * debug domain URL, the request's query and the saved city's query string. A change of saved city
 * therefore produces a different key. Callers create an ItemRequest with createRequest and must
 * set its query before the request runs.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.response.ItemResponse;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.EventsRepository;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class DualSourceListUseCase extends CachePolicyRequest<List<ItemResponse<Event2>>, ItemRequest> {

    private final EventsRepository localRepository;
    private final EventsRepository remoteRepository;
    private final CityManager apiClient;


    public DualSourceListUseCase(CityManager apiClient,
                                 EventsRepository localRepository,
                                 EventsRepository remoteRepository,
                                 RequestCache requestCache,
                                 Scheduler resultScheduler,
                                 Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
        this.apiClient = apiClient;
    }

    /**
     * fetchRemote and fetchCached only delegate to these two protected methods, so a subclass can
     * change how loading works by overriding these instead.
     */
    protected Observable<List<ItemResponse<Event2>>> loadRemote(ItemRequest request) {
        return remoteRepository.getEvents(buildUrl(request), request.getQuery());
    }

    protected Observable<List<ItemResponse<Event2>>> loadLocal(ItemRequest request) {
        return localRepository.getEvents(buildUrl(request), request.getQuery());
    }

    @Override
    protected Observable<List<ItemResponse<Event2>>> fetchRemote(ItemRequest request) {
        return loadRemote(request);
    }

    @Override
    protected Observable<List<ItemResponse<Event2>>> fetchCached(ItemRequest request) {
        return loadLocal(request);
    }

    @Override
    protected String cacheKey(ItemRequest request) {
        return buildUrl(request);
    }

    /**
     * The saved city is read on every call, so the key always reflects the current city. Example:
     * for query "q" and a city string "c", the result is the domain URL followed by "qc".
     */
    protected String buildUrl(ItemRequest request) {
        return DebugFlags.getInstance().getDomainUrl() + request.getQuery().concat(apiClient.getSavedCity().toQueryString());
    }

    /**
     * Creates a new request with the given cache policy.
     *
     * @return new instance of the request
     */
    public ItemRequest createRequest(CachePolicy policy) {
        return new ItemRequest(this, policy);
    }
}
