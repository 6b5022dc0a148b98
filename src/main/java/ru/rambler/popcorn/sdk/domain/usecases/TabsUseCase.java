/*
 * Loads category tabs under a CachePolicy from either a remote or a cache CategoryRepository. Both
 * sources receive one key built from the debug domain URL, the constant tabsKey and the saved
 * city's query string, so tabs are kept separately per domain and city. Callers get a request from
 * getTabs by passing a policy.
 */
package ru.rambler.popcorn.sdk.domain.usecases;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.CategoryRepository;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class TabsUseCase extends CachePolicyRequest<List<Category>, BaseRequest.Request<List<Category>>> {

    private final CityManager config;
    private final String tabsKey = "tabs_key";
    private final CategoryRepository remoteSource;
    private final CategoryRepository cacheSource;


    public TabsUseCase(CityManager cityManager, CategoryRepository remoteSource, CategoryRepository cacheSource, RequestCache requestCache, Scheduler resultScheduler, Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);
        this.remoteSource = remoteSource;
        this.cacheSource = cacheSource;
        this.config = cityManager;
    }

    @Override
    protected Observable<List<Category>> fetchRemote(Request<List<Category>> request) {
        return remoteSource.getCategories(cacheKey(request));
    }

    @Override
    protected Observable<List<Category>> fetchCached(Request<List<Category>> request) {
        return cacheSource.getCategories(cacheKey(request));
    }


    @Override
    protected String cacheKey(Request<List<Category>> request) {
        // Example: domain URL D and city string "c" give D followed by "tabs_keyc". The city is
        // read on each call, so changing it moves both sources to a new key.
        return DebugFlags.getInstance().getDomainUrl() + tabsKey.concat(config.getSavedCity().toQueryString());
    }

    public Request<List<Category>> getTabs(CachePolicy policy) {
        return newRequest(policy);
    }
}
