/*
 * Contract for a source that emits the list of contacts as an Observable.
 */
package ru.rambler.popcorn.sdk.domain.repository;

import java.util.List;

import rx.Observable;

import ru.rambler.popcorn.sdk.data.model.contact.Contact;

public interface ContactsRepository {

    Observable<List<Contact>> getContacts();
}
