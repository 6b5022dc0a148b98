/*
 * Supplies a contact list through the cache-policy flow of CachePolicyRequest: the first
 * repository serves the remote path and the second serves the cached path. Callers get a request
 * from load by passing a CachePolicy, and which fetch method runs under that policy is decided in
 * CachePolicyRequest. Because no cache key is produced, contact requests are never stored in
 * RequestCache.
 */
package ru.rambler.popcorn.sdk.domain.listing;

import rx.Observable;
import rx.Scheduler;

import java.util.List;

import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.repository.ContactsRepository;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;
import ru.rambler.popcorn.sdk.domain.usecases.base.CachePolicyRequest;

public class ListingUseCase extends CachePolicyRequest<List<Contact>, BaseRequest.Request<List<Contact>>> {

    private ContactsRepository firstSource;
    private ContactsRepository secondSource;

    public ListingUseCase(ContactsRepository firstSource,
                          ContactsRepository secondSource,
                          RequestCache requestCache,
                          Scheduler resultScheduler,
                          Scheduler workScheduler) {
        super(requestCache, resultScheduler, workScheduler);

        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    protected Observable<List<Contact>> fetchRemote(Request<List<Contact>> request) {

        return firstSource.getContacts();
    }

    @Override
    protected Observable<List<Contact>> fetchCached(Request<List<Contact>> request) {

        return secondSource.getContacts();
    }

    /**
     * Returns null for every request. RequestCache treats a null key as nothing to store:
     * cacheRequest returns the request unchanged and getCached returns null.
     */
    @Override
    protected String cacheKey(Request<List<Contact>> request) {
        return null;
    }

    public Request<List<Contact>> load(CachePolicy policy) {
        return newRequest(policy);
    }
}
