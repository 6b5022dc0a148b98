/*
 * Provides support contacts from a JSON list bundled in the app assets, parsed with Gson and
 * mapped to domain contacts. Reading and parsing happen eagerly when getContacts is called, not on
 * subscription.
 */
package ru.rambler.popcorn.sdk.data.contacts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.dto.contact.ContactDto;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.domain.ConfigStorage;
import ru.rambler.popcorn.sdk.domain.repository.ContactsRepository;

public class ContactsLocalRepository implements ContactsRepository {

    private ConfigStorage preferences;
    private ContactsMapper mapper;

    public ContactsLocalRepository(ConfigStorage preferences, ContactsMapper mapper) {
        this.preferences = preferences;
        this.mapper = mapper;
    }

    @Override
    public Observable<List<Contact>> getContacts() {
        List<ContactDto> contacts = new ArrayList<>();
        String json = preferences.readFromAssets("support_contacts.json");
        // A null read leaves the empty list in place, so the mapper receives an empty list instead
        // of null.
        if (json != null) {
            // The anonymous TypeToken subclass keeps the full List<ContactDto> type, so Gson
            // builds ContactDto elements rather than generic maps.
            Type contactType = new TypeToken<List<ContactDto>>(){}.getType();
            contacts = new Gson().fromJson(json, contactType);
        }

        return Observable.just(contacts).map(mapper::toContacts);
    }
}
