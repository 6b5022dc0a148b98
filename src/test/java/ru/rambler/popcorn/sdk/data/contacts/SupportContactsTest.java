/*
 * Checks the contacts bundled with the app, and how the listing use case combines a remote
 * repository with them. The bundled repository is built once per test instance from file storage
 * and a contacts mapper, and every read is made synchronous with toBlocking. The second test swaps
 * in lambda repositories that fail or answer with an empty list, so each cache policy's outcome
 * can be checked.
 */
package ru.rambler.popcorn.sdk.data.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import ru.rambler.popcorn.sdk.data.FileStorage;
import ru.rambler.popcorn.sdk.data.mapper.contact.ContactsMapper;
import ru.rambler.popcorn.sdk.data.model.contact.Contact;
import ru.rambler.popcorn.sdk.domain.cache.RequestCache;
import ru.rambler.popcorn.sdk.domain.listing.ListingUseCase;
import ru.rambler.popcorn.sdk.domain.repository.ContactsRepository;
import ru.rambler.popcorn.sdk.domain.usecases.base.BaseRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportContactsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The factory takes suppliers and returns a provider, and get() builds the repository that
     * reads the bundled contacts through FileStorage on the Robolectric application.
     */
    private final ContactsRepository bundled = ContactsLocalRepositoryFactory.create(() -> new FileStorage(app), ContactsMapper::new).get();

    @Test
    public void bundledContactsComeFromSupportContactsJson() {
        // single() fails the test if the repository emits no list or more than one.
        List<Contact> contacts = bundled.getContacts().toBlocking().single();

        // The expected order (a title, a phone, the e-mail value, then a link) mirrors the bundled
        // contacts, so editing that data means editing these four checks.
        assertEquals(4, contacts.size());
        assertEquals(Contact.ContactType.TITLE, contacts.get(0).getType());
        assertEquals(Contact.ContactType.PHONE, contacts.get(1).getType());
        assertEquals("support@example.com", contacts.get(2).getValue());
        assertEquals(Contact.ContactType.LINK, contacts.get(3).getType());
    }

    @Test
    public void remotePriorityFallsBackToTheBundledContactsWhenTheServerFails() {
        // ContactsRepository is used as a functional interface here, so each lambda stands for its
        // getContacts().
        ContactsRepository failing = () -> Observable.error(new IllegalStateException("offline"));
        ContactsRepository empty = () -> Observable.just(Collections.<Contact>emptyList());
        // Immediate schedulers keep subscription and delivery on the calling thread, so toBlocking
        // needs no looper.
        ListingUseCase useCase = new ListingUseCase(failing, bundled, new RequestCache(), Schedulers.immediate(), Schedulers.immediate());

        // With REMOTE_PRIORITY, the error from the remote repository is expected to yield the four
        // bundled contacts instead of reaching the subscriber.
        assertEquals(4, useCase.load(BaseRequest.CachePolicy.REMOTE_PRIORITY).execute().toBlocking().single().size());
        // the default policy gives the bundled list first, then the server's
        ListingUseCase online = new ListingUseCase(empty, bundled, new RequestCache(), Schedulers.immediate(), Schedulers.immediate());
        // toList gathers every emission, so 2 counts emissions, not contacts: the bundled list and
        // then the remote empty one.
        assertEquals(2, online.load(BaseRequest.CachePolicy.DEFAULT).execute().toList().toBlocking().single().size());
    }
}
