/*
 * Loads support contacts for the device's current position. It waits for an asynchronous location,
 * queries the API with its latitude and longitude, retries failures through the retry handler, and
 * maps the DTO list to domain contacts.
 */
package ru.rambler.popcorn.sdk.data.contacts;

import android.location.Location;

import java.util.List;

import rx.Observable;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.dto.contact.ContactDto;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.domain.repository.ContactsRepository;

public class LocationContactsRepository implements ContactsRepository {

    private final ApiService apiService;
    private final LocationTracker locationSource;
    private final ContactsMapper mapper;
    private final RetryHandlerProvider scheduler;

    public LocationContactsRepository(ApiService apiService,
                                      LocationTracker locationSource,
                                      ContactsMapper mapper,
                                      RetryHandlerProvider scheduler
    ) {
        this.apiService = apiService;
        this.locationSource = locationSource;
        this.mapper = mapper;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<List<Contact>> getContacts() {
        // retryWhen sits after both the location and API steps, so a retry resubscribes to
        // getLocationAsync as well as repeating the request. Errors thrown by mapping come after
        // it and are not retried.
        return locationSource.getLocationAsync()
                .flatMap(this::loadContacts)
                .retryWhen(scheduler.createRetryHandler())
                .map(mapper::toContacts);
    }

    /**
     * Called once per emitted location; if several locations arrive, flatMap issues a request for
     * each and merges the results.
     */
    private Observable<List<ContactDto>> loadContacts(Location location) {
        return apiService.getContacts(location.getLatitude(), location.getLongitude());
    }
}
